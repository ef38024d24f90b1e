/*
 * Tests the device settings panel and the firmware upgrade pages. Each test starts the home
 * screen, taps a named card, builds the page that the tap started, and then follows further rows
 * the same way. Settings rows are found by a tag equal to their action's resource id, so a missing
 * row comes back as null. Results are read back from the shared TuyaCloud state, mostly its panel
 * object, which holds the firmware, sharing, link, sync and file records the pages are expected to
 * change.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.Launcher.idle;
import static unnamed.Launcher.waitUntil;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.TyCommonUtil;
import com.tuya.smart.android.network.TuyaCloud;
import com.tuya.smart.camera.blackpanel.activity.CameraPanelActivity;
import com.tuya.smart.panel.base.activity.DevMultiSmartDevicesActivity;
import com.tuya.smart.panel.base.activity.PanelFragmentActivity;
import com.tuya.smart.panel.base.activity.PanelInfoActivity;
import com.tuya.smart.panel.base.activity.PanelMultiActivity;
import com.tuya.smart.panel.base.activity.PanelMoreActivity;
import com.tuya.smart.panel.newota.activity.OtaUpdateActivity;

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

/** Device tap, the device settings page and firmware upgrade, started from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class PanelTest {

    /**
     * Set by tap, so it is null until a test taps a card; later checks look up cards on it.
     */
    private HomeActivity home;

    /** Starts the app from the launcher and taps the named card of the Home tab; returns the page it opens. */
    private Intent tap(String name) {
        // Each call starts a fresh home screen, so a test taps once and works from the page it
        // gets back.
        home = Launcher.startHome();
        View card = Launcher.card(home, name);
        // Fails with the card's name rather than a bare NullPointerException on the click.
        if (card == null) {
            throw new AssertionError("no card " + name);
        }
        card.performClick();
        // The click only records an intent; the caller builds the page with open.
        return shadowOf(home).getNextStartedActivity();
    }

    private <T extends Activity> T open(Class<T> page, Intent intent) {
        // The intent's target is checked before building, so reaching the wrong page fails as a
        // class-name mismatch.
        assertEquals(page.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(page, intent).setup().get();
        idle();
        return activity;
    }

    private static TextView row(Activity page, int action) {
        // Rows are tagged with their action's resource id as a string, for example
        // R.id.action_rename. The result is null when the panel lacks that row, which the group
        // test relies on.
        return (TextView) page.findViewById(R.id.panel_menu_list).findViewWithTag(String.valueOf(action));
    }

    @Test
    public void tapASwitchOpensItsSettingsWhereItIsRenamed() {
        PanelMoreActivity settings = open(PanelMoreActivity.class, tap("Ceiling Light Switch"));
        row(settings, R.id.action_rename).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText("Hall Light");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Hall Light", TuyaCloud.getInstance().device("sw000000000000000001").getString("name"));
        // Row text is the label, two spaces, then the value.
        assertEquals("Device name  Hall Light", row(settings, R.id.action_rename).getText().toString());
        // Finishing the settings page returns to the home screen, whose card has to show the new
        // name.
        settings.finish();
        idle();
        assertNotNull(Launcher.card(home, "Hall Light"));
    }

    /** The switch's settings page, then its firmware upgrade page, the upgrade button pressed. */
    private OtaUpdateActivity upgrade() {
        PanelMoreActivity settings = open(PanelMoreActivity.class, tap("Ceiling Light Switch"));
        row(settings, R.id.action_check_update).performClick();
        OtaUpdateActivity ota = open(OtaUpdateActivity.class, shadowOf(settings).getNextStartedActivity());
        // The subtitle has to offer the newer version before the upgrade button is pressed.
        assertEquals("New version available:V1.1.0", text(ota, R.id.tv_ota_subtitle));
        ota.findViewById(R.id.btn_ota_upgrade).performClick();
        idle();
        return ota;
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * Read from state on every call, so changes a test makes to the panel object are seen by later
     * reads.
     */
    private static JSONObject panel() {
        return TuyaCloud.getInstance().state().getJSONObject("panel");
    }

    @Test
    public void firmwareUpgradesToTheNewVersion() {
        OtaUpdateActivity ota = upgrade();
        // The upgrade gets four more idle rounds before its final state is checked.
        for (int i = 0; i < 4; i++) {
            idle();
        }
        assertEquals("Upgrade succeeded", text(ota, R.id.tv_ota_state));
        // The switch's firmware for module "0" has to read the new version afterward.
        assertEquals("1.1.0", panel().getJSONObject("deviceFirmware").getJSONObject("sw000000000000000001").getString("0"));
    }

    @Test
    public void nbIotDeviceWaitsThenUpgrades() {
        // A second device record is added before the tap so that the home screen shows its card.
        TuyaCloud.getInstance().state().getJSONArray("devices").add(JSONObject.parseObject(
                "{\"devId\": \"nb000000000000000001\", \"homeId\": 1001, \"roomId\": 101, \"name\": \"Water Meter\", "
                + "\"productId\": \"nbpid0000000001\", \"isOnline\": true, \"dps\": {\"1\": 1200}}"));
        PanelMoreActivity settings = open(PanelMoreActivity.class, tap("Water Meter"));
        row(settings, R.id.action_check_update).performClick();
        OtaUpdateActivity ota = open(OtaUpdateActivity.class, shadowOf(settings).getNextStartedActivity());
        ota.findViewById(R.id.btn_ota_upgrade).performClick();
        // Only half a second of the main looper runs, so the page is checked mid-upgrade, at 30%
        // with the wait reminder shown, before the idles below finish it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("Upgrading to:V1.2.0", text(ota, R.id.tv_ota_subtitle));
        assertEquals("30%", text(ota, R.id.tv_ota_progress));
        assertEquals(ota.getString(R.string.ota_update_nb_wait_remind), text(ota, R.id.tv_ota_remind));
        for (int i = 0; i < 4; i++) {
            idle();
        }
        assertEquals("Upgrade succeeded", text(ota, R.id.tv_ota_state));
    }

    @Test
    public void aWeakSignalAsksBeforeUpgrading() {
        // A strength of -80 on the switch's network record leads to the weak-signal dialog; the
        // upgrading map has to stay empty until its positive button is pressed.
        panel().getJSONObject("deviceNetwork").getJSONObject("sw000000000000000001").put("devStrength", -80);
        upgrade();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.ota_wifi_signal_weak_tips),
                shadowOf(dialog).getMessage().toString());
        assertTrue(panel().getJSONObject("upgrading").isEmpty());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("1.1.0", panel().getJSONObject("upgrading").getJSONObject("sw000000000000000001").getString("version"));
    }

    @Test
    public void offlineNotificationSwitchedOn() throws InterruptedException {
        PanelMoreActivity settings = open(PanelMoreActivity.class, tap("Ceiling Light Switch"));
        settings.findViewById(R.id.panel_offline_switch).performClick();
        // Polls until a dialog exists; the wait is why this test declares InterruptedException.
        waitUntil(() -> ShadowAlertDialog.getLatestDialog() != null);
        assertEquals(panel().getJSONObject("clientConf").getString("offlineSwitchRemind"),
                shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString());
        // Index 1 of quickFunctions is the entry the switch has to enable.
        JSONObject function = panel().getJSONArray("quickFunctions").getJSONObject(1);
        assertEquals("sw000000000000000001", function.getString("devId"));
        assertTrue(function.getBooleanValue("enabled"));
    }

    @Test
    public void shareListShowsTheUsersAndStopsSharing() {
        PanelMoreActivity settings = open(PanelMoreActivity.class, tap("Ceiling Light Switch"));
        row(settings, R.id.action_share).performClick();
        Activity share = open(PanelFragmentActivity.class, shadowOf(settings).getNextStartedActivity());
        ListView list = share.findViewById(R.id.list);
        assertEquals(1, list.getAdapter().getCount());
        // A long press on the single shared user asks to stop sharing; confirming has to empty
        // sharedUsers and show the empty-list view.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(panel().getJSONArray("sharedUsers").isEmpty());
        assertEquals(View.VISIBLE, share.findViewById(R.id.no_shared).getVisibility());
    }

    @Test
    public void multiControlLinkSaved() {
        PanelMoreActivity settings = open(PanelMoreActivity.class, tap("Ceiling Light Switch"));
        row(settings, R.id.action_mutil_switch_link).performClick();
        PanelMultiActivity multi = open(PanelMultiActivity.class, shadowOf(settings).getNextStartedActivity());
        assertNotNull(((ImageView) multi.findViewById(R.id.panel_multi_switch_iv)).getDrawable());
        multi.findViewById(R.id.add_link_device).performClick();
        // The add button starts the device picker for a result, so its intent is kept to match the
        // result later.
        Intent pick = shadowOf(multi).getNextStartedActivityForResult().intent;
        DevMultiSmartDevicesActivity devices = open(DevMultiSmartDevicesActivity.class, pick);
        ListView list = devices.findViewById(R.id.panel_multi_devices);
        assertEquals("Bedside Switch - Switch", list.getAdapter().getItem(0));
        shadowOf(list).performItemClick(0);
        // Robolectric does not pass results between separately built activities, so the picker's
        // result intent is delivered to multi by hand.
        shadowOf(multi).receiveResult(pick, Activity.RESULT_OK, shadowOf(devices).getResultIntent());
        idle();
        JSONObject link = panel().getJSONArray("multiControls").getJSONObject(0);
        // Index 1 of groupDetail has to be the picked switch.
        assertEquals("sw000000000000000002", link.getJSONArray("groupDetail").getJSONObject(1).getString("devId"));
        RecyclerView shown = multi.findViewById(R.id.condition_list);
        assertEquals(1, shown.getAdapter().getItemCount());
    }

    /**
     * Reads every row's text in order; each child has to be a TextView.
     */
    private static List<String> rows(Activity page) {
        ViewGroup list = page.findViewById(R.id.panel_menu_list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return rows;
    }

    @Test
    public void deviceInfoShowsTheNetworkAndSetsThePhonesTimeZone() {
        // A zone other than the phone's is set first, so tapping the row has a change to make.
        TuyaCloud.getInstance().device("sw000000000000000001").put("timezoneId", "Pacific/Chatham");
        PanelMoreActivity settings = open(PanelMoreActivity.class, tap("Ceiling Light Switch"));
        row(settings, R.id.action_dev_info).performClick();
        PanelInfoActivity info = open(PanelInfoActivity.class, shadowOf(settings).getNextStartedActivity());
        List<String> rows = rows(info);
        assertTrue(rows.toString(), rows.contains("IP address  192.168.1.21"));
        assertTrue(rows.toString(), rows.contains("Signal strength  -48dBm"));
        ((ViewGroup) info.findViewById(R.id.panel_menu_list)).getChildAt(rows.indexOf("Time zone  Pacific/Chatham")).performClick();
        idle();
        assertEquals(rows.size(), rows(info).size());
        assertEquals(TyCommonUtil.getTimeZoneId(), TuyaCloud.getInstance().device("sw000000000000000001").getString("timezoneId"));
    }

    @Test
    public void linkedDevicesAddedAndRemoved() {
        PanelMoreActivity settings = open(PanelMoreActivity.class, tap("Ceiling Light Switch"));
        row(settings, R.id.action_link).performClick();
        PanelInfoActivity links = open(PanelInfoActivity.class, shadowOf(settings).getNextStartedActivity());
        ViewGroup list = links.findViewById(R.id.panel_menu_list);
        // The "+" row adds the other switch. That writes one link group of both ids and moves the
        // device to row 1, which a second tap removes, leaving no groups.
        list.getChildAt(rows(links).indexOf("+ Bedside Switch")).performClick();
        idle();
        assertEquals("[[\"sw000000000000000001\",\"sw000000000000000002\"]]", panel().getJSONArray("linkGroups").toJSONString());
        assertEquals("Bedside Switch", rows(links).get(1));
        list.getChildAt(1).performClick();
        idle();
        assertTrue(panel().getJSONArray("linkGroups").isEmpty());
    }

    @Test
    public void aFailedOfflineSwitchTurnsBack() throws InterruptedException {
        PanelMoreActivity settings = open(PanelMoreActivity.class, tap("Ceiling Light Switch"));
        // The switch is removed from devices after its page is open, so the change fails; the
        // switch shows on at first and must then turn back off.
        TuyaCloud.getInstance().state().getJSONArray("devices").remove(TuyaCloud.getInstance().device("sw000000000000000001"));
        CompoundButton offline = settings.findViewById(R.id.panel_offline_switch);
        offline.performClick();
        assertTrue(offline.isChecked());
        waitUntil(() -> !offline.isChecked());
    }

    @Test
    public void nonAdminGroupSettingsShowTheGroupsRowsAndRoom() {
        // With admin off for the first home, the group rows have to show while the device rename
        // row is absent.
        TuyaCloud.getInstance().state().getJSONArray("homes").getJSONObject(0).put("admin", false);
        PanelMoreActivity settings = open(PanelMoreActivity.class, tap("All Switches"));
        assertEquals("All Switches", settings.getTitle().toString());
        assertEquals("Group location  Living Room", row(settings, R.id.action_group_position).getText().toString());
        assertNotNull(row(settings, R.id.action_group_rename));
        assertNull(row(settings, R.id.action_rename));
    }

    @Test
    public void multiControlAddWithTheDeviceGoneDoesNothing() {
        PanelMoreActivity settings = open(PanelMoreActivity.class, tap("Ceiling Light Switch"));
        row(settings, R.id.action_mutil_switch_link).performClick();
        PanelMultiActivity multi = open(PanelMultiActivity.class, shadowOf(settings).getNextStartedActivity());
        TuyaCloud.getInstance().state().getJSONArray("devices").remove(TuyaCloud.getInstance().device("sw000000000000000001"));
        // Any intent queued so far is drained, so the final null check sees only what the add tap
        // started.
        shadowOf(multi).getNextStartedActivity();
        multi.findViewById(R.id.add_link_device).performClick();
        assertNull(shadowOf(multi).getNextStartedActivity());
    }

    @Test
    public void devicePictureBecomesItsIcon() throws InterruptedException {
        PanelMoreActivity settings = open(PanelMoreActivity.class, tap("Ceiling Light Switch"));
        row(settings, R.id.action_show_dev_img).performClick();
        Intent pick = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri picture = Uri.parse("content://media/external/images/1");
        // Three bytes are served for the picked URI; the uploaded file's content has to be their
        // Base64, 01 02 03 giving "AQID".
        shadowOf(settings.getContentResolver()).registerInputStream(picture, new java.io.ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        // Polls until the icon URL holds the device id, because the upload completes later than
        // the result delivery.
        waitUntil(() -> TuyaCloud.getInstance().device("sw000000000000000001").getString("iconUrl").contains("sw000000000000000001"));
        assertEquals("AQID", panel().getJSONArray("files").getJSONObject(0).getString("content"));
    }

    @Test
    public void cameraPanelOffersItsNewFirmware() {
        // The module version in index 2 of firmwares is raised, so the camera panel offers it in a
        // dialog when it opens.
        panel().getJSONArray("firmwares").getJSONObject(2).getJSONArray("modules").getJSONObject(0).put("version", "2.5.0");
        CameraPanelActivity camera = open(CameraPanelActivity.class, tap("Living Room Camera"));
        AlertDialog offer = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("2.5.0", shadowOf(offer).getMessage().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent ota = shadowOf(camera).getNextStartedActivity();
        assertEquals(OtaUpdateActivity.class.getName(), ota.getComponent().getClassName());
    }

    @Test
    public void synchronousControlSwitchedOn() {
        PanelMoreActivity settings = open(PanelMoreActivity.class, tap("Ceiling Light Switch"));
        row(settings, R.id.action_sync_control).performClick();
        PanelInfoActivity sync = open(PanelInfoActivity.class, shadowOf(settings).getNextStartedActivity());
        // The sync page starts with a single OFF row; tapping it has to store value1 as 1 and show
        // ON.
        assertEquals(Arrays.asList("Synchronous control  OFF"), rows(sync));
        ((ViewGroup) sync.findViewById(R.id.panel_menu_list)).getChildAt(0).performClick();
        idle();
        assertEquals(1, panel().getJSONObject("syncControls").getJSONObject("0/sw000000000000000001").getIntValue("value1"));
        assertEquals(Arrays.asList("Synchronous control  ON"), rows(sync));
    }

    @Test
    public void tapTheCameraOpensItsPanel() {
        Intent panel = tap("Living Room Camera");
        assertEquals(CameraPanelActivity.class.getName(), panel.getComponent().getClassName());
        // The camera panel is started with the camera's id as its uuid extra.
        assertEquals("cam00000000000000001", panel.getStringExtra("extra_camera_uuid"));
    }
}
