/* Stand-in for the game engine, which can't be had here: no script engine, no renderer, no update server. */
package layaair.game.config;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/** The key=value lines of config.ini; CheckNetwork=1 turns the network check on. */
public class config {
    private static final config INSTANCE = new config();
    private final Properties properties = new Properties();
    public boolean m_bCheckNetwork = false;

    public static config GetInstance() {
        return INSTANCE;
    }

    public void init(InputStream in) {
        properties.clear();
        try {
            properties.load(in);
            in.close();
        } catch (IOException e) {
            Log.e("config", "config.ini unreadable", e);
        }
        m_bCheckNetwork = "1".equals(properties.getProperty("CheckNetwork"));
    }

    public String getProperty(String key, String defaultValue) {
        return properties.getProperty(key, defaultValue);
    }
}
