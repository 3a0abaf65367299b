package demo;

import android.app.Activity;

/**
 * The class the game's script calls into through the engine. mMainActivity holds the running
 * activity.
 */
public class JSBridge {
    public static Activity mMainActivity = null;

    /**
     * Called by the game's script once it has loaded: takes the splash dialog away.
     */
    public static void hideSplash() {
        mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mMainActivity instanceof MainActivity) {
                    MainActivity.mSplashDialog.dismissSplash();
                } else {
                    GameMainActivity.mSplashDialog.dismissSplash();
                }
            }
        });
    }
}
