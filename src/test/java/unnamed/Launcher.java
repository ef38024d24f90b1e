package unnamed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.network.TuyaCloudPairing;
import com.tuya.smart.deviceconfig.base.activity.ConfigAllDMSActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Starts the app in a test as Android does: the launcher's activity, then the home it opens. */
final class Launcher {
    /**
     * Only static helpers; never instantiated.
     */
    private Launcher() {
    }

    /** The splash screen, built from the launcher's intent. */
    static SplashActivity splash() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    /** With the privacy policy accepted earlier: the splash screen, then the home it opens. */
    static HomeActivity startHome() {
        return startHomeController().get();
    }

    static ActivityController<HomeActivity> startHomeController() {
        // Must be set before splash() reads it at launch. Without it, the splash does not go on to
        // home.
        ConfigCache.putString("key_splash_privacy_showed", "1.0.0");
        SplashActivity splash = splash();
        // Lets the splash run its delayed start of home, which records the next intent.
        idle();
        // Robolectric never starts the next activity by itself, so home is built from the recorded
        // intent.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        idle();
        return home;
    }

    /** Runs the main looper's work of the next two seconds. */
    static void idle() {
        idle(2);
    }

    static void idle(int seconds) {
        // Advances the looper clock, running every post due within that span, including delayed
        // ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Lays the page's window out on a 480 x 800 screen, as it is drawn, then runs the looper's next two seconds. */
    static void layout(Activity page) {
        layout(page.getWindow().getDecorView(), 800);
    }

    static void layout(View root, int height) {
        // The exact 480-pixel width and given height fix child positions, which currentPage and
        // the card lookups rely on.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, height);
        // Runs work that layout posts, such as adapter updates.
        idle();
    }

    /** The Home tab's device card of that name on the first room page, laid out 4000 pixels tall; or null. */
    static View card(HomeActivity home, String name) {
        // 4000 pixels tall so every card is laid out and can be found by name.
        layout(home.getWindow().getDecorView(), 4000);
        RecyclerView list = ((ViewPager) home.findViewById(R.id.viewpager)).getChildAt(0).findViewById(R.id.rv_room_devices);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.tv_dev_name)).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Runs the main looper while background threads post back to it, until the condition holds; fails if it never does. */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 20 ms sleep and 100 ms looper time: about 4 s of real time and 20
        // s of looper time.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Checks again after the last round, so a condition met then still passes.
        assertTrue(done.getAsBoolean());
    }

    /** On the add-device catalogue: the tab, then the device type of that name, tapped. */
    static void pick(ConfigAllDMSActivity catalogue, int tab, String name) {
        layout(catalogue);
        ((RecyclerView) catalogue.findViewById(R.id.config_left_list)).getChildAt(tab).performClick();
        layout(catalogue);
        RecyclerView items = catalogue.findViewById(R.id.config_right_list);
        for (int i = 0; i < items.getChildCount(); i++) {
            TextView title = items.getChildAt(i).findViewById(R.id.config_right_item_tv);
            // Children without a title view are skipped.
            if (title != null && name.equals(title.getText().toString())) {
                items.getChildAt(i).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no " + name + " in the catalogue");
    }

    /** Another device waiting in pairing mode: a copy of the data file's waiting device at that index. */
    static JSONObject waiting(int index, String devId, String name) {
        // Changing the clone's own keys leaves the device at that index unchanged. The copy is
        // appended, so pairing sees both.
        JSONObject device = (JSONObject) TuyaCloudPairing.waiting().getJSONObject(index).clone();
        device.put("devId", devId);
        // A uuid derived from the devId, "x" giving "xuuid", keeps each added device distinct.
        device.put("uuid", devId + "uuid");
        device.put("name", name);
        TuyaCloudPairing.waiting().add(device);
        return device;
    }
}
