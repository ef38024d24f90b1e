package unnamed;

import java.util.HashMap;
import java.util.Map;

/** The web pages' plugin table: a plugin class and its arguments under the name the page's script calls. */
public class UrlRouter2 {

    /**
     * Both maps change together under the class lock, so a name has both a class and args or
     * neither.
     */
    private static final Map<String, Class<? extends WebViewPlugin>> PLUGINS = new HashMap<>();
    private static final Map<String, Object[]> ARGS = new HashMap<>();

    public static synchronized void register(String name, Class<? extends WebViewPlugin> plugin, Object... args) {
        PLUGINS.put(name, plugin);
        ARGS.put(name, args);
    }

    public static synchronized void unregister(String name) {
        PLUGINS.remove(name);
        ARGS.remove(name);
    }

    public static synchronized Object[] args(String name) {
        return ARGS.get(name);
    }

    /** A new instance of the plugin registered under the name, or null. */
    public static synchronized WebViewPlugin create(String name) {
        Class<? extends WebViewPlugin> plugin = PLUGINS.get(name);
        if (plugin == null) {
            return null;
        }
        try {
            // Needs a public no-argument constructor; the stored args are not passed to it.
            return plugin.newInstance();
        } catch (Exception e) {
            // A failure to create becomes an unchecked error naming the plugin, while an unknown
            // name returns null instead.
            throw new IllegalStateException("cannot create web plugin " + name, e);
        }
    }
}
