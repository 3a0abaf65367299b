/* Stand-in for the ad, billing and sign-in SDK, which can't be had here: no ad, pay or account server. */
package com.ec.union.ad.sdk.api;

import android.app.Activity;
import android.os.Bundle;

/** The activity that shows the splash ad; ECSplashMgr opens the entry class from it. */
public class ECSplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ECSplashMgr.getInstance().activity = this;
    }
}
