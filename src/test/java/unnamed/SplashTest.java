/*
 * Robolectric tests of the splash screen's start paths: an ad already cached with its file on
 * disk, an ad list coming from the cloud, an app version coming from the cloud, and a start with
 * no network. Each test arranges state through SplashAdCache, the JSON that TuyaCloud's state()
 * holds, or the connectivity shadow. It then launches through Launcher.splash(), advances with
 * Launcher.idle, and checks the next started activity, whether the splash is finishing and what
 * ConfigCache or SplashAdCache now hold.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.network.TuyaCloud;
import com.tuya.smart.splash.bean.SplashAdBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * StartTest shows that accepting the privacy dialog writes "1.0.0" under this key. Storing it
     * before each test here therefore starts every splash as if consent were already given.
     */
    @Before
    public void privacyAccepted() {
        ConfigCache.putString("key_splash_privacy_showed", "1.0.0");
    }

    @Test
    public void cachedAdShowsUntilSkippedThenHome() throws Exception {
        SplashAdBean ad = new SplashAdBean();
        ad.setId("ad1");
        ad.setUri("file:///ads/spring.png");
        ad.setDuration(3);
        SplashAdCache.cache(ad);
        File dir = new File(SplashAdCache.cacheDir);
        // The directory must exist first, because FileOutputStream throws FileNotFoundException
        // when the parent folder is missing.
        dir.mkdirs();
        // Creates an empty file under the cache directory, named by SplashAdFileUtil from the ad's
        // URI. This lets the cached ad find its file at start.
        new FileOutputStream(new File(dir, SplashAdFileUtil.getFileName(ad.getUri()))).close();

        SplashActivity splash = Launcher.splash();
        TextView skip = splash.findViewById(R.id.splash_ad_skip);
        // The label carries the duration set above: a duration of 3 gives "Skip 3".
        assertEquals("Skip 3", skip.getText().toString());
        Launcher.idle(1);
        // After one idle step nothing has been started, so the 3-second ad is still holding the
        // screen.
        assertNull(shadowOf(splash).getNextStartedActivity());

        skip.performClick();
        Launcher.idle(1);
        // Clicking skip ends the ad early, and HomeActivity is the next activity started.
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cloudAdListIsCachedForNextStart() {
        JSONObject cloudAd = JSON.parseObject("{\"id\":\"ad2\",\"uri\":\"file:///nowhere.png\",\"duration\":2,\"width\":10,\"height\":10}");
        // Appends ad2 to the "ads" array that TuyaCloud's state holds. Its URI names a file that
        // is never created.
        TuyaCloud.getInstance().state().getJSONArray("ads").add(cloudAd);

        Launcher.splash();
        Launcher.idle(1);

        // After a single start and one idle step, the cached ad is ad2, so the list fetched during
        // this start is what the next start would read.
        assertEquals("ad2", SplashAdCache.getCachedAd().getId());
    }

    @Test
    public void newerVersionIsKeptForHome() {
        TuyaCloud.getInstance().state().getJSONObject("appVersion").put("version", "1.2.0");
        Launcher.splash();
        // Read straight after Launcher.splash() with no idle step. The version record is expected
        // to be stored as JSON under "updateDOWrapper" by then.
        assertNotNull(ConfigCache.getString("updateDOWrapper"));
        assertEquals("1.2.0", JSON.parseObject(ConfigCache.getString("updateDOWrapper")).getString("version"));
    }

    @Test
    public void offlineStartSkipsCloudAndGoesHome() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the emulated device report no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        // A high version is set so that any cloud query would leave an update record; the
        // assertion below proves none was written.
        TuyaCloud.getInstance().state().getJSONObject("appVersion").put("version", "9.0.0");

        SplashActivity splash = Launcher.splash();
        Launcher.idle(1);

        assertNull(ConfigCache.getString("updateDOWrapper"));
        assertTrue(splash.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
