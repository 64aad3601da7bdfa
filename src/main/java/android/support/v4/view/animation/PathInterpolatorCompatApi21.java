/*
 * Each factory method passes its arguments straight to the matching platform PathInterpolator
 * constructor and returns the new instance, with no checks of its own.
 */
package android.support.v4.view.animation;

import android.annotation.TargetApi;
import android.graphics.Path;
import android.support.annotation.RequiresApi;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

/**
 * Path interpolators on API 21 and later: the platform's own PathInterpolator.
 */
@TargetApi(21)
@RequiresApi(api = 21)
class PathInterpolatorCompatApi21 {
    private PathInterpolatorCompatApi21() {
        // Non-instantiable.
    }

    public static Interpolator create(float controlX, float controlY) {
        // One control point gives a quadratic curve between the fixed ends (0,0) and (1,1).
        return new PathInterpolator(controlX, controlY);
    }

    public static Interpolator create(float controlX1, float controlY1, float controlX2, float controlY2) {
        return new PathInterpolator(controlX1, controlY1, controlX2, controlY2);
    }

    public static Interpolator create(Path path) {
        return new PathInterpolator(path);
    }
}
