// Stand-in for Google Mobile Ads' AdSize (com.google.android.gms.ads): a banner's size in dp.
package com.google.android.gms.ads;

public class AdSize {
    /** The banner size the game asks for: full width, height to suit the screen. */
    public static final AdSize i = new AdSize(-1, -2);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
