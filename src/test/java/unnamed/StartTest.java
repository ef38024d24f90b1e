package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private SplashActivity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    @Test
    public void launcherShowsPrivacyThenOpensHome() {
        SplashActivity splash = launch();
        AlertDialog privacy = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Privacy Policy", shadowOf(privacy).getTitle().toString());

        privacy.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals("1.0.0", ConfigCache.getString("key_splash_privacy_showed"));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        TabLayout tabs = home.findViewById(R.id.home_tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Home", tabs.getTabAt(0).getText().toString());
    }

    @Test
    public void disagreeingClosesTheApp() {
        SplashActivity splash = launch();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertNull(ConfigCache.getString("key_splash_privacy_showed"));
    }
}
