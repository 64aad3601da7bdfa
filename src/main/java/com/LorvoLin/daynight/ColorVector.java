package com.LorvoLin.daynight;

import com.badlogic.gdx.graphics.Color;

/**
 * Represents a 4‑component color or adjustment vector (RGBA).
 *
 * This class stores interpolated values that are mirrored into a
 * Color for readout.
 */
public class ColorVector {

    public float r;
    public float g;
    public float b;
    public float a;

    /**
     * Creates a ColorVector with an internal Color for color readout
     */
    public ColorVector()
    {
        // Until a setter runs, r, g, b and a are zero while the mirrored color is white.
        color = new Color(Color.WHITE);
    }

    /**
     * Creates a ColorVector with an internal Color for color readout
     * @param c Source Color
     */
    public ColorVector(Color c)
    {
        color = new Color();
        setFromColor (c);
    }

    Color color;

    /**
     * Returns the internal Color.
     */
    public Color getColor() { return color; }

    public void scale (float p)
    {
        r *= p;
        g *= p;
        b *= p;
        a *= p;
        // Update the color values
        color.set (r, g, b, a);
    }

    /**
     * Every mutator rewrites the mirrored color from r, g, b, a.
     */
    public void set (float red, float green, float blue, float alpha)
    {
        r = red;
        b = blue;
        g = green;
        a = alpha;
        color.set (r, g, b, a);
    }

    public void copyFrom (ColorVector other)
    {
        r = other.r;
        g = other.g;
        b = other.b;
        a = other.a;
        color.set (r, g, b, a);
    }

    public void setFromColor (Color c)
    {
        r = c.r;
        g = c.g;
        b = c.b;
        a = c.a;
        color.set (r, g, b, a);
    }

    /**
     * A zero f does not throw: 1.0f / 0 is infinity, which then multiplies every component.
     */
    public void divide(float f) {
        // Scales by the reciprocal
        scale(1.0f / f);
    }
}
