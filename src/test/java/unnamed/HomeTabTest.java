/*
 * Drives the Home tab through Robolectric the way a user would. Each test may first edit the
 * in-memory cloud state that TuyaCloud holds, then starts the app through Launcher.startHome,
 * which stores the activity in the home field that every helper reads. Helpers turn views into
 * plain strings, such as the family title, room tab names, "name: status" device cards and
 * dashboard values, so assertions compare lists. Launcher's layout and idle must run after each
 * change so that RecyclerViews create their children and posted work finishes. Dialogs, popups and
 * started activities are read back through Robolectric shadows.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.Launcher.idle;
import static unnamed.Launcher.layout;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.network.TuyaCloud;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.dashboard.activity.DeviceInfoSortActivity;
import com.tuya.smart.deviceconfig.base.activity.ConfigAllDMSActivity;
import com.tuya.smart.uispecs.component.tab.PagerTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** The Home tab, opened the way the app starts: launcher, then the home activity it opens. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    /**
     * Set by start. Every helper below reads it, so start must run before any of them.
     */
    private HomeActivity home;

    private HomeActivity start() {
        home = Launcher.startHome();
        return home;
    }

    /**
     * Finds the entry with that id in the cloud state's homes array and returns the object held in
     * the array itself, so a put on it changes the state the app later loads. When no entry has
     * that id, the test fails instead of getting null.
     */
    private JSONObject cloudHome(long homeId) {
        // The loop variable shadows the home field: inside the loop it is a cloud entry, not the
        // activity.
        for (Object home : TuyaCloud.getInstance().state().getJSONArray("homes")) {
            if (((JSONObject) home).getLongValue("homeId") == homeId) {
                return (JSONObject) home;
            }
        }
        throw new AssertionError("no home " + homeId);
    }

    private String familyName() {
        return ((TextView) home.findViewById(R.id.toolbar_left_title)).getText().toString();
    }

    /**
     * Reads the tab titles in tab order. Index 0 is the All devices page, so room tabs start at
     * index 1.
     */
    private List<String> roomTabs() {
        PagerTab tabs = home.findViewById(R.id.pager_sliding_tab);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            names.add(tabs.getTabAt(i).getText().toString());
        }
        return names;
    }

    /**
     * Selects the current item again and lays out before searching, so the shown page has been
     * positioned. The shown page is the child whose left edge equals the pager's scroll offset; on
     * the 480-wide screen, page 2 has left 960 when scrollX is 960. Every child is checked because
     * the pager can keep neighbouring pages as children too.
     */
    private View currentPage() {
        ViewPager pager = home.findViewById(R.id.viewpager);
        selectRoom(pager.getCurrentItem());
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) {
                return page;
            }
        }
        throw new AssertionError("no page shown");
    }

    /**
     * Jumps without smooth scrolling so the page is in place at once. It then lays out and idles
     * so the new page's list binds its cards.
     */
    private void selectRoom(int position) {
        ViewPager pager = home.findViewById(R.id.viewpager);
        pager.setCurrentItem(position, false);
        layout(home);
    }

    /** "name: status" of each device card the shown room page holds. */
    private List<String> shownDevices() {
        // Only the cards the RecyclerView has laid out are its children, so on the 800-pixel
        // screen a long room lists only its visible cards.
        RecyclerView list = currentPage().findViewById(R.id.rv_room_devices);
        List<String> cards = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View card = list.getChildAt(i);
            cards.add(((TextView) card.findViewById(R.id.tv_dev_name)).getText() + ": "
                    + ((TextView) card.findViewById(R.id.tv_dev_status)).getText());
        }
        return cards;
    }

    /**
     * Fakes a downward drag at x=100 with one timestamp: ACTION_DOWN at y=10, ten ACTION_MOVE
     * events from y=40 to y=400 in steps of 40, then ACTION_UP at y=400. The gesture travels 390
     * pixels in total.
     */
    private static void pullDown(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 40; y <= 400; y += 40) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    @Test
    public void homeTabShowsTheCurrentHomesRoomsAndDevices() {
        start();
        assertEquals("My Home", familyName());
        // All devices leads the tabs, followed by the rooms in the order the home holds them.
        assertEquals(java.util.Arrays.asList("All devices", "Living Room", "Bedroom"), roomTabs());
        List<String> all = shownDevices();
        assertTrue(all.toString(), all.contains("Ceiling Light Switch: Off"));
        assertTrue(all.toString(), all.contains("Bedside Switch: On"));
        assertTrue(all.toString(), all.contains("Bedroom Thermometer: Online"));
        assertTrue(all.toString(), all.contains("Living Room Camera: Online"));

        // Position 2 is Bedroom, because position 0 is All devices. Its page must list only its
        // own two devices, in this order.
        selectRoom(2);
        List<String> bedroom = shownDevices();
        assertEquals(java.util.Arrays.asList("Bedside Switch: On", "Bedroom Thermometer: Online"), bedroom);
        // With a network available, the no-network tip stays gone; withoutNetworkTheTipShows
        // covers the other case.
        assertEquals(View.GONE, home.findViewById(R.id.tv_network_tip).getVisibility());
    }

    @Test
    public void pullToRefreshReloadsTheHomeFromTheCloud() {
        start();
        // Changes the device in the cloud after the home has loaded, so the new name and switch
        // state can only reach the screen through the refresh.
        TuyaCloud.getInstance().device("sw000000000000000001").getJSONObject("dps").put("1", true);
        TuyaCloud.getInstance().device("sw000000000000000001").put("name", "Hall Light");
        // Lays out first so the swipe container has a size and can receive the touch events.
        layout(home);
        pullDown(home.findViewById(R.id.swipe_layout_container));
        // Idles so the reload started by the refresh finishes, then lays out so the list rebinds
        // its cards.
        idle();
        layout(home);
        assertTrue(shownDevices().toString(), shownDevices().contains("Hall Light: On"));
    }

    @Test
    public void withoutNetworkTheTipShows() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the connectivity manager reports no connection before the
        // app starts, so the home sees the offline state when it is created.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        start();
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_network_tip).getVisibility());
        // The update icon is expected to show together with the tip.
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_update).getVisibility());
    }

    @Test
    public void aRoomWithoutDevicesShowsTheEmptyView() {
        // A room with no devices, added to home 1001 before start. Its displayOrder of 2 places it
        // after the two existing rooms, which makes it tab 3 behind All devices.
        JSONObject study = new JSONObject();
        study.put("roomId", 103);
        study.put("name", "Study");
        study.put("displayOrder", 2);
        cloudHome(1001).getJSONArray("rooms").add(study);
        start();
        assertEquals("Study", roomTabs().get(3));
        selectRoom(3);
        View page = currentPage();
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_room_empty).getVisibility());
        assertEquals("No devices in this room", ((TextView) page.findViewById(R.id.tv_room_empty)).getText().toString());
        // The empty text takes the list's place: the text is visible and the list is gone.
        assertEquals(View.GONE, page.findViewById(R.id.rv_room_devices).getVisibility());
    }

    @Test
    public void dashboardShowsWeatherAndIndoorValues() {
        start();
        TextView welcome = home.findViewById(R.id.tv_welcom);
        assertEquals("Sunny", welcome.getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.fl_dashboard).getVisibility());
        // The values are read from the dashboard's RecyclerView in child order.
        assertEquals(java.util.Arrays.asList("23.6℃", "48%"), dashboardValues());
    }

    /**
     * Lays out first, because the RecyclerView only has children once it has bound its items.
     * Returns an empty list when the dashboard binds nothing.
     */
    private List<String> dashboardValues() {
        RecyclerView values = home.findViewById(R.id.rv_deviceinfo_dashboard);
        layout(home);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < values.getChildCount(); i++) {
            shown.add(((TextView) values.getChildAt(i).findViewById(R.id.tv_dashboard_value)).getText().toString());
        }
        return shown;
    }

    /** From the launcher, a tap on the Home tab's dashboard: its indoor values page. */
    private DeviceInfoSortActivity openDashboardPage() {
        start();
        // The click starts the values page by intent. Robolectric only records that intent, so the
        // page is built from it here and then idled.
        home.findViewById(R.id.fl_dashboard).performClick();
        DeviceInfoSortActivity page = Robolectric.buildActivity(DeviceInfoSortActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        idle();
        return page;
    }

    /**
     * Reads the adapter items through getItemAtPosition up to getCount, so every item is covered
     * and not just the laid-out rows. Each item is taken by its toString.
     */
    private static List<String> listed(DeviceInfoSortActivity page) {
        ListView list = page.findViewById(R.id.dashboard_info_values);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            items.add(list.getItemAtPosition(i).toString());
        }
        return items;
    }

    @Test
    public void dashboardPageListsTheHomesIndoorValues() {
        DeviceInfoSortActivity page = openDashboardPage();
        // Each line has the form "label: value (device)". The home's single thermometer supplies
        // both values.
        assertEquals(java.util.Arrays.asList("Temperature: 23.6℃ (Bedroom Thermometer)", "Humidity: 48% (Bedroom Thermometer)"),
                listed(page));
        assertEquals("Sunny, 23°", ((TextView) page.findViewById(R.id.dashboard_info_weather)).getText().toString());
        assertEquals("Temperature unit: °C", ((TextView) page.findViewById(R.id.dashboard_info_unit)).getText().toString());
    }

    @Test
    public void choosingAnotherThermometerShowsItsValueOnTheDashboard() {
        // Adds a second thermometer to room 101 of home 1001 before start. Its dp 1 holds 215,
        // which the page is expected to show as 21.5℃.
        TuyaCloud.getInstance().state().getJSONArray("devices").add(JSONObject.parseObject("{devId:'th000000000000000002',"
                + "homeId:1001,roomId:101,name:'Hall Thermometer',productId:'thpid0000000001',isOnline:true,dps:{'1':215}}"));
        DeviceInfoSortActivity page = openDashboardPage();
        ((ListView) page.findViewById(R.id.dashboard_info_values)).performItemClick(null, 0, 0);
        AlertDialog devices = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Hall Thermometer", devices.getListView().getAdapter().getItem(1).toString());
        shadowOf(devices).clickOnItem(1);
        idle();
        assertEquals("Temperature: 21.5℃ (Hall Thermometer)", listed(page).get(0));
        // Finishing the page returns to the home. Its dashboard must then lead with the chosen
        // 21.5℃, then 48%, and still list the first thermometer's 23.6℃ last.
        page.finish();
        assertEquals(java.util.Arrays.asList("21.5℃", "48%", "23.6℃"), dashboardValues());
    }

    @Test
    public void aValueMovedToTheTopLeadsTheDashboard() {
        DeviceInfoSortActivity page = openDashboardPage();
        ListView list = page.findViewById(R.id.dashboard_info_values);
        // Calls the long-click listener directly for row 1, the humidity. Afterwards the home's
        // dashboard must show humidity first.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        idle();
        page.finish();
        assertEquals(java.util.Arrays.asList("48%", "23.6℃"), dashboardValues());
    }

    @Test
    public void withoutTheUsersUnitsThePageSaysSo() {
        // With the user's tempUnit set to 0 before start, the page shows its units-not-loaded
        // text, while both values are still listed.
        TuyaCloud.getInstance().state().getJSONObject("user").put("tempUnit", 0);
        DeviceInfoSortActivity page = openDashboardPage();
        assertEquals("The units could not be loaded", ((TextView) page.findViewById(R.id.dashboard_info_unit)).getText().toString());
        assertEquals(2, listed(page).size());
    }

    @Test
    public void dashboardAsksForTheLocationOfAHomeWithout() {
        // Empties geoName and zeroes lat and lon on home 1001 before start, so the dashboard has
        // no location and shows the tip asking for one.
        JSONObject myHome = cloudHome(1001);
        myHome.put("geoName", "");
        myHome.put("lat", 0);
        myHome.put("lon", 0);
        start();
        TextView tip = home.findViewById(R.id.tv_set_home_location);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals("Set the home location to see the weather", tip.getText().toString());
    }

    @Test
    public void afterSwitchingToAHomeWithoutSensorsTheDashboardShowsNoIndoorValues() {
        // Gives home 1002 a location so that, after the switch, only the lack of sensors differs
        // from the default home.
        JSONObject cottage = cloudHome(1002);
        cottage.put("geoName", "Hangzhou");
        cottage.put("lat", 30.28);
        cottage.put("lon", 120.15);
        start();
        // Tapping the family title opens a dialog of homes; item 1 is the second home.
        home.findViewById(R.id.toolbar_left_title).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        idle();
        assertEquals(View.VISIBLE, home.findViewById(R.id.fl_dashboard).getVisibility());
        // An empty list: the dashboard frame is shown but binds no values.
        assertEquals(java.util.Arrays.asList(), dashboardValues());
    }

    @Test
    public void choosingAnotherFamilyShowsItsRoomsAndDevices() {
        start();
        home.findViewById(R.id.toolbar_left_title).performClick();
        AlertDialog families = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Holiday Cottage", families.getListView().getAdapter().getItem(1).toString());
        shadowOf(families).clickOnItem(1);
        idle();
        layout(home);

        assertEquals("Holiday Cottage", familyName());
        assertEquals(java.util.Arrays.asList("All devices", "Kitchen"), roomTabs());
        assertEquals(java.util.Arrays.asList("Kitchen Switch: Offline"), shownDevices());
        // Checks the family service's current home id as well as the screen, so the switch must
        // reach the service too.
        AbsFamilyService family = (AbsFamilyService) ServiceManager.getInstance().findService(AbsFamilyService.class.getName());
        assertEquals(1002, family.getCurrentHomeId());
        // Home 1002 keeps its default state here, and the location tip is expected to show.
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_set_home_location).getVisibility());
    }

    @Test
    public void afterALaterRoomTheNewHomeOpensOnItsAllDevicesPage() {
        // A third home with two rooms and one device in Porch. It becomes item 2 in the homes
        // dialog.
        TuyaCloud.getInstance().state().getJSONArray("homes").add(JSONObject.parseObject("{homeId:1003,name:'Beach House',"
                + "rooms:[{roomId:301,name:'Porch',displayOrder:0},{roomId:302,name:'Garage',displayOrder:1}]}"));
        TuyaCloud.getInstance().state().getJSONArray("devices").add(JSONObject.parseObject("{devId:'sw000000000000000009',"
                + "homeId:1003,roomId:301,name:'Porch Lamp',productId:'swpid0000000001',isOnline:true,dps:{'1':true}}"));
        start();
        // Moves to page 2 before the switch. The new home must then open on page 0 rather than
        // keep the earlier position.
        selectRoom(2);
        home.findViewById(R.id.toolbar_left_title).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        idle();
        layout(home);
        assertEquals(java.util.Arrays.asList("All devices", "Porch", "Garage"), roomTabs());
        assertEquals(0, ((ViewPager) home.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals(java.util.Arrays.asList("Porch Lamp: On"), shownDevices());
    }

    @Test
    public void roomMenuSwitchesTheLayoutAndOpensRoomManagement() {
        start();
        // Room lists start with a grid layout; menu item 0 must replace it with a layout manager
        // that is not a GridLayoutManager.
        assertTrue(((RecyclerView) currentPage().findViewById(R.id.rv_room_devices)).getLayoutManager() instanceof GridLayoutManager);
        home.findViewById(R.id.iv_room_set).performClick();
        menuItem(0).performClick();
        layout(home);
        RecyclerView.LayoutManager manager = ((RecyclerView) currentPage().findViewById(R.id.rv_room_devices)).getLayoutManager();
        assertFalse(manager instanceof GridLayoutManager);

        // Maps the room_manage route to a plain Activity, so the class of the started intent shows
        // that menu item 2 used that route.
        UrlRouter.register("room_manage", Activity.class);
        home.findViewById(R.id.iv_room_set).performClick();
        menuItem(2).performClick();
        assertEquals(Activity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The room menu is a PopupWindow whose content view is a RecyclerView. layout(home) does not
     * reach the popup, so it is measured and laid out here at 480 wide and up to 800 tall, which
     * makes its rows exist as children.
     */
    private View menuItem(int position) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView items = (RecyclerView) popup.getContentView();
        items.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        items.layout(0, 0, 480, items.getMeasuredHeight());
        return items.getChildAt(position);
    }

    @Test
    public void addDeviceGoesToTheAddDeviceRoute() {
        start();
        View add = home.findViewById(R.id.toolbar_menu_main);
        add.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ConfigAllDMSActivity.class.getName(), next.getComponent().getClassName());
        // Builds the add-device activity from the recorded intent; it must still be open after
        // setup.
        assertFalse(Robolectric.buildActivity(ConfigAllDMSActivity.class, next).setup().get().isFinishing());
    }

    @Test
    public void withoutAHomeTheAvatarShowsAndOpensPersonalInfo() {
        // An empty homes array leaves the user without a home before start.
        TuyaCloud.getInstance().state().put("homes", new JSONArray());
        start();
        ViewGroup toolbar = home.findViewById(R.id.toolbar_top_view);
        // The avatar is the toolbar's first child and shows in place of the hidden family title.
        View avatar = toolbar.getChildAt(0);
        assertEquals(View.VISIBLE, avatar.getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.toolbar_left_title).getVisibility());
        // Maps the personal_info route to a plain Activity so the click's target can be identified
        // by class.
        UrlRouter.register("personal_info", Activity.class);
        avatar.performClick();
        assertEquals(Activity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
