package com.LorvoLin.daynight;

import com.LorvoLin.core.Timer;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Drives a color timeline by interpolating between ColorStops over time.
 *
 * This timeline cycles through the provided stops, smoothly blending from one stop
 * to the next as time advances. It is responsible for keeping the current
 * interpolated RGBA values up to date each frame.
 */
public class ColorTimeline {

    // Bounds of the interval currently being checked
    float startTime;
    /**
     * setTime's search and advance write both bounds, and update tests the timer against them.
     * addStop and clear leave them as they were.
     */
    float endTime;


    // ------------------------------------------------------------------------
    // Internal state
    // ------------------------------------------------------------------------

    // Time control for the entire timeline (0 to duration)
    Timer timer;

    // List of ColorStops defining the keyframes
    List<ColorStop> stops;

    // Current interpolated color being displayed
    Color color;

    // Color of the next target stop
    Color nextColor;

    // Precomputed rate of change between current and next stop
    ColorVector delta;

    // Temporary vector used during interpolation
    ColorVector scratch;

    // Controls whether color interpolation is active
    boolean enabled;

    // Index of the current stop in the timeline
    int index;

    // Index of the next stop the timeline is interpolating toward
    int nextIndex;

    // Logs timeline progress when set
    boolean debug;

    /**
     * Creates a color timeline that interpolates between ColorStops.
     * @param dur Duration of the full cycle
     */
    public ColorTimeline(float dur) {
        duration = dur;

        timer = new Timer(duration, true);

        // Build an empty list; stops are added later
        stops = new ArrayList<ColorStop>();

        // Current interpolated color being displayed
        color = new Color();

        // Color of the next target stop
        nextColor = new Color();

        // Precomputed rate of change applied during interpolation
        delta = new ColorVector();

        // Temporary scratch vector used internally while blending colors
        scratch = new ColorVector();

        // Start enabled so the timeline can immediately animate
        enabled = true;

        // Start at the first colorStop
        index = 0;

        // Next target stop
        nextIndex = 1;

        debug = false;

    }


    /**
     * Adds delta * dt to the color: a red rate of 0.004 per unit over dt = 5 adds 0.02. The
     * product goes into scratch so delta stays intact for later frames.
     */
    private void applyDelta(float dt)
    {
        // Copy the rate of change
        scratch.copyFrom(delta);

        // The colour change is adjusted by the time step
        scratch.scale(dt);

        // Increment current color by the change
        color.add(scratch.r, scratch.g, scratch.b, scratch.a);
    }
    /**
     * Precomputes current color, next color, and the rate of change
     * between them, based on the stops and the current timer value.
     */
    private void recalculate() {

        // read the current color
        color.set(stops.get(index).getColor());

        // current stop time
        float stopTime = stops.get(index).getTime();

        // next color
        nextColor.set(stops.get(nextIndex).getColor());
        float nextStopTime = stops.get(nextIndex).getTime();

        // Length of the interval, wrapping around the end of the cycle
        float interval = nextStopTime > stopTime ? nextStopTime - stopTime : nextStopTime + (duration - stopTime);

        // Compute rate of change between current and next stop
        delta.set(nextColor.r - color.r, nextColor.g - color.g, nextColor.b - color.b, nextColor.a - color.a);
        // Turns the difference into a rate per time unit. Stops at 285 and 0 in a 360 cycle give
        // an interval of 0 + (360 - 285) = 75. Equal stop times take the wrap branch and give the
        // whole duration.
        delta.divide(interval);

        // This is negative when the timer has wrapped past 0 since stopTime. With stopTime = 350 and the timer
        // at 5 it is -345, and duration + elapsedT = 15 restores the forward distance.
        float elapsedT = timer.value - stopTime;

        // Step forward by the time elapsed since the start of the interval
        applyDelta(elapsedT < 0 ? duration + elapsedT : elapsedT);

        if (debug)

            Gdx.app.log("ColorTimeInterpolation", "" + nextIndex + "=" + color.toString());

        // This only ever sets enabled and never clears it, so a setEnabled(false) stays in force
        // while nextIndex is 0 or 1.
        if (nextIndex > 1) // Re-enable interpolation once past the first stops

            enabled = true;
    }

