/*
 * Drives the pairing screens end to end under Robolectric. Each test starts the home screen and
 * reaches a pairing page through the catalogue, a web help page or a direct intent. Robolectric
 * only records the activities a page starts, so the test builds each next page itself from the
 * intent the previous page started. The helpers chain together: fromCatalogue and open hand back
 * controllers, enterWifi moves a page into binding, done closes the success page, and homeDevices
 * reads what the Home tab then shows. Assertions check both the views and the shared TuyaCloud
 * state.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.Launcher.idle;
import static unnamed.Launcher.layout;
import static unnamed.Launcher.pick;
import static unnamed.Launcher.waiting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.network.TuyaCloud;
import com.tuya.smart.deviceconfig.camera.activity.CameraConfigHelpActivity;
import com.tuya.smart.deviceconfig.base.activity.ConfigAllDMSActivity;
import com.tuya.smart.deviceconfig.qrcode.activity.DeviceQrCodeConfigActivity;
import com.tuya.smart.deviceconfig.result.activity.ConfigDeviceWebViewActivity;
import com.tuya.smart.deviceconfig.result.activity.ConfigFailureActivity;
import com.tuya.smart.deviceconfig.sub.activity.kotlin.help.SubDeviceConfigHelpListActivity;
import com.tuya.smart.deviceconfig.sub.activity.kotlin.search.SubDeviceConfigSearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Wi-Fi EZ/AP, camera QR and QR-code pairing, from the launcher's home screen to the new device on the Home tab. */
@RunWith(RobolectricTestRunner.class)
public class PairingPagesTest {

    /**
     * The launched home screen; homeDevices reads its Home tab once pairing ends.
     */
    private HomeActivity home;
    /**
     * Set only by fromCatalogue, so a test can later check that finishing pairing also closes the
     * catalogue page; stays null in tests that open a pairing page directly.
     */
    private ConfigAllDMSActivity catalogue;

    @Before
    public void startHome() {
        // The cache is reached through getInstance and can outlive a single test, so it is cleared
        // before each one to keep an earlier test's pairing out of this one.
        DeviceConfigCache.getInstance().clear();
        // Fine location is granted to the application before any page starts, so pages that check
        // it see it as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        home = Launcher.startHome();
    }

