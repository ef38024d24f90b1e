package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.network.TuyaCloud;
import com.tuya.smart.splash.bean.SplashAdBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Before
    public void privacyAccepted() {
        ConfigCache.putString("key_splash_privacy_showed", "1.0.0");
    }

    private SplashActivity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    @Test
    public void cachedAdShowsUntilSkippedThenHome() throws Exception {
        SplashAdBean ad = new SplashAdBean();
        ad.setId("ad1");
        ad.setUri("file:///ads/spring.png");
        ad.setDuration(3);
        SplashAdCache.cache(ad);
        File dir = new File(SplashAdCache.cacheDir);
        dir.mkdirs();
        new FileOutputStream(new File(dir, SplashAdFileUtil.getFileName(ad.getUri()))).close();

        SplashActivity splash = launch();
        TextView skip = splash.findViewById(R.id.splash_ad_skip);
        assertEquals("Skip 3", skip.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(splash).getNextStartedActivity());

        skip.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cloudAdListIsCachedForNextStart() {
        JSONObject cloudAd = JSON.parseObject("{\"id\":\"ad2\",\"uri\":\"file:///nowhere.png\",\"duration\":2,\"width\":10,\"height\":10}");
        TuyaCloud.getInstance().state().getJSONArray("ads").add(cloudAd);

        launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals("ad2", SplashAdCache.getCachedAd().getId());
    }

    @Test
    public void newerVersionIsKeptForHome() {
        TuyaCloud.getInstance().state().getJSONObject("appVersion").put("version", "1.2.0");
        launch();
        assertNotNull(ConfigCache.getString("updateDOWrapper"));
        assertEquals("1.2.0", JSON.parseObject(ConfigCache.getString("updateDOWrapper")).getString("version"));
    }

    @Test
    public void offlineStartSkipsCloudAndGoesHome() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        TuyaCloud.getInstance().state().getJSONObject("appVersion").put("version", "9.0.0");

        SplashActivity splash = launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertNull(ConfigCache.getString("updateDOWrapper"));
        assertTrue(splash.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
