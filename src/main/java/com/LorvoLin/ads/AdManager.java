/*
 * Shows Google Mobile Ads banner and interstitial ads inside a game's RelativeLayout and reports
 * ad activity to a Stateful game listener. Each public method checks AdManager's own adsEnabled
 * flag and delegates to the inner AdController. The controller builds the AdView and
 * InterstitialAd, queues view work on the UI thread through bannerContainer.post, and acts as the
 * AdListener for both ads. loadBanner or loadInterstitial has to run first, because the show,
 * hide, refresh and destroy calls use the objects they create. Opening or closing an ad, or
 * leaving the app from one, calls gameListener.onStart.
 */
package com.LorvoLin.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.LorvoLin.callbacks.Stateful;
import com.badlogic.gdx.Gdx;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.HashSet;

public class AdManager {
    boolean ready;
    RelativeLayout bannerContainer;
    AdController controller;
    Context context;
    Activity activity;
    Application application;
    Stateful gameListener;
    /**
     * Gates only the Gdx log lines in AdController; onResumeAds turns it on and onPauseAds turns
     * it off.
     */
    boolean debugLogging;
    /**
     * Changed only by enableAds and disableAds; AdController keeps its own copy, which these never
     * touch.
     */
    boolean adsEnabled;
    Handler handler;

    /**
     * Once onAdClosed sets it, nothing resets it, so from then on showBanner no longer makes the banner
     * visible.
     */
    public boolean isInterstitialClosed() {
        return interstitialClosed;
    }

    boolean interstitialClosed;

    /**
     * bannerLoaded means the AdView was created and added to the container, not that an ad has
     * arrived from the network.
     */
    public boolean isAdReady(){
        if (!adsEnabled){
            return false;
        }else {
            return controller.isBannerLoaded();
        }
    }
    /**
     * Never consumes a key event.
     */
    public boolean onKey (int keyCode, KeyEvent event){
        return false;
    }

    public AdManager(Stateful gameListener, Context context, RelativeLayout bannerContainer, Application application, Activity activity,Handler handler){

        this.context=context;
        this.bannerContainer=bannerContainer;
        this.application=application;
        this.activity=activity;
        this.handler=handler;
        debugLogging=true;
        adsEnabled=AdConfig.adsEnabled;
        ready=false;
        controller=new AdController();
        this.gameListener=gameListener;
        interstitialClosed=false;

    }

    /**
     * Needs both AdManager's flag and AdController's flag, which stays at the AdConfig value.
     * createBanner runs directly rather than through post, so this has to be called on the UI
     * thread.
     */
    public void loadBanner(){
        if (adsEnabled){
            if (controller.isAdsEnabled()){

                controller.createBanner();

            }
        }

    }
    /**
     * initAds creates the interstitial, and a banner unless one was made already.
     */
    public void loadInterstitial(){
        if (adsEnabled){
            controller.initAds();
        }
    }
    public void showBannerView(){
        if (adsEnabled){
            if (controller.isBannerLoaded()) {
                controller.showBanner();

            }
        }
    }
    public void hideBannerView(){
        if (adsEnabled){
            if (controller.isBannerLoaded()){
                controller.hideBanner();
            }
        }
    }
    public void destroyBanner(){
        if (adsEnabled){
            if (controller.isBannerLoaded()){
                controller.destroyBanner();
            }
        }
    }
    /**
     * Loads the interstitial that loadInterstitial created; without that call there is nothing to
     * load.
     */
    public void refreshInterstitial(){
        if (adsEnabled){
            controller.refreshInterstitial();
        }
    }
    /**
     * Shows nothing if the interstitial has not finished loading, so refreshInterstitial has to be
     * called beforehand.
     */
    public void showInterstitial(){
        if (adsEnabled){
            controller.showInterstitial();
        }
    }
    public void onAdTrigger(){
        if (adsEnabled){
            if (controller.isBannerLoaded()){
                // Counts only once a banner exists; countTrigger decides when the banner reloads.
                controller.countTrigger();}
        }
    }
    public void onResumeAds(){
        debugLogging=true;
    }
    public void onPauseAds(){
        debugLogging=false;
    }
    public void enableAds(){
        adsEnabled=true;
    }
    public void disableAds(){
        adsEnabled=false;
    }
    /**
     * Registered as the listener for both the banner and the interstitial, so the callbacks below
     * fire for either ad.
     */
    class AdController extends AdListener {


        AdView banner;
        boolean bannerLoaded;
        boolean adsEnabled;
        int triggerCount;
        /**
         * Set by destroyBanner so refreshBanner stops loading into a destroyed view; bannerLoaded
         * stays true, so createBanner will not build a replacement.
         */
        boolean bannerDestroyed;
        InterstitialAd interstitial;

        @Override
        public void onAdFailedToLoad(int errno) {
            if (debugLogging) {
                Gdx.app.log("GlobalAdListener:onAdFailedToLoad", "true");
            }
        }

        public boolean isAdsEnabled() {
            return adsEnabled;
        }

        public AdController() {
            this.bannerLoaded = false;
            this.adsEnabled = AdConfig.adsEnabled;
            this.triggerCount = 0;
            this.bannerDestroyed = false;
        }

        public void initAds() {
            if (adsEnabled){
            this.createBanner();
            this.createInterstitial();}
        }
        void createInterstitial() {
            interstitial = new InterstitialAd(application.getApplicationContext());
            interstitial.setAdUnitId(AdConfig.interstitialAdUnitId);
            interstitial.setAdListener(this);}


