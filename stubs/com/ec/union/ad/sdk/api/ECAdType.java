/* Stand-in for the ad, billing and sign-in SDK, which can't be had here: no ad, pay or account server. */
package com.ec.union.ad.sdk.api;

public enum ECAdType {
    BANNER, INTERSTITIAL, REWARDVIDEO, FULLVIDEO, FEED, INFEED
}
