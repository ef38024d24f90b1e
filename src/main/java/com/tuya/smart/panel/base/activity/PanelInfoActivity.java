/*
 * One activity shows one of four pages, chosen by the mode extra. load asks that mode's model for
 * data, and each model answers through the shared SafeHandler into handleMessage, which redraws
 * the row list. The network check page is the exception: its rows come synchronously from
 * NetworkCheckModel, with no message. Row taps call model updates, and their answers return to
 * handleMessage, which for some modes reloads the page. All four handler models are created
 * whatever the mode, and each is released in onDestroy before the handler.
 */
package com.tuya.smart.panel.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panel.base.bean.DevLinkBean;
import com.tuya.smart.panel.base.bean.DeviceSyncControlBean;
import com.tuya.smart.panel.base.bean.NetworkCheckBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuyasmart.stencil.bean.MenuBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity2;
import unnamed.DevInfoModel;
import unnamed.DevLinkListModel;
import unnamed.DevLinkModel;
import unnamed.DevSyncControlModel;
import unnamed.NetworkCheckModel;
import unnamed.R;
import unnamed.ServiceManager;
import unnamed.TimezoneBusiness;

/**
 * The settings rows' list pages, each over its model: device information (DevInfoModel; its time zone row
 * sets the phone's time zone), linked devices (DevLinkListModel lists and removes, DevLinkModel adds),
 * synchronous control (DevSyncControlModel) and the network check (NetworkCheckModel).
 */
public class PanelInfoActivity extends BaseActivity2 implements Handler.Callback {
    /**
     * Mode values are also indexes into TITLES, so a mode outside 0 to 3 throws at setTitle.
     */
    public static final int INFO = 0;
    public static final int LINK = 1;
    public static final int SYNC = 2;
    public static final int NETWORK = 3;
    private static final int[] TITLES = {R.string.ty_equipment_information, R.string.menu_title_link,
            R.string.ty_sync_control_item, R.string.ty_device_network_check_immediately};

    /**
     * One handler is shared by all models, and handleMessage tells their messages apart only by
     * mode and what code.
     */
    private final SafeHandler handler = new SafeHandler(this);
    private int mode;
    private String devId;
    private LinearLayout rows;
    private DevInfoModel infoModel;
    private DevLinkListModel linkListModel;
    private DevLinkModel linkModel;
    private DevSyncControlModel syncModel;

