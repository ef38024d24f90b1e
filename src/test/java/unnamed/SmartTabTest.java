package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.network.TuyaCloud;
import com.tuya.smart.scene.main.activity.MatrixSceneExecuteActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The Smart tab and the scene pages it opens, reached as the app reaches them: launcher, home, Smart tab. */
@RunWith(RobolectricTestRunner.class)
public class SmartTabTest {

    private HomeActivity home;

    @Before
    public void privacyAccepted() {
        ConfigCache.putString("key_splash_privacy_showed", "1.0.0");
    }

    private HomeActivity startOnSmartTab() {
        start();
        return smartTab();
    }

    private void start() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        idle();
        home = Robolectric.buildActivity(HomeActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        idle();
    }

    private HomeActivity smartTab() {
        ((TabLayout) home.findViewById(R.id.home_tabs)).getTabAt(1).select();
        layout();
        return home;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private void layout() {
        View root = home.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        idle();
    }

    /** The list of the Smart tab's page: 0 tap-to-run, 1 automation. */
    private RecyclerView list(int page) {
        ((ViewPager) home.findViewById(R.id.scene_viewpager)).setCurrentItem(page, false);
        layout();
        for (android.support.v4.app.Fragment tab : home.getSupportFragmentManager().findFragmentByTag("tab_smart")
                .getChildFragmentManager().getFragments()) {
            if (tab.getArguments().getInt("type") == page) {
                return (RecyclerView) tab.getView();
            }
        }
        throw new AssertionError("no page " + page);
    }

    private List<String> scenes(int page) {
        RecyclerView list = list(page);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return rows;
    }

    private View row(int page, int position) {
        return list(page).getChildAt(position);
    }

    private static JSONObject scene(String id) {
        for (Object scene : TuyaCloud.getInstance().state().getJSONArray("scenes")) {
            if (id.equals(((JSONObject) scene).getString("id"))) {
                return (JSONObject) scene;
            }
        }
        return null;
    }

    @Test
    public void smartTabListsTheHomesScenes() {
        startOnSmartTab();
        assertEquals(View.GONE, home.getSupportFragmentManager().findFragmentByTag("tab_home").getView().getVisibility());
        assertEquals(Arrays.asList("Good night", "Wake up"), scenes(0));
        assertEquals(Arrays.asList("Too warm: light on (on)"), scenes(1));
    }

    @Test
    public void afterAFamilySwitchTheSmartTabListsTheNewHomesScenes() {
        TuyaCloud.getInstance().state().getJSONArray("scenes").add(JSON.parseObject(
                "{\"id\":\"sc9\",\"homeId\":1002,\"name\":\"Leave the cottage\",\"enabled\":true,\"conditions\":[],\"actions\":[]}"));
        startOnSmartTab();
        ((TabLayout) home.findViewById(R.id.home_tabs)).getTabAt(0).select();
        home.findViewById(R.id.toolbar_left_title).performClick();
        AlertDialog families = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(families).clickOnItem(1);
        idle();
        smartTab();
        assertEquals(Arrays.asList("Leave the cottage"), scenes(0));
        assertEquals(Arrays.asList(), scenes(1));
    }

    @Test
    public void runningATapToRunSceneSwitchesItsDevices() {
        startOnSmartTab();
        row(0, 0).performClick();
        idle();
        assertEquals(false, TuyaCloud.getInstance().device("sw000000000000000001").getJSONObject("dps").get("1"));
        TuyaCloud.getInstance().device("sw000000000000000002").getJSONObject("dps").put("1", false);
        row(0, 1).performClick();
        idle();
        assertEquals(true, TuyaCloud.getInstance().device("sw000000000000000002").getJSONObject("dps").get("1"));
    }

    @Test
    public void tappingAnAutomationSwitchesItOffAndOn() {
        startOnSmartTab();
        row(1, 0).performClick();
        idle();
        assertEquals(false, scene("sc3").getBooleanValue("enabled"));
        assertEquals(Arrays.asList("Too warm: light on (off)"), scenes(1));
        row(1, 0).performClick();
        idle();
        assertTrue(scene("sc3").getBooleanValue("enabled"));
        assertEquals(Arrays.asList("Too warm: light on (on)"), scenes(1));
    }

    private static List<String> rows(MatrixSceneExecuteActivity page) {
        RecyclerView list = (RecyclerView) ((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText() + ": "
                    + ((TextView) list.getChildAt(i).findViewById(R.id.tv_state)).getText());
        }
        return rows;
    }

    @Test
    public void runningASceneShowsEachTaskDoneAfterItsDelay() {
        startOnSmartTab();
        row(0, 1).performClick();
        MatrixSceneExecuteActivity page = Robolectric.buildActivity(MatrixSceneExecuteActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        idle();
        assertEquals("Wake up", page.getTitle());
        assertEquals(Arrays.asList("Bedside Switch: Done", "Ceiling Light Switch: Delay 30s"), rows(page));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(Arrays.asList("Bedside Switch: Done", "Ceiling Light Switch: Done"), rows(page));
    }

    @Test
    public void aTaskItsDeviceRefusesTimesOut() {
        TuyaCloud.getInstance().state().getJSONArray("scenes").add(0, JSON.parseObject("{\"id\":\"sc9\",\"homeId\":1001,\"name\":\"Cool down\","
                + "\"conditions\":[],\"actions\":[{\"id\":\"a9\",\"actionExecutor\":\"dpIssue\",\"entityId\":\"th000000000000000001\",\"executorProperty\":{\"1\":200}}]}"));
        startOnSmartTab();
        row(0, 0).performClick();
        MatrixSceneExecuteActivity page = Robolectric.buildActivity(MatrixSceneExecuteActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        idle();
        assertEquals(Arrays.asList("Bedroom Thermometer: Running"), rows(page));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(Arrays.asList("Bedroom Thermometer: Timed out"), rows(page));
    }

    @Test
    public void aFailedFirstLoadShowsTheErrorAndAnEmptyList() {
        start();
        TuyaCloud.getInstance().state().remove("user");
        smartTab();
        assertEquals("session invalid", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(), scenes(0));
    }
}
