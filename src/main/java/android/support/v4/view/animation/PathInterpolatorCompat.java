/*
 * Three static factories return an Interpolator for a curve bent by one control point, by two
 * control points, or along a caller's Path. Each picks its implementation from the running
 * platform level and forwards its arguments unchanged, so callers need no level check of their
 * own.
 */
package android.support.v4.view.animation;

import android.graphics.Path;
import android.os.Build;
import android.view.animation.Interpolator;

/**
 * Helper for creating commonly used interpolators.
 */
public final class PathInterpolatorCompat {
    private PathInterpolatorCompat() {
        // Non-instantiable.
    }

    /**
     * Return an interpolator for the curve governed by the control point (x1, y1).
     *
     * @param x1 The x coordinate of the control point.
     * @param y1 The y coordinate of the control point.
     */
    public static Interpolator create(float x1, float y1) {
        // Chosen by platform level: API 21 (LOLLIPOP) and later go through
        // PathInterpolatorCompatApi21, older levels through PathInterpolatorCompatBase. The other
        // two factories below split the same way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return PathInterpolatorCompatApi21.create(x1, y1);
        }
        // Below level 21 the curve is sampled into lookup arrays once, when the interpolator is
        // built, rather than evaluated on each call.
        return PathInterpolatorCompatBase.create(x1, y1);
    }

    /**
     * Return an interpolator for the curve governed by the control points (x1, y1) and (x2, y2).
     *
     * @param x1 The x coordinate of the first control point.
     * @param y1 The y coordinate of the first control point.
     * @param x2 The x coordinate of the second control point.
     * @param y2 The y coordinate of the second control point.
     */
    public static Interpolator create(float x1, float y1, float x2, float y2) {
        // Same platform split as the single control point version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return PathInterpolatorCompatApi21.create(x1, y1, x2, y2);
        }
        return PathInterpolatorCompatBase.create(x1, y1, x2, y2);
    }

    /**
     * Return an interpolator based on the given path.
     *
     * @param path The path used to create the interpolator.
     */
    public static Interpolator create(Path path) {
        // The same split again; the path is handed on as given.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return PathInterpolatorCompatApi21.create(path);
        }
        // Both branches build a new object on every call, so no interpolator is cached or shared
        // between callers.
        return PathInterpolatorCompatBase.create(path);
    }
}
