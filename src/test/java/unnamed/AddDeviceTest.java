package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tuya.smart.deviceconfig.base.activity.ConfigAllDMSActivity;
import com.tuya.smart.deviceconfig.ez.activity.DeviceEzConfigActivity;
import com.tuya.smart.deviceconfig.result.activity.ConfigDeviceWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The add-device page, opened the way the app opens it: launcher, home, then the Home tab's "+". */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceTest {

    private ConfigAllDMSActivity page;

    @Before
    public void privacyAccepted() {
        ConfigCache.putString("key_splash_privacy_showed", "1.0.0");
    }

    private ConfigAllDMSActivity openAddDevice() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        idle();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        idle();
        home.findViewById(R.id.toolbar_menu_main).performClick();
        page = Robolectric.buildActivity(ConfigAllDMSActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        idle();
        return page;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private void layout() {
        View root = page.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        idle();
    }

    /** Picks a catalogue tab, then the device type of that name. */
    private void pick(int tab, String name) {
        layout();
        ((RecyclerView) page.findViewById(R.id.config_left_list)).getChildAt(tab).performClick();
        layout();
        RecyclerView items = page.findViewById(R.id.config_right_list);
        for (int i = 0; i < items.getChildCount(); i++) {
            TextView title = items.getChildAt(i).findViewById(R.id.config_right_item_tv);
            if (title != null && name.equals(title.getText().toString())) {
                items.getChildAt(i).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no " + name + " in the catalogue");
    }

    @Test
    public void aSmartPlugFromTheCatalogueReachesItsEzPage() {
        openAddDevice();
        pick(0, "Smart Plug");
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(DeviceEzConfigActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theScansHelpLinkOpensItsWebPage() {
        openAddDevice();
        page.findViewById(R.id.config_tab_scan).performClick();
        page.findViewById(R.id.config_free_check).performClick();
        idle();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(ConfigDeviceWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://example.com/help/method", next.getStringExtra("Uri"));
    }
}
