package com.LorvoLin.daynight;

import com.badlogic.gdx.graphics.Color;

/**
 * Represents a 4‑component color or adjustment vector (RGBA).
 *
 * This class stores interpolated values that are mirrored into a
 * Color for readout.
 */
public class ColorVector {

    public float x;
    public float y;
    public float z;
    public float w;

    /**
     * Creates a ColorVector with an internal Color for color readout
     */
    public ColorVector()
    {
        // Until a setter runs, x, y, z and w are zero while the mirrored color is white.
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
        x *= p;
        y *= p;
        z *= p;
        w *= p;
        // Update the color values
        color.set (x, y, z, w);
    }

    /**
     * Every mutator rewrites the mirrored color from x, y, z, w as r, g, b, a.
     */
    public void set (float xx, float yy, float zz, float ww)
    {
        x = xx;
        z = zz;
        y = yy;
        w = ww;
        color.set (x, y, z, w);
    }

    public void copyFrom (ColorVector other)
    {
        x = other.x;
        y = other.y;
        z = other.z;
        w = other.w;
        color.set (x, y, z, w);
    }

    public void setFromColor (Color c)
    {
        x = c.r;
        y = c.g;
        z = c.b;
        w = c.a;
        color.set (x, y, z, w);
    }

    /**
     * A zero f does not throw: 1.0f / 0 is infinity, which then multiplies every component.
     */
    public void divide(float f) {
        // Scales by the reciprocal
        scale(1.0f / f);
    }
}
