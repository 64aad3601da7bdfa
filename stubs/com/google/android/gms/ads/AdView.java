// Stand-in for Google Mobile Ads' AdView (com.google.android.gms.ads): a banner view that sits in
// its container and shows nothing. Each load is answered on the main thread, as the service does,
// with an empty ad loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private final Handler main = new Handler(Looper.getMainLooper());
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    /** No service is asked, so the ad unit and the size are not kept. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Never calls onAdFailedToLoad, which the library calls when no ad can be served.
     */
    public void loadAd(AdRequest request) {
        main.post(() -> {
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }

    /** Answers still on their way are dropped. */
    public void destroy() {
        main.removeCallbacksAndMessages(null);
    }
}
