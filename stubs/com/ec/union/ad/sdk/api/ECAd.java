/* Stand-in for the ad, billing and sign-in SDK, which can't be had here: no ad, pay or account server. */
package com.ec.union.ad.sdk.api;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAdListener;

/** An ad of one type: a request with a placement ID is filled at once, one without fails. */
public class ECAd {
    private static final String TAG = "ECAd";
    private final IECAdListener listener;
    private final ECAdType type;

    public ECAd(Activity activity, IECAdListener listener, ECAdType type) {
        this.listener = listener;
        this.type = type;
    }

    public void loadAd(String placementId) {
        if (filled(listener, type + " load", placementId)) {
            listener.onAdReady();
        }
    }

    public void showAd(String placementId) {
        if (!filled(listener, type + " show", placementId)) {
            return;
        }
        listener.onAdShow();
        if (type == ECAdType.REWARDVIDEO) {
            listener.onAdReward();
        }
        if (type == ECAdType.INTERSTITIAL || type == ECAdType.REWARDVIDEO || type == ECAdType.FULLVIDEO) {
            listener.onAdDismissed();
        }
    }

    /** Tells the listener why a request without a placement ID failed; true when it has one. */
    static boolean filled(IECAdListener listener, String request, String placementId) {
        if (!TextUtils.isEmpty(placementId)) {
            return true;
        }
        listener.onAdFailed(new ECAdError(request + " failed: no placement ID"));
        return false;
    }

    public void setVisibility(boolean visible) {
        Log.i(TAG, type + " visible " + visible);
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }
}
