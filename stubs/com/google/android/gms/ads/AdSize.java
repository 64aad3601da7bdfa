// Stand-in for Google Mobile Ads' AdSize (com.google.android.gms.ads): the size a banner is asked in.
package com.google.android.gms.ads;

public class AdSize {
    /** The banner size the game asks for: full width, height to suit the screen. */
    public static final AdSize SMART_BANNER = new AdSize();
}