    public static void start(Context context, int mode, String devId) {
        context.startActivity(new Intent(context, PanelInfoActivity.class).putExtra("mode", mode).putExtra("devId", devId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.panel_activity_more);
        initToolbar();
        setDisplayHomeAsUpEnabled();
        // Defaults to INFO when the extra is missing.
        mode = getIntent().getIntExtra("mode", INFO);
        devId = getIntent().getStringExtra("devId");
        setTitle(TITLES[mode]);
        rows = (LinearLayout) findViewById(R.id.panel_menu_list);
        findViewById(R.id.panel_offline_switch).setVisibility(View.GONE);
        infoModel = new DevInfoModel(this, handler);
        linkListModel = new DevLinkListModel(this, handler);
        linkModel = new DevLinkModel(this, handler);
        syncModel = new DevSyncControlModel(this, handler);
        load();
    }

    private void load() {
        if (mode == INFO) {
            infoModel.loadDevInfo(devId);
        } else if (mode == LINK) {
            linkListModel.queryDevLinkList(devId);
        } else if (mode == SYNC) {
            syncModel.queryDevSyncControl(0, devId);
        } else {
            // Network mode builds its rows directly, without a handler round trip, and the rows
            // have no tap action.
            rows.removeAllViews();
            for (NetworkCheckBean check : new NetworkCheckModel(this).getNetworkChecks()) {
                addRow(check.getCheckName(), null);
            }
        }
    }

    private TextView addRow(String text, View.OnClickListener click) {
        TextView row = new TextView(this);
        // These values are raw pixels, because setPadding takes pixels rather than dp.
        row.setPadding(32, 24, 32, 24);
        row.setText(text);
        // A null listener leaves the row without a tap action.
        row.setOnClickListener(click);
        rows.addView(row);
        return row;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The Result payload, or null when the message carries no Result.
        Object data = msg.obj instanceof Result ? ((Result) msg.obj).getObj() : null;
        // Any error is shown in a dialog and ends handling, whatever the mode.
        if (msg.obj instanceof Result && ((Result) msg.obj).getError() != null) {
            FamilyDialogUtils.showConfirmDialog(this, null, ((Result) msg.obj).getError(), null);
        } else if (mode == INFO && msg.what == 2) {
            // Unchecked cast: in INFO mode, what 2 is taken to carry a list of MenuBean.
            showInfo((List<MenuBean>) data);
        } else if (mode == LINK && (msg.what == 2 || msg.what == 4)) {
            // In LINK mode, what 2 carries the link list, while what 4 passes null, which makes
            // showLinks query the list again.
            showLinks(msg.what == 2 ? (List<DevLinkBean>) data : null);
        } else if (mode == SYNC && msg.what == 1) {
            final DeviceSyncControlBean control = (DeviceSyncControlBean) data;
            rows.removeAllViews();
            // Any nonzero value1 reads as ON.
            addRow(getString(R.string.ty_sync_control_item) + "  " + (control.getValue1() != 0 ? "ON" : "OFF"), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the flipped value: a row showing ON sends 0 and one showing OFF sends
                    // 1. groupId and value2 go back unchanged.
                    syncModel.updateDevSyncControl(control.getGroupId(), devId, control.getValue1() != 0 ? 0 : 1, control.getValue2());
                }
            });
        } else if (mode == SYNC && msg.what == 3) {
            // In SYNC mode, what 3 re-queries the state so the row shows the new value.
            load();
        }
        // Returns true for every message, including ones no branch acted on.
        return true;
    }

    private void showInfo(List<MenuBean> menus) {
        rows.removeAllViews();
        for (final MenuBean menu : menus) {
            // The time zone row is found by matching its title against the string resource, so
            // only a row with exactly that title gets the tap.
            boolean timezone = menu.getTitle().equals(getString(R.string.ty_panel_device_tz));
            addRow(menu.getTitle() + "  " + menu.getSubTitle(), !timezone ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Updates the time zone and reloads at once, without waiting for any answer
                    // from updateTimezone.
                    new TimezoneBusiness().updateTimezone(devId);
                    load();
                }
            });
        }
    }

    /** The link group's devices, each removed by a tap, and the home's other devices to add. */
    private void showLinks(final List<DevLinkBean> links) {
        // A null list, sent for what 4, triggers a fresh query instead of drawing.
        if (links == null) {
            load();
            return;
        }
        rows.removeAllViews();
        for (int i = 0; i < links.size(); i++) {
            // Captured per row, so each tap removes its own position.
            final int position = i;
            addRow(links.get(i).getName(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    linkListModel.removeDevLink(position, devId);
                }
            });
        }
        // Candidates come from the current home's devices, which is the home the family service
        // reports, not a home looked up from devId.
        long homeId = ((AbsFamilyService) ServiceManager.getInstance().findService(AbsFamilyService.class.getName())).getCurrentHomeId();
        for (final DeviceBean device : TuyaHomeSdk.getDataInstance().getHomeDeviceList(homeId)) {
            // Offers each device that is neither this one nor already linked.
            if (!devId.equals(device.getDevId()) && !contains(links, device.getDevId())) {
                addRow("+ " + device.getName(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Copies links before adding, so the list shown is left unchanged; the new
                        // bean carries only its devId.
                        List<DevLinkBean> linked = new ArrayList<>(links);
                        DevLinkBean bean = new DevLinkBean();
                        bean.setDevId(device.getDevId());
                        linked.add(bean);
                        // Sends the whole new set: the old links plus the added one.
                        linkModel.saveDevLinks(devId, linked);
                    }
                });
            }
        }
    }

    /**
     * Linear scan by devId, which must be non-null; a link whose devId is null simply fails to
     * match.
     */
    private static boolean contains(List<DevLinkBean> links, String devId) {
        for (DevLinkBean link : links) {
            if (devId.equals(link.getDevId())) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        infoModel.onDestroy();
        linkListModel.onDestroy();
        linkModel.onDestroy();
        syncModel.onDestroy();
        handler.destroy();
    }

    @Override
    protected String getPageName() {
        return "PanelInfoActivity";
    }
}
