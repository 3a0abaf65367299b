/* Stand-in for the game engine, which can't be had here: no script engine, no renderer, no update server. */
package layaair.autoupdateversion;

import android.content.Context;
import android.util.Log;
import android.webkit.ValueCallback;

public class AutoUpdateAPK {
    /** There is no update server here: it reports 1, nothing newer, go on. */
    public AutoUpdateAPK(Context context, ValueCallback<Integer> callback) {
        Log.i("AutoUpdateAPK", "no newer version");
        callback.onReceiveValue(1);
    }
}
