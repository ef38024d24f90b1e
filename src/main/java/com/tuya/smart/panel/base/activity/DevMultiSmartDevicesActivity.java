/*
 * Builds its choice list once, in onCreate. It finds the home whose device list contains the given
 * devId and walks every other device's schema. It keeps each bool DP whose code starts with
 * "switch" and that is not already in the linked list the caller passed. choices and titles are
 * filled in the same order, so a list position indexes both. A tap returns the chosen entry as the
 * activity result, under request code 1002, to the fragment that started it, then finishes the
 * activity.
 */
package com.tuya.smart.panel.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.panel.base.bean.GroupExprBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.BaseActivity2;
import unnamed.R;

/**
 * Picks a switch for a multi-control link: each switch DP of the home's other devices that is not linked yet.
 * Answers with devId, dpId and switchName.
 */
public class DevMultiSmartDevicesActivity extends BaseActivity2 {
    private static final String EXTRA_DEV_ID = "devId";
    private static final String EXTRA_LINKED = "linked";

    private final List<GroupExprBean.GroupDetailBean> choices = new ArrayList<>();

    /**
     * The linked list travels as a Serializable extra, so each bean in it must be Serializable for
     * the intent to be written.
     */
    public static void startForResult(Fragment fragment, String devId, ArrayList<GroupExprBean.GroupDetailBean> linked) {
        Intent intent = new Intent(fragment.getActivity(), DevMultiSmartDevicesActivity.class);
        intent.putExtra(EXTRA_DEV_ID, devId);
        intent.putExtra(EXTRA_LINKED, (Serializable) linked);
        fragment.startActivityForResult(intent, 1002);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.panel_activity_multi_devices);
        initToolbar();
        setDisplayHomeAsUpEnabled();
        setTitle(R.string.panel_multi_link_add);
        String devId = getIntent().getStringExtra(EXTRA_DEV_ID);
        // Read back as a raw List, and isLinked casts each item; the list is null when no links
        // were sent.
        List<?> linked = (List<?>) getIntent().getSerializableExtra(EXTRA_LINKED);
        DeviceBean self = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        List<String> titles = new ArrayList<>();
        List<DeviceBean> homeDevices = new ArrayList<>();
        // Searches every home for the one holding devId. If several hold it the last one found
        // wins, and if none does, homeDevices stays empty and nothing is offered.
        for (HomeBean home : TuyaHomeSdk.getDataInstance().getHomeList()) {
            List<DeviceBean> devices = TuyaHomeSdk.getDataInstance().getHomeDeviceList(home.getHomeId());
            for (DeviceBean device : devices) {
                if (device.getDevId().equals(devId)) {
                    homeDevices = devices;
                }
            }
        }
        // If the data instance does not know the given device, nothing is offered, even when its
        // home was found.
        if (self != null) {
            for (DeviceBean device : homeDevices) {
                // Skips the device itself and any device with no product schema to read.
                if (device.getDevId().equals(devId) || device.getProductBean() == null
                        || device.getProductBean().getSchemaInfo() == null) {
                    continue;
                }
                for (Map.Entry<String, com.tuya.smart.android.device.bean.SchemaBean> dp
                        : device.getProductBean().getSchemaInfo().getSchemaMap().entrySet()) {
                    // A DP with type "bool" and code "switch_1" passes. The same code with type
                    // "value" fails, and so does code "countdown_1". DPs already linked for that
                    // device are dropped too.
                    if (!"bool".equals(dp.getValue().getType()) || dp.getValue().getCode() == null
                            || !dp.getValue().getCode().startsWith("switch") || isLinked(linked, device.getDevId(), dp.getKey())) {
                        continue;
                    }
                    GroupExprBean.GroupDetailBean choice = new GroupExprBean.GroupDetailBean();
                    choice.setDevId(device.getDevId());
                    // Schema map keys are DP ids held as strings: parseInt turns "1" into 1 and
                    // throws on a non-numeric key.
                    choice.setDpId(Integer.parseInt(dp.getKey()));
                    choice.setSwitchName(dp.getValue().getName());
                    choices.add(choice);
                    // Added in step with choices, so a row's position finds its choice.
                    titles.add(device.getName() + " - " + dp.getValue().getName());
                }
            }
        }
        ListView list = (ListView) findViewById(R.id.panel_multi_devices);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position maps straight into choices because titles and choices were
                // filled together.
                GroupExprBean.GroupDetailBean choice = choices.get(position);
                Intent data = new Intent();
                // The result keys are the literals devId, dpId and switchName, and dpId is put as
                // an int.
                data.putExtra("devId", choice.getDevId());
                data.putExtra("dpId", choice.getDpId());
                data.putExtra("switchName", choice.getSwitchName());
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    protected String getPageName() {
        return "DevMultiSmartDevicesActivity";
    }

    /**
     * Compares the device id directly and the DP id as text, so key "1" matches a linked entry
     * with dpId 1. A null list means nothing is linked. Each item must be a GroupDetailBean, or
     * the cast throws.
     */
    private static boolean isLinked(List<?> linked, String devId, String dpId) {
        if (linked != null) {
            for (Object item : linked) {
                GroupExprBean.GroupDetailBean detail = (GroupExprBean.GroupDetailBean) item;
                if (devId.equals(detail.getDevId()) && dpId.equals(String.valueOf(detail.getDpId()))) {
                    return true;
                }
            }
        }
        return false;
    }
}
