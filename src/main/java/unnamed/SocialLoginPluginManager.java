/*
 * Loads social-login plugin classes by name through reflection when the class initializes, and
 * keeps whatever they register in a map keyed by Class. Only registerPlugin adds entries. A name
 * whose class is absent, or fails to construct or initialize, is skipped after a printed stack
 * trace, and the remaining names still load.
 */
package unnamed;

import com.tuya.smart.android.common.utils.L;

import java.util.HashMap;

public class SocialLoginPluginManager {

    private static String[] pluginClassNames = new String[]{
            "com.tuya.smart.twitterlogin.TwitterPlugin",
            "com.tuya.smart.facebook_login.FacebookPlugin",
            "com.tuya.smart.social.qqlogin.QQLoginPlugin",
            "com.tuya.social.amazon.AmazonPlugin"
    };
    private static final HashMap<Class, Object> pluginRegistry;

    static {
        // Must exist before loadPlugins runs, because initPlugin can reach registerPlugin, which
        // writes into this map.
        pluginRegistry = new HashMap<>(pluginClassNames.length);
        loadPlugins();
    }

    public static <T> T getPlugin(Class<T> clazz) {
        // Returns null for any class that was never registered; the cast is unchecked.
        return (T) pluginRegistry.get(clazz);
    }

    private static void loadPlugins() {
        for (String name : pluginClassNames) {
            try {
                // Each plugin class needs a no-argument constructor that can be reached. A later
                // registration under the same Class key replaces an earlier one.
                Class pluginClass = Class.forName(name);
                SocialLoginPlugin plugin = (SocialLoginPlugin) pluginClass.newInstance();
                plugin.initPlugin();
                L.d("SocialLoginPluginManager", name + " loadRouter!");
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static abstract class SocialLoginPlugin {
        protected abstract void initPlugin();

        protected static void registerPlugin(Class clazz, Object object) {
            pluginRegistry.put(clazz, object);
        }
    }

}
