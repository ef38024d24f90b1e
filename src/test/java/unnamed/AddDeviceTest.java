/*
 * Robolectric tests of adding devices from the add-device page, which is reached by tapping the
 * home toolbar menu and building whatever activity that tap started. The TuyaCloud singleton's
 * JSON state serves as the backend. Tests seed devices, products and gateways into it before
 * opening the page, and afterwards read homeId, parentId or clickNumber from it to tell bound
 * records from unbound ones. The page and foundPage fields carry the open activities between
 * helpers, so scan or openAddDevice must run before bubbles, and bindAllBut must run before
 * anything reads foundPage. Results that arrive later are awaited with Launcher.waitUntil rather
 * than asserted at once.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.Launcher.idle;
import static unnamed.Launcher.pick;
import static unnamed.Launcher.waiting;
import static unnamed.Launcher.waitUntil;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.network.TuyaCloud;
import com.tuya.smart.deviceconfig.auto.activity.FreeScanConfigCompleteActivity;
import com.tuya.smart.deviceconfig.auto.activity.ScanConfigFindDeviceActivity;
import com.tuya.smart.deviceconfig.base.activity.ConfigAllDMSActivity;
import com.tuya.smart.deviceconfig.base.activity.DeviceGatewayChooseActivity;
import com.tuya.smart.deviceconfig.ez.activity.DeviceEzConfigActivity;
import com.tuya.smart.deviceconfig.result.activity.ConfigDeviceWebViewActivity;
import com.tuya.smart.deviceconfig.sub.activity.DeviceGWSubConfigActivity;
import com.tuya.smart.deviceconfig.wired.activity.DeviceWcConfigActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.ArrayList;
import java.util.List;

/** The add-device page, opened the way the app opens it: launcher, home, then the Home tab's "+". */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceTest {

    /**
     * Set only by openAddDevice and read by bubbles, bindAllBut and the tests; a test that never
     * opened the page finds null here.
     */
    private ConfigAllDMSActivity page;
    /**
     * Set only by bindAllBut, so any assertion on the completion page must follow that call.
     */
    private ScanConfigFindDeviceActivity foundPage;

    /**
     * Goes the way a user would: Launcher.startHome, then the toolbar menu click, then builds the
     * activity from the intent that click recorded. setup() takes it through create, start and
     * resume, so its views exist when the caller looks them up.
     */
    private ConfigAllDMSActivity openAddDevice() {
        HomeActivity home = Launcher.startHome();
        home.findViewById(R.id.toolbar_menu_main).performClick();
        // getNextStartedActivity also removes the intent from the home's queue, so it can be read
        // here only once.
        page = Robolectric.buildActivity(ConfigAllDMSActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        idle();
        return page;
    }

    @Test
    public void theScansHelpLinkOpensItsWebPage() {
        openAddDevice();
        page.findViewById(R.id.config_tab_scan).performClick();
        page.findViewById(R.id.config_free_check).performClick();
        idle();
        // The web page is not launched; the test only checks the recorded intent's target class
        // and its "Uri" extra.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(ConfigDeviceWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://example.com/help/method", next.getStringExtra("Uri"));
    }

    /** The add-device page's free scan, started. */
    private void scan() {
        openAddDevice();
        page.findViewById(R.id.config_tab_scan).performClick();
        // This only starts the scan. Its results arrive later, so callers poll bubbles() through
        // waitUntil rather than reading it at once.
        page.findViewById(R.id.scan_config_device_button).performClick();
    }

    /** The names of the scan's bubbles, which a thread of their own hands to the page. */
    private List<String> bubbles() {
        // Reads the config_scan_name text of each child of the bubble container, in child order
        // and keeping duplicates. A child without that view makes getText throw on null.
        ViewGroup bubbles = page.findViewById(R.id.config_fl_free);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < bubbles.getChildCount(); i++) {
            names.add(((TextView) bubbles.getChildAt(i).findViewById(R.id.config_scan_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void theScanFindsTwoDevicesAndBindsTheSelectedOne() throws InterruptedException {
        // The devAttribute of 1 is put on this cloud record before the page opens, so the value is
        // in place when the scan runs.
        TuyaCloud.getInstance().device("sw000000000000000001").put("devAttribute", 1);
        waiting(1, "ez00000000000000lamp", "Desk Lamp");
        scan();
        // containsAll ignores order and keeps polling until both names are shown, however the two
        // results are spread over time.
        waitUntil(() -> bubbles().containsAll(java.util.Arrays.asList("Wall Switch", "Desk Lamp")));
        // fastjson's getLongValue gives 0 for a missing homeId, so 0 here means the paired record
        // is not yet in any home.
        assertEquals(0, TuyaCloud.getInstance().device("ez00000000000000pair").getLongValue("homeId"));
        // Leaves every row except Desk Lamp ticked. The last two asserts check the outcome:
        // ez00000000000000pair lands in home 1001, while the lamp's record keeps homeId 0.
        List<String> rows = bindAllBut("Desk Lamp");
        // The list is used as the assertion message, so a failure shows which rows the found page
        // listed.
        assertTrue(rows.toString(), rows.containsAll(java.util.Arrays.asList("Wall Switch", "Desk Lamp")));
        assertEquals(FreeScanConfigCompleteActivity.class.getName(), shadowOf(foundPage).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1001, TuyaCloud.getInstance().device("ez00000000000000pair").getLongValue("homeId"));
        assertEquals(0, TuyaCloud.getInstance().device("ez00000000000000lamp").getLongValue("homeId"));
    }

    /** The scan's next step, the found-devices page: unticks the device of that name and binds. The names listed. */
    private List<String> bindAllBut(String name) {
        // Clicking next records the found-devices page's intent on the add-device page; the found
        // page is built from that intent and kept in foundPage.
        page.findViewById(R.id.config_scan_confirm_next).performClick();
        foundPage = Robolectric.buildActivity(ScanConfigFindDeviceActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        ViewGroup list = foundPage.findViewById(R.id.config_find_device_list);
        List<String> rows = new ArrayList<>();
        // Each child is cast to TextView, so the list's rows must be TextViews. Every row whose
        // text equals the name gets exactly one click, which per this helper's contract unticks
        // it; all other rows stay selected for the bind.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = (TextView) list.getChildAt(i);
            rows.add(row.getText().toString());
            if (row.getText().toString().equals(name)) {
                row.performClick();
            }
        }
        foundPage.findViewById(R.id.config_find_device_bind).performClick();
        idle();
        // The returned list also holds the unticked name, so the caller can check that it was
        // offered.
        return rows;
    }

    @Test
    public void untickedZigbeeSubDevicesAreNotInTheHomeAfterTheBind() throws InterruptedException {
        // A gateway record in home 1001 is added and then given devAttribute 8 before the scan
        // starts.
        gateway("gw000000000000hall01", "Hall Gateway");
        TuyaCloud.getInstance().device("gw000000000000hall01").put("devAttribute", 8);
        waiting(3, "zb00000000000000door", "Door Sensor");
        scan();
        waitUntil(() -> bubbles().containsAll(java.util.Arrays.asList("Temperature Sensor", "Door Sensor")));
        bindAllBut("Temperature Sensor");
        // After the bind, the door sensor's record is in home 1001, and the cloud holds no
        // zb00000000000000pair record at all.
        assertEquals(1001, TuyaCloud.getInstance().device("zb00000000000000door").getLongValue("homeId"));
        assertNull(TuyaCloud.getInstance().device("zb00000000000000pair"));
    }

    /**
     * Appends an online gateway in home 1001, room 101, with no data points. Every gateway made
     * here shares one product id and differs only in devId and name.
     */
    private static void gateway(String devId, String name) {
        JSONObject gateway = new JSONObject();
        gateway.put("devId", devId);
        gateway.put("homeId", 1001);
        gateway.put("roomId", 101);
        gateway.put("name", name);
        gateway.put("productId", "gwpid0000000001");
        gateway.put("isOnline", true);
        gateway.put("dps", new JSONObject());
        TuyaCloud.getInstance().state().getJSONArray("devices").add(gateway);
    }

    @Test
    public void aZigbeeSubDeviceIsBoundUnderTheChosenGateway() {
        gateway("gw000000000000hall01", "Hall Gateway");
        gateway("gw000000000000attic1", "Attic Gateway");
        openAddDevice();
        pick(page, 1, "Zigbee Door Sensor");
        Intent next = shadowOf(page).getNextStartedActivity();
        DeviceGatewayChooseActivity choose = Robolectric.buildActivity(DeviceGatewayChooseActivity.class, next).setup().get();
        // The chooser's list has no id, so the test takes the first child of the content frame and
        // casts it to ListView.
        ListView gateways = (ListView) ((ViewGroup) choose.findViewById(android.R.id.content)).getChildAt(0);
        // Position 1 must be the attic gateway, so the click below chooses it and the final
        // parentId check expects its devId.
        assertEquals("Attic Gateway", gateways.getAdapter().getItem(1));
        shadowOf(gateways).performItemClick(1);

        next = shadowOf(choose).getNextStartedActivity();
        DeviceGWSubConfigActivity config = Robolectric.buildActivity(DeviceGWSubConfigActivity.class, next).setup().get();
        // Clicking this option on the sub-device config page starts pairing; the result is read
        // from the cloud state after two idle rounds.
        config.findViewById(R.id.status_light_option).performClick();
        idle();
        idle();
        JSONObject sensor = TuyaCloud.getInstance().device("zb00000000000000pair");
        assertEquals(1001, sensor.getLongValue("homeId"));
        assertEquals("gw000000000000attic1", sensor.getString("parentId"));
    }

    @Test
    public void aSearchedProductOpensItsPairingPage() throws InterruptedException {
        // clone() copies the plug product, so the put calls below change the id and name of the
        // copy only and leave the original entry as it was.
        JSONObject quartz = (JSONObject) TuyaCloud.getInstance().product("plpid0000000001").clone();
        quartz.put("id", "qzpid0000000001");
        quartz.put("name", "Quartz Plug");
        TuyaCloud.getInstance().state().getJSONArray("products").add(quartz);
        openAddDevice();
        EditText search = page.findViewById(R.id.config_search);
        // The search field is not usable at once, so the test waits for it to become visible
        // before typing.
        waitUntil(() -> search.getVisibility() == View.VISIBLE);
        search.setText("quartz");
        // Fires the keyboard's search action as if the user pressed it, rather than clicking a
        // button.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView found = page.findViewById(R.id.config_search_results);
        // The lower-case query "quartz" must find exactly one product: the copy named "Quartz
        // Plug".
        waitUntil(() -> found.getAdapter() != null && found.getAdapter().getCount() == 1);
        assertEquals("Quartz Plug", found.getAdapter().getItem(0));
        shadowOf(found).performItemClick(0);
        // peekNextStartedActivity leaves the intent in place, so the next line can still take it
        // with getNextStartedActivity.
        waitUntil(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals(DeviceEzConfigActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // The pick is counted on the product in the cloud, whose clickNumber must end at 1.
        assertEquals(1, TuyaCloud.getInstance().product("qzpid0000000001").getIntValue("clickNumber"));
    }

    @Test
    public void withWifiOnTheBluetoothScanFindsTheDoorLock() throws InterruptedException {
        // Switching the shadowed adapter on makes Bluetooth available; the scan must then show a
        // bubble under the renamed product's name.
        shadowOf(BluetoothAdapterUtils.getAdapter()).setEnabled(true);
        TuyaCloud.getInstance().product("swpid0000000001").put("name", "Smart Lock");
        scan();
        waitUntil(() -> bubbles().contains("Smart Lock"));
    }

    @Test
    public void theWifiChosenForTheScanIsSavedAndPairsOnTheNextScan() throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        // These steps set up a connected Wi-Fi network named HomeWiFi, an enabled GPS provider and
        // the fine-location permission before the page opens.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("HomeWiFi");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        waiting(1, "ez00000000000000lamp", "Desk Lamp");

        openAddDevice();
        page.findViewById(R.id.config_tab_scan).performClick();
        page.findViewById(R.id.config_wifi_con).performClick();
        Intent chooser = shadowOf(page).getNextStartedActivity();
        // Answers the chooser that the page started, using request code 100002 and a result
        // carrying the SSID and password, as the chooser would on return.
        shadowOf(page).receiveResult(chooser, 100002, new Intent().putExtra("wifi_ssid", "HomeWiFi").putExtra("wifi_pass", "homewifi2024"));
        // The pairing record appears with homeId 0, meaning it was created in the cloud but is not
        // bound to a home.
        waitUntil(() -> TuyaCloud.getInstance().device("ez00000000000000pair") != null);
        assertEquals(0, TuyaCloud.getInstance().device("ez00000000000000pair").getLongValue("homeId"));

        // A second scan, with no Wi-Fi chosen again, must still create the lamp's record, so the
        // network saved by the first scan is what it uses.
        scan();
        waitUntil(() -> TuyaCloud.getInstance().device("ez00000000000000lamp") != null);
    }

    @Test
    public void withoutAGatewayAZigbeeSubDeviceOffersTheWiredGatewaysPage() {
        openAddDevice();
        pick(page, 1, "Zigbee Door Sensor");
        // No gateway exists in this test. The dialog's positive button must therefore lead to the
        // wired gateway config page.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(DeviceWcConfigActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
