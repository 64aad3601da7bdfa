/*
 * Each factory method builds a new PathInterpolatorGingerbread from the same arguments the
 * platform version takes, so both branches of PathInterpolatorCompat accept identical calls.
 */
package android.support.v4.view.animation;

import android.graphics.Path;
import android.view.animation.Interpolator;

/**
 * Path interpolators below API 21: the path is sampled by PathInterpolatorGingerbread.
 */
class PathInterpolatorCompatBase {
    private PathInterpolatorCompatBase() {
        // Non-instantiable.
    }

    public static Interpolator create(float controlX, float controlY) {
        return new PathInterpolatorGingerbread(controlX, controlY);
    }

    public static Interpolator create(float controlX1, float controlY1, float controlX2, float controlY2) {
        return new PathInterpolatorGingerbread(controlX1, controlY1, controlX2, controlY2);
    }

    public static Interpolator create(Path path) {
        // The path is measured and sampled in the constructor, so later changes to it leave this
        // interpolator unchanged.
        return new PathInterpolatorGingerbread(path);
    }
}
