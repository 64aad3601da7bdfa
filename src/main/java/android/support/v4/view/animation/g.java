package android.support.v4.p.b;

import android.graphics.Path;
import android.view.animation.Interpolator;

/**
 * Path interpolators below API 21: the path is sampled by h.
 */
class g {
    private g() {
        // Non-instantiable.
    }

    public static Interpolator a(float controlX, float controlY) {
        return new h(controlX, controlY);
    }

    public static Interpolator a(float controlX1, float controlY1, float controlX2, float controlY2) {
        return new h(controlX1, controlY1, controlX2, controlY2);
    }

    public static Interpolator a(Path path) {
        return new h(path);
    }
}
