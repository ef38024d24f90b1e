/*
 * Robolectric tests of the page that adds sub-devices under a gateway. Before each test, a gateway
 * record joins home 1001 in the TuyaCloud JSON state. openForTheGateway then starts the page with
 * that gateway's devId and capability 4097, idles, and lays the page out so its list rows exist.
 * One test follows a picked type through pairing to the Home tab; the other removes the user so
 * that the page's request fails.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.Launcher.idle;
import static unnamed.Launcher.layout;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.network.TuyaCloud;
import com.tuya.smart.deviceconfig.sub.activity.DeviceGWSubConfigActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The add-sub-device page of the home's gateway, started as the gateway's panel would: its id and capability. */
@RunWith(RobolectricTestRunner.class)
public class AddSubDeviceTest {
    /**
     * Shared by the seeded record, the page's devId extra and the parentId check.
     */
    private static final String GATEWAY = "gw000000000000000001";

    @Before
    public void homeHasAGateway() {
        TuyaCloud.getInstance().state().getJSONArray("devices").add(JSON.parseObject("{\"devId\": \"" + GATEWAY + "\", "
                + "\"homeId\": 1001, \"roomId\": 101, \"name\": \"Zigbee Gateway\", \"productId\": \"gwpid0000000001\", "
                + "\"category\": \"wg2\", \"isOnline\": true, \"dps\": {}}"));
    }

    /**
     * Two idle rounds come before layout, so the list has its data before its rows are laid out; a
     * RecyclerView creates child views only during layout.
     */
    private static AddChildDevActivity openForTheGateway() {
        AddChildDevActivity page = Robolectric.buildActivity(AddChildDevActivity.class,
                new Intent().putExtra("devId", GATEWAY).putExtra("capability", 4097)).setup().get();
        idle(2);
        layout(page);
        return page;
    }

    /**
     * getChildCount counts attached rows only, not adapter items, so this reads only what was laid
     * out; each row must have a TextView with the given id.
     */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    @Test
    public void aPickedTypeIsPairedUnderTheGatewayAndShowsOnTheHomeTab() {
        AddChildDevActivity page = openForTheGateway();
        RecyclerView types = page.findViewById(R.id.mRecyclerView);
        // Exactly one type is offered for this gateway, and tapping it must open the sub-device
        // config page.
        assertEquals(java.util.Arrays.asList("Zigbee Door Sensor"), texts(types, R.id.tvDesc));
        types.getChildAt(0).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(DeviceGWSubConfigActivity.class.getName(), next.getComponent().getClassName());

        DeviceGWSubConfigActivity config = Robolectric.buildActivity(DeviceGWSubConfigActivity.class, next).setup().get();
        idle(1);
        config.findViewById(R.id.status_light_option).performClick();
        // Thirty idle rounds give the pairing time to finish before the cloud record is read.
        idle(30);
        assertEquals(GATEWAY, TuyaCloud.getInstance().device("zb00000000000000pair").getString("parentId"));

        // A freshly started home screen must list the new sub-device in the room under its name.
        HomeActivity home = Launcher.startHome();
        layout(home);
        RecyclerView devices = home.findViewById(R.id.rv_room_devices);
        assertTrue(texts(devices, R.id.tv_dev_name).toString(), texts(devices, R.id.tv_dev_name).contains("Temperature Sensor"));
    }

    @Test
    public void aFailedRequestShowsItsToast() {
        // With no user in the cloud state, the page's request fails; the toast shows "session
        // invalid" and the type list stays empty.
        TuyaCloud.getInstance().state().remove("user");
        AddChildDevActivity page = openForTheGateway();
        assertEquals("session invalid", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) page.findViewById(R.id.mRecyclerView)).getChildCount());
    }
}
