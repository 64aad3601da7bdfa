/*
 * Static ad settings read by AdManager: whether ads and extra test devices are on, the ad unit
 * ids, the banner position, and how many triggers pass between banner reloads.
 */
package com.LorvoLin.ads;

public class AdConfig {
    public static boolean useTestDevices = true;
    /**
     * Copied when AdManager and its controller are built, so later changes do not reach existing
     * instances.
     */
    public static boolean adsEnabled = true;
    public static String bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";
    public static String interstitialAdUnitId="YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static final int bannerRefreshFrequency = 2;
    public static final String secretKey = "YOUR_SECRET_KEY";
    public static final String analyticsIdA = "YOUR_ANALYTICS_ID_A";
    public static final String analyticsIdB = "YOUR_ANALYTICS_ID_B";
    public static final String analyticsIdC = "YOUR_ANALYTICS_ID_C";

    public static final int adTypeBanner = 1;
    public static final int adTypeInterstitial = 4;
    public static final int adTypeRewarded = 5;
    public static String loadingMessage="Please Wait. Loading Ad";

    public static final AdPosition adPosition = AdPosition.RIGHTTOP;
    public static boolean showAdsFlag=true;



}
