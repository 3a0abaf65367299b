/* Stand-in for the game engine, which can't be had here: no script engine, no renderer, no update server. */
package layaair.game.Market;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;

/** Its view stands for the renderer: a solid background with the game's URL on it. */
public class GameEngine implements IPlugin {
    private static final String TAG = "GameEngine";
    private final Context context;
    private final Map<String, String> options = new HashMap<>();
    private IPluginRuntimeProxy proxy;
    private View view;

    public GameEngine(Context context) {
        this.context = context;
    }

    @Override
    public void game_plugin_set_runtime_proxy(IPluginRuntimeProxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public void game_plugin_set_option(String key, String value) {
        options.put(key, value);
    }

    @Override
    public void game_plugin_init(int type) {
        Log.i(TAG, "init " + type + " " + options);
        TextView text = new TextView(context);
        text.setBackgroundColor(Color.rgb(0, 70, 40));
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        text.setText(options.get("gameUrl"));
        view = text;
    }

    @Override
    public View game_plugin_get_view() {
        return view;
    }

    /**
     * Pause, resume and destroy only log in this stub, where no render loop or script engine
     * exists to stop, so the view keeps showing the URL throughout.
     */
    @Override
    public void game_plugin_onPause() {
        Log.i(TAG, "onPause");
    }

    @Override
    public void game_plugin_onResume() {
        Log.i(TAG, "onResume");
    }

    @Override
    public void game_plugin_onDestory() {
        Log.i(TAG, "onDestroy");
    }
}
