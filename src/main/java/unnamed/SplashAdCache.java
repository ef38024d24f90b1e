package unnamed;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.splash.bean.SplashAdBean;

import java.io.File;

/** The splash ad kept for the next start: its bean in ConfigCache, its picture in cacheDir. */
public class SplashAdCache {

    private static final String KEY = "splash_ad_cached";

    /**
     * Resolved once at class load, so AppHolder must already hold the app context when this class
     * is first used.
     */
    public static String cacheDir = new File(AppHolder.getAppContext().getFilesDir(), "splash_ad").getPath();
    public static String cachePath = cacheDir;

    public static SplashAdBean getCachedAd() {
        String json = ConfigCache.getString(KEY);
        // Null when nothing is stored.
        return json == null ? null : JSON.parseObject(json, SplashAdBean.class);
    }

    public static void cache(SplashAdBean bean) {
        // A null bean clears the stored entry rather than storing null.
        if (bean == null) {
            ConfigCache.remove(KEY);
        } else {
            ConfigCache.putString(KEY, JSON.toJSONString(bean));
        }
    }
}
