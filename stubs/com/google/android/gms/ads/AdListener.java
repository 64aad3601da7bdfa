// Stand-in for Google Mobile Ads' AdListener (com.google.android.gms.ads), which can't be had here.
// Names as the game calls them; the obfuscated ones are noted.
package com.google.android.gms.ads;

public abstract class AdListener {
    public abstract void onAdFailedToLoad(int errorCode);

    /** onAdLoaded */
    public abstract void p();

    /** onAdClosed */
    public abstract void q();

    /** onAdOpened */
    public abstract void r();

    /** onAdLeftApplication */
    public abstract void s();
}
