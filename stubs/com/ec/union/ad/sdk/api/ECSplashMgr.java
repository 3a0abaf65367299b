/* Stand-in for the ad, billing and sign-in SDK, which can't be had here: no ad, pay or account server. */
package com.ec.union.ad.sdk.api;

import android.app.Activity;
import android.content.Intent;

import com.ec.union.ad.sdk.platform.IECAdListener;

public class ECSplashMgr {
    private static final ECSplashMgr INSTANCE = new ECSplashMgr();
    Activity activity;
    private IECAdListener listener;
    private String entryClassName;

    public static ECSplashMgr getInstance() {
        return INSTANCE;
    }

    public void createSplash(IECAdListener listener) {
        this.listener = listener;
    }

    public void setSplashEntryClsNm(String entryClassName) {
        this.entryClassName = entryClassName;
    }

    /** Shows the splash ad, then opens the entry class and closes the splash activity. */
    public void showSplash(String placementId) {
        if (ECAd.filled(listener, "splash show", placementId)) {
            listener.onAdShow();
            listener.onAdDismissed();
        }
        activity.startActivity(new Intent().setClassName(activity, entryClassName));
        activity.finish();
    }
}
