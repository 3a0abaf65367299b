/*
 * Holds the ad placement ids as string constants; the splash activity reads SPLASH_ID, and
 * MainActivity reads BANNER_ID when it requests a banner.
 */
package demo;

/**
 * 请替换广告位Id，某些广告位也可不替换
 */
public class AdConstant {
    public static final String SPLASH_ID = "1000002116";
    public static final String BANNER_ID = "1000002115";
    public static final String INTERSTITIAL_ID = "";
    public static final String REWARDVIDEO_ID = "1000002118";
    public static final String FULLVIDEO_ID = "1000002113";
    public static final String FEED_ID = "";
    public static final String INFEED_ID = "";
}