    /**
     * Manually force the timeline to a specific time, updating the
     * current and next color stops so interpolation can continue
     * smoothly from that point.
     */
    public void setTime (float value)
    {
        // Needs at least one stop. With an empty list the loop is skipped and the modulo by
        // stops.size() below throws ArithmeticException.
        index = 0;

        // Find current color stop
        for (int i=0; i < stops.size(); i++)
        {
            // Determine whether the selected time is within the current and next stop
            startTime = stops.get(i).getTime();

            // Intervals follow list order, and the last stop pairs with the first, so stops added
            // out of time order produce wrapped intervals.
            endTime = stops.get((i + 1) % stops.size()).getTime();

            if (isInInterval(value))
            {
                // The loop breaks here, so startTime and endTime keep this interval's bounds for
                // update's out-of-interval test.
                index = i;
                break;
            }
        }
        nextIndex = (index + 1) % stops.size();

        // Force time to this exact value
        timer.value = value;

        if (debug)

            Gdx.app.log("Color Time Interpolate", "Set Current time=" + index + ";startTime=" + startTime + ";endTime=" + endTime);


        // Recompute delta and reset cached values
        recalculate();
        return;
    }

    /**
     * Adds a new ColorStop keyframe to the timeline.
     * Stops define the colors and times used to
     * create smooth transitions throughout the cycle.
     *
     * @param col The color for this keyframe
     * @param time The time of this keyframe in the cycle
     */
    public void addStop(Color col, float time) {
        stops.add(new ColorStop(col, time));
        return;
    }

    /**
     * Enables or disables the timeline.
     * When disabled, no interpolation or timer updates occur and the
     * current color remains frozen.
     */
    public void setEnabled(boolean status) {
        enabled = status;
        return;
    }

    /**
     * Returns whether the timeline is currently enabled.
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Removes all ColorStops from the timeline.
     */
    public void clear() { stops.clear(); }

    /**
     * The interval is half-open, [startTime, endTime). When startTime >= endTime it wraps: with
     * 285 and 75, both 300 and 10 are inside and 75 is not. Equal bounds contain every value.
     */
    boolean isInInterval (float value)
    {
        // Normal forward interval
        if (startTime < endTime) {
            if (value >= startTime && value < endTime) {
                return true;
            }
        } else {
            // Wrapped interval (crossing the end of the cycle)
            if (value >= startTime || value < endTime) {
                return true;
            }
        }
        return false;
    }


    // Orders stops by ascending time
    public class ColorStopComparator implements Comparator {
        /**
         * Returns -1 when t1 is earlier, so earlier times sort first. Equal times give 0, later
         * ones 1.
         */
        public int compareStops(ColorStop t1, ColorStop t2) {

            if (t1.getTime() < t2.getTime()) {
                return -1;
            } else {
                return t1.getTime() > t2.getTime() ? 1 : 0;
            }
        }
        @Override
        public int compare(Object ob1, Object ob2) {
            return compareStops((ColorStop)ob1, (ColorStop) ob2);
        }
    }

    /**
     * Sorts in place by ascending time, which is the step order that setTime and advance
     * use.
     */
    public void sortStops() {
        Collections.sort(stops, new ColorStopComparator());
    }

    boolean isOutOfInterval (float value)
    {
        // Normal forward interval
        if (startTime < endTime) {
            if (value < startTime || value >= endTime) {
                return true;
            }
        } else {
            // Wrapped interval (crossing the end of the cycle)
            if (value < startTime && value >= endTime) {
                return true;
            }
        }
        return false;
    }

    public Color getColor() {
        return color;
    }

    /**
     * Updates the internal timer by the given delta, adjusts the
     * interpolated color value, and advances to the next ColorStop
     * if necessary.
     */
    public void update(float dt) {
        if (enabled) {
            // Advance the timeline time
            timer.update(dt);

            // Increment current color by the precomputed rate of change
            applyDelta(dt);

            // Move to the next stop once the time leaves the current interval

            if (isOutOfInterval (timer.value)) {
                if (debug)
                    Gdx.app.log("Color Time Interpolate", "Update=" + timer.value + ";startTime=" + startTime + ";endTime=" + endTime);
                // At most one stop is passed per call, so a dt spanning several intervals takes
                // several updates to catch up.
                advance();
            }

            if (timer.finished)
            {

                timer.reset();
            }
        }
    }
    // ------------------------------------------------------------------------
    // Step to the next ColorStop
    // ------------------------------------------------------------------------

    void advance () {

        index =  (index + 1) % stops.size();

        nextIndex = (index + 1) % stops.size();

        if (debug)
            Gdx.app.log("Color Time Interpolate", "CalculateNextColor=" + index);

        // Recompute deltas for the new segment
        recalculate();

        // These are set after recalculate, which reads only the indices, so this order does not
        // change the color.
        startTime = stops.get(index).getTime();
        endTime = stops.get(nextIndex).getTime();
    }

    float duration;
}
