// Stand-in for Google Mobile Ads' AdListener (com.google.android.gms.ads), which can't be had here.
package com.google.android.gms.ads;

/**
 * All five methods are abstract here, whereas the library's AdListener gives each an empty body to
 * override at will.
 */
public abstract class AdListener {
    public abstract void onAdFailedToLoad(int errorCode);

    public abstract void onAdLoaded();

    public abstract void onAdClosed();

    public abstract void onAdOpened();

    public abstract void onAdLeftApplication();
}
