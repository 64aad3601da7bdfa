/*
 * Checks the path-based interpolator factories against curves whose values can be worked out by
 * hand. Each curve must map 0 to 0 and 1 to 1, and pass through one chosen interior point.
 */
package android.support.v4.view.animation;

import static org.junit.Assert.assertEquals;

import android.graphics.Path;
import android.view.animation.Interpolator;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes android.graphics.Path hold real geometry under Robolectric, which the
 * path-based curves depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InterpolatorsTest {

    /**
     * Endpoints are held to 0.001, and the interior point to 0.01 to allow for curve
     * approximation.
     */
    private static void assertCurve(Interpolator in, float x, float y) {
        assertEquals(0f, in.getInterpolation(0f), 1e-3f);
        assertEquals(1f, in.getInterpolation(1f), 1e-3f);
        assertEquals(y, in.getInterpolation(x), 0.01f);
    }

    /**
     * Two straight segments: a slope of 1.6 up to (0.5, 0.8), then 0.4 up to (1, 1).
     */
    private static Path bentLine() {
        Path path = new Path();
        path.moveTo(0, 0);
        path.lineTo(0.5f, 0.8f);
        path.lineTo(1f, 1f);
        return path;
    }

    @Test
    public void eachFormFollowsItsCurve() {
        // quad through control (0,1): x = s^2, y = 2s - s^2, so x = 0.25 gives y = 0.75
        assertCurve(PathInterpolatorCompat.create(0f, 1f), 0.25f, 0.75f);
        // cubic through (0,1),(0,1): x = s^3, y = 1 - (1-s)^3, so x = 0.125 gives y = 0.875
        assertCurve(PathInterpolatorCompat.create(0f, 1f, 0f, 1f), 0.125f, 0.875f);
        // On the first segment y = 1.6x, so x = 0.25 gives 0.4.
        assertCurve(PathInterpolatorCompat.create(bentLine()), 0.25f, 0.4f);
    }

    @Test
    public void sampledPathBelowApi21() {
        assertCurve(PathInterpolatorCompatBase.create(0f, 1f), 0.25f, 0.75f);
        // On the second segment y = 0.8 + 0.4(x - 0.5), so x = 0.75 gives 0.9.
        assertCurve(new PathInterpolatorGingerbread(bentLine()), 0.75f, 0.9f);
        // An input below the curve's start yields exactly 0.
        assertEquals(0f, new PathInterpolatorGingerbread(bentLine()).getInterpolation(-2f), 0f);
    }
}
