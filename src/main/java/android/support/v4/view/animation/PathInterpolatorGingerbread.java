/*
 * Gives levels below 21 a curve-following interpolator. The constructors build a quadratic or
 * cubic Path from (0,0) to (1,1), or take a given one, and sample it once at equal distances into
 * the parallel arrays mX and mY. getInterpolation then binary-searches mX for the two samples
 * around the input and blends their y values linearly. All path work happens at construction, so a
 * call costs about log2 of the sample count in steps, about 10 for 708 samples.
 */
package android.support.v4.view.animation;

import android.annotation.TargetApi;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.support.annotation.RequiresApi;
import android.view.animation.Interpolator;

/**
 * <p>An interpolator that can traverse a Path that extends from <code>Point(0, 0)</code> to
 * <code>Point(1, 1)</code>.</p>
 */
@TargetApi(9)
@RequiresApi(api = 9)
class PathInterpolatorGingerbread implements Interpolator {
    /**
     * x coordinates of the line
     */
    private final float[] mX;

    /**
     * y coordinates of the line
     */
    private final float[] mY;

    // The distance between 2 adjacent sampled values
    private static final float PRECISION = 0.002f;

    public PathInterpolatorGingerbread(float controlX, float controlY) {
        // The control point pulls the quadratic curve; its ends stay at (0,0) and (1,1), set in
        // createQuad.
        this(createQuad(controlX, controlY));
    }

    public PathInterpolatorGingerbread(float controlX1, float controlY1, float controlX2, float controlY2) {
        // Same for the cubic curve, the first control point shaping its start and the second its
        // end.
        this(createCubic(controlX1, controlY1, controlX2, controlY2));
    }

    public PathInterpolatorGingerbread(Path path) {
        // Not force-closed, so no closing segment back to the start is added to the measured
        // length.
        PathMeasure pathMeasure = new PathMeasure(path, false /* forceClosed */);

        // PathMeasure covers only the first contour, so a path with several contours is sampled
        // only along its first.
        final float pathLength = pathMeasure.getLength();
        // Sample count comes from the path length at a spacing of 0.002. A straight line from
        // (0,0) to (1,1) has length about 1.414, giving 708 points.
        int numPoints = (int) (pathLength / PRECISION) + 1;
        mX = new float[numPoints];
        mY = new float[numPoints];

        // One two-element array is reused for every sample; each position is copied into mX and mY
        // before the next getPosTan overwrites it, and the null tangent asks for position only.
        float[] position = new float[2];
        for (int i = 0; i < numPoints; ++i) {
            // Evenly spaced by distance along the path, so the first sample sits at the start and
            // the last at the full length.
            float distance = (i * pathLength) / (numPoints - 1);
            pathMeasure.getPosTan(distance, position, null /* tangent */);

            mX[i] = position[0];
            mY[i] = position[1];
        }
    }

    private static Path createQuad(float controlX, float controlY) {
        Path quadPath = new Path();
        quadPath.moveTo(0, 0);
        quadPath.quadTo(controlX, controlY, 1f, 1f);
        return quadPath;
    }

    private static Path createCubic(float controlX1, float controlY1, float controlX2,
                          float controlY2) {
        Path cubicPath = new Path();
        cubicPath.moveTo(0, 0);
        cubicPath.cubicTo(controlX1, controlY1, controlX2, controlY2, 1f, 1f);
        return cubicPath;
    }

    @Override
    public float getInterpolation(float t) {
        // Inputs outside (0, 1) are pinned to the end values without a search.
        if (t <= 0) {
            return 0;
        } else if (t >= 1) {
            return 1;
        }
        // Do a binary search for the correct x to interpolate between.
        int startIndex = 0;
        int endIndex = mX.length - 1;

        // Assumes the sampled x values never decrease along the path. The loop ends with
        // startIndex and endIndex adjacent, bracketing t.
        while (endIndex - startIndex > 1) {
            int midIndex = (startIndex + endIndex) / 2;
            // A t equal to a sample's x moves startIndex up, so ties resolve to the later sample.
            if (t < mX[midIndex]) {
                endIndex = midIndex;
            } else {
                startIndex = midIndex;
            }
        }

        float xRange = mX[endIndex] - mX[startIndex];
        // A vertical run has two samples with the same x. Returning the start y avoids dividing by
        // zero.
        if (xRange == 0) {
            return mY[startIndex];
        }

        float tInRange = t - mX[startIndex];
        float fraction = tInRange / xRange;

        float startY = mY[startIndex];
        float endY = mY[endIndex];
        // Example: samples at x 0.40 and 0.42 with y 0.30 and 0.34; t 0.41 gives fraction 0.5 and
        // returns 0.32.
        return startY + (fraction * (endY - startY));
    }
}
