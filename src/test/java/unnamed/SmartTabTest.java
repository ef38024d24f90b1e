/*
 * Drives the home screen's Smart tab and the scene pages it opens through Robolectric, reading and
 * changing scene and device data in the TuyaCloud singleton's state. Tests usually add scenes or
 * devices to that state before home starts, then check both the screens and the state for the
 * result of taps and drags. Helpers select tab 1, switch the inner ViewPager and find the child
 * fragment whose "type" argument matches the page to read its RecyclerView rows. Activities the
 * app starts are not launched on their own: each is built from
 * shadowOf(...).getNextStartedActivity() and set up by hand, and Launcher.idle lets cloud replies
 * and scene delays run.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.Launcher.idle;
import static unnamed.Launcher.layout;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.network.TuyaCloud;
import com.tuya.smart.scene.action.activity.DelayActivity;
import com.tuya.smart.scene.action.activity.DeviceChooseActivity;
import com.tuya.smart.scene.condition.activity.ConditionCreateListActivity;
import com.tuya.smart.scene.condition.activity.ConditionValueOperatorActivity;
import com.tuya.smart.scene.edit.activity.SmartAddActivity;
import com.tuya.smart.scene.main.activity.MatrixSceneExecuteActivity;
import com.tuya.smart.scene.main.activity.SceneSortActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The Smart tab and the scene pages it opens, reached as the app reaches them: launcher, home, Smart tab. */
@RunWith(RobolectricTestRunner.class)
public class SmartTabTest {

    /**
     * Set by start() or by the recreate test; every list and row helper reads it, so one of them
     * has to run first.
     */
    private HomeActivity home;

    private HomeActivity startOnSmartTab() {
        start();
        return smartTab();
    }

    private void start() {
        home = Launcher.startHome();
    }

    /**
     * Selects the second tab (index 1) and lays home out so the Smart fragment's views are
     * measured before rows are read.
     */
    private HomeActivity smartTab() {
        ((TabLayout) home.findViewById(R.id.home_tabs)).getTabAt(1).select();
        layout(home);
        return home;
    }

    /** The list of the Smart tab's page: 0 tap-to-run, 1 automation. */
    private RecyclerView list(int page) {
        ((ViewPager) home.findViewById(R.id.scene_viewpager)).setCurrentItem(page, false);
        // The page is switched without animation and laid out before its child fragments are
        // searched.
        layout(home);
        for (android.support.v4.app.Fragment tab : home.getSupportFragmentManager().findFragmentByTag("tab_smart")
                .getChildFragmentManager().getFragments()) {
            // Pages are matched by their "type" argument rather than by position, so the search
            // does not depend on the order getFragments returns; the fragment's root view is
            // itself the list.
            if (tab.getArguments().getInt("type") == page) {
                return (RecyclerView) tab.getView();
            }
        }
        // No child fragment carries the requested type.
        throw new AssertionError("no page " + page);
    }

    private List<String> scenes(int page) {
        // Only rows attached as children after layout are read, and each row has to be a TextView.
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

    /**
     * Scans the cloud state's scenes for the id; null means the scene is gone, which the delete
     * check relies on.
     */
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
        // A scene of home 1001 with one condition is added and is expected on page 0 after the two
        // scenes already there.
        TuyaCloud.getInstance().state().getJSONArray("scenes").add(JSON.parseObject(
                "{\"id\":\"sc9\",\"homeId\":1001,\"name\":\"Run by tap\",\"conditions\":[{\"entityType\":99}],\"actions\":[]}"));
        startOnSmartTab();
        // After switching tabs the home tab's fragment view must be GONE.
        assertEquals(View.GONE, home.getSupportFragmentManager().findFragmentByTag("tab_home").getView().getVisibility());
        assertEquals(Arrays.asList("Good night", "Wake up", "Run by tap"), scenes(0));
        // Automation rows read "name (on)" or "name (off)" from the scene's enabled flag.
        assertEquals(Arrays.asList("Too warm: light on (on)"), scenes(1));
    }

