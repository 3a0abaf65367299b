/*
 * Splash screen that, on creation, registers a logging ad listener with the shared ECSplashMgr,
 * records GameMainActivity's class name as the splash entry, and then requests the splash ad with
 * AdConstant.SPLASH_ID. The listener and the entry class are set before showSplash runs, so both
 * are in place by the time the ad is requested.
 */
package demo;

import android.os.Bundle;
import android.util.Log;

import com.ec.union.ad.sdk.api.ECSplashActivity;
import com.ec.union.ad.sdk.api.ECSplashMgr;
import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAdListener;

public class GameSplashActivity extends ECSplashActivity {
    private static final String TAG = GameSplashActivity.class.getSimpleName();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every callback only logs with TAG; none of them navigates away from or finishes this
        // activity.
        ECSplashMgr.getInstance().createSplash(new IECAdListener() {
            @Override
            public void onAdShow() {
                Log.i(TAG,"splash onAdShow");
            }

            @Override
            public void onAdFailed(ECAdError errorMessage) {
                Log.i(TAG,"splash onAdFailed: " + errorMessage.toString());
            }

            @Override
            public void onAdReady() {
                Log.i(TAG,"splash onAdReady");
            }

            @Override
            public void onAdClick() {
                Log.i(TAG,"splash onAdClick");
            }

            @Override
            public void onAdDismissed() {
                Log.i(TAG,"splash onAdDismissed");
            }

            @Override
            public void onAdReward() {
                Log.i(TAG,"splash onAdReward");
            }
        });
        // The fully qualified class name string is passed, not a Class object.
        String entryCls = GameMainActivity.class.getName();
        ECSplashMgr.getInstance().setSplashEntryClsNm(entryCls);
        showSplash();
    }

    private void showSplash() {
        ECSplashMgr.getInstance().showSplash(AdConstant.SPLASH_ID);
    }
}
