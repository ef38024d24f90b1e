/*
 * Robolectric tests of a first launch with no privacy consent stored, plus one start with nobody
 * signed in. The splash shows a "Privacy Policy" dialog. Accepting it stores "1.0.0" under the
 * consent key, finishes the splash and starts HomeActivity, whose tab bar is then checked.
 * Declining finishes the splash, starts nothing and stores no consent. The signed-out test runs
 * the push channel choice, then starts the home through Launcher and checks the cached ad and that
 * the home finishes.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.network.TuyaCloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsPrivacyThenOpensHome() {
        SplashActivity splash = Launcher.splash();
        // getLatestAlertDialog returns the most recently shown dialog, which here is the privacy
        // notice opened by the splash.
        AlertDialog privacy = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Privacy Policy", shadowOf(privacy).getTitle().toString());

        privacy.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Launcher.idle(1);

        // Accepting writes the same version string that SplashTest stores up front to skip this
        // dialog.
        assertEquals("1.0.0", ConfigCache.getString("key_splash_privacy_showed"));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The home is built from the exact intent the splash started. setup() runs create, start
        // and resume, so its views exist.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        TabLayout tabs = home.findViewById(R.id.home_tabs);
        // Three tabs are expected, with "Home" first.
        assertEquals(3, tabs.getTabCount());
        assertEquals("Home", tabs.getTabAt(0).getText().toString());
    }

    @Test
    public void startWithNobodySignedInRegistersNoPushAndTheHomeClosesSignedOut() {
        // Removing "user" from the cloud state leaves no one signed in.
        TuyaCloud.getInstance().state().remove("user");
        // This ad has no duration field.
        TuyaCloud.getInstance().state().getJSONArray("ads").add(JSON.parseObject("{\"id\":\"ad3\",\"uri\":\"file:///a.png\",\"width\":10,\"height\":10}"));
        PushChannelSelector.getInstance().reset(); // the application's push choice at start, now signed out
        PushChannelSelector.getInstance().selectPushChannel();
        // With nobody signed in, the selection leaves no "push" entry in the cloud state.
        assertNull(TuyaCloud.getInstance().state().get("push"));

        HomeActivity home = Launcher.startHome();
        // Starting the home alone still caches the cloud ad list, so ad3 becomes the cached ad.
        assertEquals("ad3", SplashAdCache.getCachedAd().getId());
        // A signed-out home finishes itself.
        assertTrue(home.isFinishing());
    }

    @Test
    public void disagreeingClosesTheApp() {
        SplashActivity splash = Launcher.splash();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Launcher.idle(1);

        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Declining leaves the consent key unset, so the next launch shows the dialog again.
        assertNull(ConfigCache.getString("key_splash_privacy_showed"));
    }
}
