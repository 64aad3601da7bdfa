/*
 * Turns an input in [0, 1] into a curve value by linear interpolation between neighbouring entries
 * of a sample table that a subclass passes in, the samples lying at equal steps from 0 to 1. The
 * constructor fixes the step from the table length, and getInterpolation finds the sample just
 * below the input and blends towards the next one.
 */
package android.support.v4.view.animation;

import android.view.animation.Interpolator;

/**
 * Abstract class to help generate an interpolator from evenly spaced pre-calculated values.
 */
abstract class LookupTableInterpolator implements Interpolator {

    // Pre-calculated values, evenly spaced over the input range [0, 1].
    private final float[] mValues;

    /**
     * Construct the interpolator based on the given pre-calculated values.
     *
     * @param values pre-calculated values for this interpolator.
     */
    public LookupTableInterpolator(float[] values) {
        // The array is stored, not copied, so later writes to it change the curve.
        this.mValues = values;
        // Needs at least two values; the step is 1 / (length - 1), so 11 values give a step of
        // 0.1.
        this.mStepSize = 1f / (values.length - 1);
    }

    // The distance from one sample point to the next.
    private final float mStepSize;

    @Override
    public float getInterpolation(float input) {
        // The ends return exactly 0 and 1, whatever the first and last table entries hold.
        if (input >= 1.0f) {
            return 1.0f;
        }

        if (input <= 0f) {
            return 0f;
        }

        // Clamped to length - 2 so that position + 1 stays in bounds. Example with 11 values:
        // input 0.95 gives position 9, quantized 0.9 and weight 0.5.
        int position = Math.min((int) (input * (mValues.length - 1)), mValues.length - 2);

        float quantized = position * mStepSize;
        float diff = input - quantized;
        float weight = diff / mStepSize;

        return mValues[position] + weight * (mValues[position + 1] - mValues[position]);
    }
}