        public boolean isBannerReady() {
            if (adsEnabled) {
                return this.bannerLoaded;
            } else {
                return false;
            }
        }

        public void createBanner() {
            // Stops a second AdView from being added when loadBanner and loadInterstitial both
            // run.
            if (bannerLoaded) return;
            this.banner = new AdView(application.getApplicationContext());
            this.banner.setAdUnitId(AdConfig.bannerAdUnitId);
            banner.setAdSize(AdSize.SMART_BANNER);
            this.banner.loadAd(this.buildAdRequest());
            this.banner.setVisibility(View.VISIBLE);
            this.banner.setAdListener(this);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Anchors the banner to the corner named by AdConfig.adPosition; with RIGHTTOP it sits
            // at the top right of the container.
            switch (AdConfig.adPosition) {
                case RIGHTBOTTOM:
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    break;
                case RIGHTTOP:
                    params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    break;
                default:
                    break;
            }
            bannerContainer.addView(this.banner,params);
            this.bannerLoaded = true;
        }



        /**
         * Every bannerRefreshFrequency-th trigger reloads the banner. With the value 2, the first
         * call leaves the count at 1, and the second reaches 2, drops it back to 0 and refreshes.
         */
        public void countTrigger() {
            this.triggerCount++;
            if (this.triggerCount >= AdConfig.bannerRefreshFrequency) {
                this.triggerCount -= AdConfig.bannerRefreshFrequency;
                this.refreshBanner();
            }
        }

        public void refreshBanner() {
            bannerContainer.post(new Runnable() {
                @Override
                public void run() {
                    // Skips the reload once the banner is destroyed or this controller's
                    // adsEnabled is false.
                    if (AdController.this.isBannerReady() && !bannerDestroyed) {
                        AdController.this.banner.loadAd(AdController.this.buildAdRequest());
                    }
                }
            });
        }
        public void refreshInterstitial(){
            bannerContainer.post(new Runnable(){
                @Override
                public void run() {
                    loadInterstitialRequest();
                }
            });}
        public void showInterstitial(){
            bannerContainer.post(new Runnable(){
                @Override
                public void run() {
                    if(interstitial.isLoaded()){

                        interstitial.show();
                        // Notifies the game right after show; onAdOpened notifies it again when
                        // the ad opens.
                        gameListener.onStart();
                    }
                }
            });
        }

        public void showBanner() {
            bannerContainer.post(new Runnable() {
                @Override
                public void run() {
                        if (!interstitialClosed){
                        // Only switches the banner back to VISIBLE; hideBanner is what sets it
                        // GONE.
                        if (banner.getVisibility() != View.VISIBLE) {
                            banner.setVisibility(View.VISIBLE);
                        }}
                }
            });
        }


        public boolean isBannerLoaded() {
            return this.bannerLoaded;
        }

        AdRequest buildAdRequest() {
            AdRequest.Builder adBuilder = new AdRequest.Builder();
            // One test device is added always and three more when AdConfig.useTestDevices is true;
            // loadInterstitialRequest repeats the same list, so the two must be edited together.
            adBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");

            new HashSet<String>();

            if (AdConfig.useTestDevices) {
                adBuilder.addTestDevice("05E710FCE9BC7244A2457F43E1066625");
                adBuilder.addTestDevice("ED9FDF1E67DF314B629E2B543D5CC957");
                adBuilder.addTestDevice("866E55E8970072725C4E57AA48AD7DA1");
            }

            return adBuilder.build();
        }
        public void loadInterstitialRequest(){
            com.google.android.gms.ads.AdRequest.Builder adBuilder = new com.google.android.gms.ads.AdRequest.Builder()
                    .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
            if (AdConfig.useTestDevices) {
                adBuilder.addTestDevice("05E710FCE9BC7244A2457F43E1066625");
                adBuilder.addTestDevice("ED9FDF1E67DF314B629E2B543D5CC957");
                adBuilder.addTestDevice("866E55E8970072725C4E57AA48AD7DA1");
            }
            interstitial.loadAd(adBuilder.build());

        }

        public void destroyBanner() {
            bannerContainer.post(new Runnable() {
                @Override
                public void run() {
                    // A banner that hideBanner has set to GONE is skipped here and stays
                    // undestroyed.
                    if (bannerLoaded &&  banner.getVisibility() != View.GONE) {
                        banner.removeAllViews();
                        banner.destroy();
                        bannerDestroyed = true;
                    }

                }
            });
        }

        public void hideBanner() {
            bannerContainer.post(new Runnable() {
                @Override
                public void run() {
                    if (bannerLoaded &&  banner.getVisibility() != View.GONE) {
                        // GONE rather than INVISIBLE, so the banner gives up its layout space.
                        banner.setVisibility(View.GONE);
                    }

                }
            });
        }

        @Override
        public void onAdLoaded() {
            if (debugLogging) {
                Gdx.app.log("GlobalAdListener:onAdLoaded", "true");
            }


        }

        @Override
        public void onAdClosed() {
            // This listener also serves the banner, so a banner closing sets the flag as well.
            interstitialClosed = true;
            gameListener.onStart();

        }


        @Override
        public void onAdOpened() {
            gameListener.onStart();

        }

        @Override
        public void onAdLeftApplication() {
            gameListener.onStart();


        }
    }



    public void onDestroy(){
        // Goes through destroyBanner, so nothing happens when ads are disabled or no banner was
        // created.
        this.destroyBanner();
    }

}