    @Test
    public void afterAFamilySwitchTheSmartTabListsTheNewHomesScenes() {
        // This scene belongs to home 1002, so it shows only after the family switch.
        TuyaCloud.getInstance().state().getJSONArray("scenes").add(JSON.parseObject(
                "{\"id\":\"sc9\",\"homeId\":1002,\"name\":\"Leave the cottage\",\"enabled\":true,\"conditions\":[],\"actions\":[]}"));
        startOnSmartTab();
        ((TabLayout) home.findViewById(R.id.home_tabs)).getTabAt(0).select();
        // The family picker is the left toolbar title on the home tab, so the test returns to tab
        // 0 first; item 1 picks the second family, and idle lets its data load.
        home.findViewById(R.id.toolbar_left_title).performClick();
        AlertDialog families = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(families).clickOnItem(1);
        idle();
        smartTab();
        assertEquals(Arrays.asList("Leave the cottage"), scenes(0));
        // The switched-to home has no automations, so page 1 must be empty.
        assertEquals(Arrays.asList(), scenes(1));
    }

    @Test
    public void aRecreatedHomeStillShowsTheSmartTab() {
        ActivityController<HomeActivity> controller = Launcher.startHomeController();
        home = controller.get();
        smartTab();
        // After recreate the restored activity must still report tab 1 selected, and selecting tab
        // 0 must hide the fragment found under "tab_smart".
        home = controller.recreate().get();
        idle();
        TabLayout tabs = home.findViewById(R.id.home_tabs);
        assertEquals(1, tabs.getSelectedTabPosition());
        tabs.getTabAt(0).select();
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("tab_smart").isHidden());
    }

    @Test
    public void tappingAnAutomationSwitchesItOffAndOn() {
        startOnSmartTab();
        // A tap on the automation row toggles it; idle lets the cloud update finish before both
        // the cloud state and the row text are checked, and a second tap turns it back on.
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
        // The execute page's content root holds the list as its first child; Launcher.layout with
        // 800 runs before reading so the rows are attached, and each row reads "title: state".
        RecyclerView list = (RecyclerView) ((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        layout(list, 800);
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
        // Row 1 of page 0 is "Wake up"; its click starts the execute page, which is then built
        // from the recorded intent.
        row(0, 1).performClick();
        idle(0);
        MatrixSceneExecuteActivity page = Robolectric.buildActivity(MatrixSceneExecuteActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        idle();
        assertEquals("Wake up", page.getTitle());
        // The first task finishes at once while the second waits out its 30 s delay, so switch DP
        // 1 is still false; after idle(30) both are Done and the DP reads true.
        assertEquals(Arrays.asList("Bedside Switch: Done", "Ceiling Light Switch: Delay 30s"), rows(page));
        assertEquals(false, TuyaCloud.getInstance().device("sw000000000000000001").getJSONObject("dps").get("1"));
        idle(30);
        assertEquals(Arrays.asList("Bedside Switch: Done", "Ceiling Light Switch: Done"), rows(page));
        assertEquals(true, TuyaCloud.getInstance().device("sw000000000000000001").getJSONObject("dps").get("1"));
    }

    @Test
    public void aTaskItsDeviceRefusesTimesOut() {
        // Inserted at index 0 so it becomes row 0: one dpIssue action sent to the thermometer.
        TuyaCloud.getInstance().state().getJSONArray("scenes").add(0, JSON.parseObject("{\"id\":\"sc9\",\"homeId\":1001,\"name\":\"Cool down\","
                + "\"conditions\":[],\"actions\":[{\"id\":\"a9\",\"actionExecutor\":\"dpIssue\",\"entityId\":\"th000000000000000001\",\"executorProperty\":{\"1\":200}}]}"));
        startOnSmartTab();
        row(0, 0).performClick();
        MatrixSceneExecuteActivity page = Robolectric.buildActivity(MatrixSceneExecuteActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        idle();
        // The task stays Running until idle(10) has passed, then shows Timed out.
        assertEquals(Arrays.asList("Bedroom Thermometer: Running"), rows(page));
        idle(10);
        assertEquals(Arrays.asList("Bedroom Thermometer: Timed out"), rows(page));
    }

    private SceneSortActivity openSort(int page) {
        // Switches to the page first so the settings button opens sorting for that page's scenes.
        list(page);
        home.findViewById(R.id.iv_setting).performClick();
        SceneSortActivity sort = Robolectric.buildActivity(SceneSortActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        sortList(sort);
        return sort;
    }

    private static RecyclerView sortList(SceneSortActivity sort) {
        // Lays the sort page out on every read so the list's children reflect the latest drag or
        // swipe.
        layout(sort);
        return sort.findViewById(R.id.rv_scene_sort);
    }

    private static List<String> sorted(SceneSortActivity sort) {
        RecyclerView list = sortList(sort);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.scene_name)).getText().toString());
        }
        return names;
    }

    /** A finger from (x, y) moved by dx, dy in small steps and lifted. */
    private static void drag(SceneSortActivity sort, float x, float y, float dx, float dy) {
        // The move runs in 10 equal steps 16 ms apart; for dy 250 each step goes 25 further down.
        // The list is laid out between steps so the dragged and displaced rows take their new
        // places, and idle(3) after the lift lets the settle animation finish.
        RecyclerView list = sortList(sort);
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            now += 16;
            list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x + dx * step / 10, y + dy * step / 10, 0));
            sortList(sort);
        }
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 16, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        idle(3);
    }

    @Test
    public void dragToReorderAndSaveThenSwipeToDelete() {
        TuyaCloud.getInstance().state().getJSONArray("scenes").add(JSON.parseObject(
                "{\"id\":\"sc9\",\"homeId\":1001,\"name\":\"Movie time\",\"conditions\":[],\"actions\":[]}"));
        startOnSmartTab();
        SceneSortActivity sort = openSort(0);
        assertEquals(Arrays.asList("Good night", "Wake up", "Movie time"), sorted(sort));
        View first = sortList(sort).getChildAt(0);
        View handle = first.findViewById(R.id.sort_btn);
        // The finger starts on the first row's sort handle and moves down 2.5 row heights,
        // carrying "Good night" past both other rows to the end.
        drag(sort, handle.getLeft() + handle.getWidth() / 2f, first.getTop() + handle.getTop() + handle.getHeight() / 2f, 0, first.getHeight() * 2.5f);
        assertEquals(Arrays.asList("Wake up", "Movie time", "Good night"), sorted(sort));
        // Saving must close the sort page and reorder page 0 of the Smart tab the same way.
        sort.findViewById(R.id.btn_save).performClick();
        idle();
        assertTrue(sort.isFinishing());
        layout(home);
        assertEquals(Arrays.asList("Wake up", "Movie time", "Good night"), scenes(0));

        sort = openSort(0);
        View second = sortList(sort).getChildAt(1);
        // A 400-pixel leftward swipe on row 1 ("Movie time") deletes it from the sort list, from
        // the cloud state (sc9 is gone) and from the Smart tab.
        drag(sort, 100, second.getTop() + second.getHeight() / 2f, -400, 0);
        assertEquals(Arrays.asList("Wake up", "Good night"), sorted(sort));
        assertEquals(null, scene("sc9"));
        layout(home);
        assertEquals(Arrays.asList("Wake up", "Good night"), scenes(0));
    }

    /** The Smart tab's "+": the add-scene page it opens. */
    private org.robolectric.android.controller.ActivityController<SmartAddActivity> openAdd() {
        startOnSmartTab();
        // The "+" button sits in the Smart fragment's own view; the add page is set up from the
        // intent the click records.
        home.getSupportFragmentManager().findFragmentByTag("tab_smart").getView().findViewById(R.id.toolbar_menu_main).performClick();
        return Robolectric.buildActivity(SmartAddActivity.class, shadowOf(home).getNextStartedActivity()).setup();
    }

    @Test
    public void createASceneOpensItsPickersAndListsADevicesConditions() {
        SmartAddActivity add = openAdd().get();
        add.findViewById(R.id.tv_condition_device).performClick();
        Intent picker = shadowOf(add).getNextStartedActivity();
        assertEquals(DeviceChooseActivity.class.getName(), picker.getComponent().getClassName());
        // The condition device picker is started with type 2, the task device picker with type 1,
        // and the delay entry opens DelayActivity.
        assertEquals(2, picker.getIntExtra("type", -1));
        add.findViewById(R.id.tv_task_device).performClick();
        assertEquals(1, shadowOf(add).getNextStartedActivity().getIntExtra("type", -1));
        add.findViewById(R.id.tv_task_delay).performClick();
        assertEquals(DelayActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());

        DeviceChooseActivity chooser = Robolectric.buildActivity(DeviceChooseActivity.class, picker).setup().get();
        android.widget.ListView devices = (android.widget.ListView) ((android.view.ViewGroup) chooser.findViewById(android.R.id.content)).getChildAt(0);
        // The picker lists 5 devices, the 4th being the thermometer; picking it opens its
        // condition list of 3 entries, and choosing one passes that condition as JSON in
        // extra_operate_data.
        assertEquals(5, devices.getCount());
        assertEquals("Bedroom Thermometer", devices.getItemAtPosition(3));
        shadowOf(devices).performItemClick(3);
        ConditionCreateListActivity conditions = Robolectric.buildActivity(ConditionCreateListActivity.class,
                shadowOf(chooser).getNextStartedActivity()).setup().get();
        idle();
        android.widget.ListView list = (android.widget.ListView) ((android.view.ViewGroup) conditions.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(3, list.getCount());
        assertEquals("Temperature", list.getItemAtPosition(0));
        assertEquals("Battery", list.getItemAtPosition(2));
        shadowOf(list).performItemClick(0);
        Intent value = shadowOf(conditions).getNextStartedActivity();
        assertEquals(ConditionValueOperatorActivity.class.getName(), value.getComponent().getClassName());
        assertEquals("Temperature", JSON.parseObject(value.getStringExtra("extra_operate_data")).getString("name"));
    }

    @Test
    public void theWeatherEntryListsTheWeatherConditionsOfTheHomesCity() {
        SmartAddActivity add = openAdd().get();
        add.findViewById(R.id.tv_condition_weather).performClick();
        ConditionCreateListActivity weather = Robolectric.buildActivity(ConditionCreateListActivity.class, shadowOf(add).getNextStartedActivity()).setup().get();
        idle();
        android.widget.ListView list = (android.widget.ListView) ((android.view.ViewGroup) weather.findViewById(android.R.id.content)).getChildAt(0);
        List<Object> shown = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            shown.add(list.getItemAtPosition(i));
        }
        // The weather entry's list must hold exactly these eight entries, in this order.
        assertEquals(Arrays.asList("Temperature", "Humidity", "Weather", "PM2.5", "Air quality", "Sunrise/Sunset", "Schedule",
                "When a device state changes"), shown);
        shadowOf(list).performItemClick(0);
        // The chosen weather condition carries the home's city name in its extraInfo.
        assertEquals("Hangzhou", JSON.parseObject(shadowOf(weather).getNextStartedActivity().getStringExtra("extra_operate_data"))
                .getJSONObject("extraInfo").getString("cityName"));
    }

    @Test
    public void aDoorLockConditionSavesTheMembersComingHome() {
        // A lock device is added to home 1001 so its condition list ends with the member entry.
        TuyaCloud.getInstance().state().getJSONArray("devices").add(JSON.parseObject("{\"devId\":\"lk000000000000000001\",\"homeId\":1001,"
                + "\"roomId\":101,\"name\":\"Front Door Lock\",\"productId\":\"swpid0000000001\",\"category\":\"ms\",\"isOnline\":true,\"dps\":{\"1\":false}}"));
        org.robolectric.android.controller.ActivityController<SmartAddActivity> add = openAdd();
        // The condition list is opened directly with the lock's devId instead of through the
        // device picker.
        Intent device = new Intent(add.get(), ConditionCreateListActivity.class).putExtra("devId", "lk000000000000000001");
        ConditionCreateListActivity conditions = Robolectric.buildActivity(ConditionCreateListActivity.class, device).setup().get();
        idle();
        android.widget.ListView list = (android.widget.ListView) ((android.view.ViewGroup) conditions.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Member comes home", list.getItemAtPosition(list.getCount() - 1));
        shadowOf(list).performItemClick(list.getCount() - 1);
        DeviceChooseActivity lock = Robolectric.buildActivity(DeviceChooseActivity.class, shadowOf(conditions).getNextStartedActivity()).setup().get();
        idle();
        android.widget.ListView members = lock.findViewById(R.id.lv_members);
        // Member row 1 is checked and saved, which must close the member page.
        assertEquals("Anna", members.getItemAtPosition(1));
        members.setItemChecked(1, true);
        lock.findViewById(R.id.btn_save).performClick();
        assertTrue(lock.isFinishing());
        // Pausing and resuming the add page makes it show the new condition, whose expression is
        // read from the scene SceneCacheManager holds.
        add.pause().resume();
        assertEquals("Member comes home:Front Door Lock", ((TextView) add.get().findViewById(R.id.tv_conditions)).getText().toString());
        assertEquals("[[[\"$devId\",\"lockRecognition\",\"$allData\"],\"inRange\",\"2\"]]",
                JSON.toJSONString(SceneCacheManager.getInstance().getCurrentScene().getConditions().get(0).getExpr()));
    }

    @Test
    public void aFailedFirstLoadShowsTheErrorAndAnEmptyList() {
        start();
        // The user is removed after home starts but before the Smart tab is first opened, so that
        // first load fails: the error text shows as a toast and page 0 stays empty.
        TuyaCloud.getInstance().state().remove("user");
        smartTab();
        assertEquals("session invalid", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(), scenes(0));
    }
}
