/* Stand-in for the game engine, which can't be had here: no script engine, no renderer, no update server. */
package layaair.game.browser;

import android.util.Log;

public class ConchJNI {
    /** There is no script engine here: the script is logged, so what the game is told can be seen. */
    public static void RunJS(String script) {
        Log.i("ConchJNI", "RunJS " + script);
    }
}
