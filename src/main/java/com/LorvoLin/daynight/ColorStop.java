package com.LorvoLin.daynight;

import com.badlogic.gdx.graphics.Color;

/**
 * A single color keyframe used by the timeline.
 *
 * Each ColorStop represents a specific time in the cycle and the exact color
 * the timeline should have at that moment. A sequence of ColorStops forms
 * a color timeline, allowing smooth interpolation between keyframes.
 */
public class ColorStop {

    // Exact color to display at this time
    Color color;

    // Time of this keyframe in the cycle
    float time;

    /**
     * Creates a ColorStop for the color timeline.
     * @param c Color for the keyframe (copied)
     * @param t Time of the keyframe in the cycle
     */
    public ColorStop(Color c, float t)
    {
        // The color is copied, so later edits to the caller's Color leave this keyframe unchanged.
        // getColor returns this stored copy itself, so writes through it do change the keyframe.
        color = new Color(c);
        time = t;
    }

    /** Returns the color of this keyframe. */
    public Color getColor() { return color; }

    /** Returns the time of this keyframe. */
    public float getTime() { return time; }
}