    /** The Home tab's "+", then the catalogue's tab and type of that name: the page that type opens. */
    private ActivityController<Activity> fromCatalogue(int tab, String name) throws Exception {
        // The toolbar's "+" only records an intent for the catalogue; that intent is taken from
        // the home shadow and built here, and setup() runs create, start and resume.
        home.findViewById(R.id.toolbar_menu_main).performClick();
        catalogue = Robolectric.buildActivity(ConfigAllDMSActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // pick works on the built and resumed catalogue, so it has to come after setup().
        pick(catalogue, tab, name);
        // The page the chosen type starts is opened generically, so one helper serves the EZ,
        // camera and other flows.
        return open(shadowOf(catalogue).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<Activity> open(Intent intent) throws Exception {
        // The page class comes from the intent's component name, so the caller never names it; the
        // cast is unchecked, which is why this method suppresses the warning.
        Class<Activity> page = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<Activity> controller = Robolectric.buildActivity(page, intent).setup();
        // One idle round after setup, so work the page posts while it starts has run before the
        // caller inspects it.
        idle(1);
        return controller;
    }

    /**
     * Types the network name and the given password, then confirms. The password is the only value
     * the tests change, to steer pairing toward success or toward the failure page.
     */
    private static void enterWifi(Activity page, String password) {
        ((EditText) page.findViewById(R.id.et_wifi_name)).setText("HomeWiFi");
        ((EditText) page.findViewById(R.id.et_wifi_pwd)).setText(password);
        page.findViewById(R.id.tv_confirm).performClick();
        idle(1);
    }

    /** Done on the success page: the device goes to the first room, the pairing pages close. */
    private void done(ActivityController<Activity> controller, String name) {
        Activity page = controller.get();
        // The success page has to name the expected device before Done is pressed.
        assertEquals(name, ((TextView) page.findViewById(R.id.config_success_name)).getText().toString());
        page.findViewById(R.id.config_success_done).performClick();
        idle(1);
        // Done has to finish the pairing page itself. destroy then runs the rest of its lifecycle,
        // because a finish alone does not run onDestroy under Robolectric.
        assertTrue(page.isFinishing());
        controller.destroy();
    }

    /** "name" of each device card of the Home tab's shown room page, laid out as the user sees it. */
    private List<String> homeDevices() {
        // Layout runs first so the pager and the lists have positions and attached children to
        // read.
        layout(home);
        ViewPager pager = home.findViewById(R.id.viewpager);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Only the pager child whose left edge equals the scroll offset is on screen. For
            // example, with pages 1080 wide and scrollX 1080, the second child (left 1080) is read
            // and the first (left 0) is skipped.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                // Only the list's attached children are read, so cards outside the RecyclerView's
                // bounds are not counted.
                RecyclerView list = pager.getChildAt(i).findViewById(R.id.rv_room_devices);
                for (int j = 0; j < list.getChildCount(); j++) {
                    names.add(((TextView) list.getChildAt(j).findViewById(R.id.tv_dev_name)).getText().toString());
                }
            }
        }
        // Empty when no pager child lines up with the scroll offset.
        return names;
    }

    @Test
    public void ezPairingShowsTheNewDevicesOnOneSuccessPageAndTheHomeTabWithoutAPull() throws Exception {
        // waiting gets a type index, a device id and a name before pairing starts; the test then
        // expects that device beside the paired one on the Home tab.
        waiting(1, "ez00000000000000lamp", "Desk Lamp");
        ActivityController<Activity> controller = fromCatalogue(0, "Smart Plug");
        Activity ez = controller.get();
        assertEquals("How to make the indicator blink rapidly",
                ((TextView) ez.findViewById(R.id.tv_config_device_help)).getText().toString());
        // Confirming the status light first is what brings up the Wi-Fi step that enterWifi fills
        // in.
        ez.findViewById(R.id.status_light_option).performClick();
        idle(1);
        enterWifi(ez, "homewifi2024");
        // Three idle rounds after confirming let binding reach the success page before the
        // fragments are counted.
        idle(3);
        int successPages = 0;
        // The success fragments are counted rather than just found, so a page added twice for two
        // devices would fail the expected count of 1.
        for (Fragment fragment : ((FragmentActivity) ez).getSupportFragmentManager().getFragments()) {
            successPages += fragment instanceof BaseBindSuccessFragment ? 1 : 0;
        }
        assertEquals(1, successPages);
        done(controller, "Wall Switch");
        // The catalogue has to close together with the pairing page once Done is pressed.
        assertTrue(catalogue.isFinishing());
        // homeDevices is called twice because the first call only builds the failure message; both
        // names must be shown without a pull to refresh.
        assertTrue(homeDevices().toString(), homeDevices().containsAll(Arrays.asList("Wall Switch", "Desk Lamp")));
    }

    @Test
    public void twoNewDevicesOfOneNameAreBothOnTheSuccessPage() throws Exception {
        // The waiting device shares the name Wall Switch with the device being paired, so the
        // success list has to hold two rows rather than one row merged by name.
        waiting(1, "ez000000000000switch", "Wall Switch");
        Activity ez = fromCatalogue(0, "Smart Plug").get();
        ez.findViewById(R.id.status_light_option).performClick();
        idle(1);
        enterWifi(ez, "homewifi2024");
        idle(3);
        assertEquals(2, ((ViewGroup) ez.findViewById(R.id.config_success_devices)).getChildCount());
    }

    @Test
    public void apModeFromTheWebHelpClosesTheEzPageAndPairsTheDeviceOfTheJoinedHotspot() throws Exception {
        // The waiting record's hotspot is not the SSID joined below, and the test ends by
        // asserting that this record's device was never added.
        waiting(0, "ap00000000000000lamp", "Desk Lamp").put("hotspot", "SmartLife_9F8E");
        Activity ez = fromCatalogue(0, "Smart Plug").get();
        // Tapping the help text starts the web help page, whose intent is then built like any
        // other.
        ez.findViewById(R.id.tv_config_device_help).performClick();
        ConfigDeviceWebViewActivity help = Robolectric.buildActivity(ConfigDeviceWebViewActivity.class,
                shadowOf(ez).getNextStartedActivity()).setup().get();
        // AP mode is asked for through the TYSmartConfig plugin, as the web page would ask; the EZ
        // page has to finish as a result.
        help.h_().invokePlugin("TYSmartConfig", "pushActivatorAPModeView", "{}");
        idle(1);
        assertTrue(ez.isFinishing());
        Intent next = shadowOf(help).getNextStartedActivity();
        // AP mode goes back through a catalogue page of modes, and the AP page is whatever that
        // page starts next.
        ConfigAllDMSActivity modes = Robolectric.buildActivity(ConfigAllDMSActivity.class, next).setup().get();
        ActivityController<Activity> controller = open(shadowOf(modes).getNextStartedActivity());
        Activity ap = controller.get();
        ap.findViewById(R.id.status_light_option).performClick();
        idle(1);
        enterWifi(ap, "homewifi2024");
        ap.findViewById(R.id.tv_next).performClick();
        // Pausing and resuming the AP page happens before the hotspot join is broadcast, so the
        // join arrives at a resumed page.
        controller.pause().resume();
        WifiManager wifi = (WifiManager) ap.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo hotspot = wifi.getConnectionInfo();
        // The phone's Wi-Fi is set to a hotspot SSID, then a connected network-state broadcast is
        // sent, which is the event the page reacts to.
        shadowOf(hotspot).setSSID("SmartLife_1A2B");
        shadowOf(wifi).setConnectionInfo(hotspot);
        // Network type 1 is ConnectivityManager.TYPE_WIFI.
        NetworkInfo joined = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, 1, 0, true, NetworkInfo.State.CONNECTED);
        ap.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, joined));
        idle(3);
        done(controller, "Smart Plug");
        assertTrue(homeDevices().toString(), homeDevices().contains("Smart Plug"));
        // The paired device is the Smart Plug; the waiting record's lamp stays out of the cloud's
        // devices.
        assertNull(TuyaCloud.getInstance().device("ap00000000000000lamp"));
    }

    @Test
    public void cameraShowsTheQrCodeAndOneCameraJoinsTheHome() throws Exception {
        waiting(2, "qc00000000000000door", "Door Camera");
        ActivityController<Activity> controller = cameraQrPage();
        Activity camera = controller.get();
        // The QR code image has to be set before the user confirms.
        assertNotNull(((ImageView) camera.findViewById(R.id.iv_qrcode)).getDrawable());
        camera.findViewById(R.id.btn_confirm).performClick();
        idle(3);
        done(controller, "Smart Camera");
        assertTrue(homeDevices().toString(), homeDevices().contains("Smart Camera"));
        // Only the camera being paired joins the home; the waiting record's device is absent from
        // the cloud.
        assertNull(TuyaCloud.getInstance().device("qc00000000000000door"));
    }

    /** The catalogue's camera, the router's Wi-Fi, then its QR code page. */
    private ActivityController<Activity> cameraQrPage() throws Exception {
        ActivityController<Activity> controller = fromCatalogue(2, "Smart Camera");
        Activity camera = controller.get();
        camera.findViewById(R.id.status_light_option).performClick();
        idle(1);
        enterWifi(camera, "homewifi2024");
        // After the Wi-Fi step, btn_next moves the same page on to its QR code, so callers keep
        // using the one controller.
        camera.findViewById(R.id.btn_next).performClick();
        idle(1);
        return controller;
    }

    @Test
    public void theCameraQrPagesHelpOpensTheQrModesHelpPage() throws Exception {
        Activity camera = cameraQrPage().get();
        camera.findViewById(R.id.txt_help).performClick();
        Intent help = shadowOf(camera).getNextStartedActivity();
        // The help link has to start the camera help page and pass it the help address as the
        // "Uri" extra.
        assertEquals(CameraConfigHelpActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("https://example.com/help/qc", help.getStringExtra("Uri"));
    }

    @Test
    public void qrCodeBindAddsTheDeviceOfTheScannedUuid() throws Exception {
        // Opened straight from an intent that carries the scanned uuid, so the catalogue field
        // stays null in this test.
        ActivityController<Activity> controller = open(new Intent(home, DeviceQrCodeConfigActivity.class)
                .putExtra("extra_device_qrcode_uuid", "pl01pairuuid"));
        idle(2);
        done(controller, "Smart Plug");
        // The bound device's record has to carry home 1001 afterward.
        assertEquals(1001L, TuyaCloud.getInstance().device("pl00000000000000pair").getLongValue("homeId"));
    }

    @Test
    public void tryAgainAfterAFailureShowsTheWifiStepAgain() throws Exception {
        Activity ez = fromCatalogue(0, "Smart Plug").get();
        // failure drives this same EZ page to its timeout, so after retry the EZ page can be
        // checked again.
        Activity page = failure(ez);
        page.findViewById(R.id.config_failure_retry).performClick();
        idle(1);
        // Retry has to close the failure page and leave the EZ page on its Wi-Fi step, with the
        // password field and the name icon shown again.
        assertTrue(page.isFinishing());
        assertNotNull(ez.findViewById(R.id.et_wifi_pwd));
        assertNotNull(((ImageView) ez.findViewById(R.id.iv_name)).getDrawable());
    }

    @Test
    public void losingTheWifiLetsItsNameBeTypedAgain() throws Exception {
        Activity ez = fromCatalogue(0, "Smart Plug").get();
        ez.findViewById(R.id.status_light_option).performClick();
        idle(1);
        // Both views are held once, so the asserts below watch the same views change as networks
        // come and go.
        View nameInput = ez.findViewById(R.id.et_wifi_name);
        TextView nameText = ez.findViewById(R.id.tx_wifi_name);
        joinNetwork(ez, ConnectivityManager.TYPE_WIFI, "HomeWiFi");
        assertEquals(View.GONE, nameInput.getVisibility());
        assertEquals("HomeWiFi", nameText.getText().toString());
        // Android reports "<unknown ssid>" when no SSID is known, so the page has to clear the
        // shown name and bring the input back.
        joinNetwork(ez, ConnectivityManager.TYPE_WIFI, "<unknown ssid>");
        assertEquals(View.VISIBLE, nameInput.getVisibility());
        assertEquals("", nameText.getText().toString());
        joinNetwork(ez, ConnectivityManager.TYPE_WIFI, "HomeWiFi");
        // With mobile data as the active network, the page also treats Wi-Fi as lost, even though
        // HomeWiFi was seen just before.
        joinNetwork(ez, ConnectivityManager.TYPE_MOBILE, "<unknown ssid>");
        assertEquals(View.VISIBLE, nameInput.getVisibility());
        assertEquals("", nameText.getText().toString());
    }

    /** The phone's active network becomes one of that type, on a Wi-Fi of that name, as Android broadcasts it. */
    private static void joinNetwork(Activity page, int type, String ssid) {
        ConnectivityManager network = (ConnectivityManager) page.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network type is set before the SSID, and both are set before the broadcast,
        // so a receiver reads a consistent pair.
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0,
                true, NetworkInfo.State.CONNECTED));
        WifiManager wifi = (WifiManager) page.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        shadowOf(info).setSSID(ssid);
        shadowOf(wifi).setConnectionInfo(info);
        // CONNECTIVITY_ACTION is sent from the page itself, so its registered receivers get it.
        page.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(1);
    }

    /** EZ pairing with a wrong password until the timeout: the failure page it opens. */
    private static Activity failure(Activity ez) {
        ez.findViewById(R.id.status_light_option).performClick();
        idle(1);
        enterWifi(ez, "wrong-password");
        // The long idle lets pairing with the wrong password run on to the timeout this helper
        // waits for.
        idle(121);
        Intent failure = shadowOf(ez).getNextStartedActivity();
        // Fails here if any page other than the failure page was started.
        assertEquals(ConfigFailureActivity.class.getName(), failure.getComponent().getClassName());
        return Robolectric.buildActivity(ConfigFailureActivity.class, failure).setup().get();
    }

    @Test
    public void backOnTheFailurePageClosesTheConfigPage() throws Exception {
        Activity ez = fromCatalogue(0, "Smart Plug").get();
        Activity page = failure(ez);
        // Back on the failure page has to close both it and the EZ page behind it.
        page.onBackPressed();
        idle(1);
        assertTrue(page.isFinishing());
        assertTrue(ez.isFinishing());
    }

    @Test
    public void backWhileBindingAsksBeforeStopping() throws Exception {
        Activity ez = fromCatalogue(0, "Smart Plug").get();
        ez.findViewById(R.id.status_light_option).performClick();
        idle(1);
        enterWifi(ez, "wrong-password");
        // Back during binding must not finish the page at once; it shows a dialog, and only the
        // dialog's positive button ends the page.
        ez.onBackPressed();
        assertFalse(ez.isFinishing());
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ask.isShowing());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(1);
        assertTrue(ez.isFinishing());
    }

    @Test
    public void subDeviceHelpListShowsTheZigbeeTypesAndItsPageOpensTheSearch() {
        JSONObject gateway = JSONObject.parseObject("{\"devId\": \"gw000000000000000001\", \"homeId\": 1001, \"roomId\": 101,"
                + " \"name\": \"Hall Gateway\", \"productId\": \"gwpid0000000001\", \"isOnline\": true, \"dps\": {}}");
        // The gateway is added to the cloud's devices before the help list starts, because the
        // list is opened with that gateway's id.
        TuyaCloud.getInstance().state().getJSONArray("devices").add(gateway);
        Activity help = Robolectric.buildActivity(SubDeviceConfigHelpListActivity.class,
                new Intent(home, SubDeviceConfigHelpListActivity.class).putExtra("gateway_id", "gw000000000000000001")).setup().get();
        layout(help);
        RecyclerView types = help.findViewById(R.id.mRecyclerView);
        // Exactly one sub-device type is listed for this gateway.
        assertEquals(1, types.getChildCount());
        assertEquals("Zigbee Door Sensor", ((TextView) types.getChildAt(0).findViewById(R.id.tvDesc)).getText().toString());
        types.getChildAt(0).performClick();
        ConfigDeviceWebViewActivity page = Robolectric.buildActivity(ConfigDeviceWebViewActivity.class,
                shadowOf(help).getNextStartedActivity()).setup().get();
        // EZ mode is asked for through the plugin; the search page's intent is then read from the
        // help list's shadow.
        page.h_().invokePlugin("TYSmartConfig", "pushActivatorEZModeView", "{}");
        Activity search = Robolectric.buildActivity(SubDeviceConfigSearchActivity.class, shadowOf(help).getNextStartedActivity()).setup().get();
        idle(2);
        // The found sub-device has to carry the gateway's id as its parentId, and the search page
        // then shows its complete button.
        assertEquals("gw000000000000000001", TuyaCloud.getInstance().device("zb00000000000000pair").getString("parentId"));
        assertEquals(View.VISIBLE, search.findViewById(R.id.mBtComplete).getVisibility());
    }
}
