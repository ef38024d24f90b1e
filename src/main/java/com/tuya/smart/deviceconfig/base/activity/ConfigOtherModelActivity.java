/*
 * Lists the alternative pairing modes stored in the device-type config and opens the matching
 * configuration screen when one is picked. onCreate sets the layout, then the toolbar, then the
 * list. The list step reads the config JSON from ConfigStorage, feeds its link modes to the
 * adapter and keeps the parsed bean for the click handler. A recognised click writes that bean
 * back, sets result code 1001, records a tracking event and navigates to the chosen activity.
 */
package com.tuya.smart.deviceconfig.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.deviceconfig.ap.activity.DeviceApConfigActivity;
import com.tuya.smart.deviceconfig.base.adapter.ConfigOtherModelAdapter;
import com.tuya.smart.deviceconfig.base.bean.DeviceTypeBean;
import com.tuya.smart.deviceconfig.bluetooth.activity.DeviceBluetoothConfigActivity;
import com.tuya.smart.deviceconfig.camera.activity.DeviceCameraConfigActivity;
import com.tuya.smart.deviceconfig.ez.activity.DeviceEzConfigActivity;
import com.tuya.smart.deviceconfig.wired.activity.DeviceWcConfigActivity;

import unnamed.AppResources;
import unnamed.BindTrackHelper;
import unnamed.BaseActivity2;
import unnamed.ActivityNavigator;
import unnamed.ConfigStorage;

public class ConfigOtherModelActivity extends BaseActivity2 {
    private RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.config_activity_other_model);
        initToolbar();
        initModelList();
    }

    private ConfigOtherModelAdapter adapter;

    private void initModelList() {
        // Parsed once per creation. The click listener captures this same object and serialises it
        // back when a mode is selected.
        final DeviceTypeBean configJsonBean = JSONObject.parseObject(ConfigStorage.getString("wrapper_device_type_config_json"), DeviceTypeBean.class);
        recyclerView = (RecyclerView) findViewById(AppResources.id.rv_config_model);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new ConfigOtherModelAdapter(this, new ConfigOtherModelAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int linkMode) {
                Intent intent = null;
                // link mode values selecting the configuration screen
                switch (linkMode) {
                    case 2:
                        intent = new Intent(ConfigOtherModelActivity.this, DeviceApConfigActivity.class);
                        break;
                    case 8:
                        intent = new Intent(ConfigOtherModelActivity.this, DeviceWcConfigActivity.class);
                        break;
                    case 1:
                        intent = new Intent(ConfigOtherModelActivity.this, DeviceEzConfigActivity.class);
                        break;
                    case 4:
                        intent = new Intent(ConfigOtherModelActivity.this, DeviceCameraConfigActivity.class);
                        break;
                    case 7:
                        intent = new Intent(ConfigOtherModelActivity.this, DeviceBluetoothConfigActivity.class);
                        break;
                    // Any other mode leaves intent null, so the tap does nothing: no result, no
                    // storage write and no tracking.
                    default:
                        break;
                }
                if (null != intent) {
                    // Stores the bean back under the same key it was read from, before leaving
                    // this screen.
                    ConfigStorage.set("wrapper_device_type_config_json", JSONObject.toJSONString(configJsonBean));
                    // Result 1001 is set only on this path, so the caller can tell that a
                    // supported mode was chosen.
                    setResult(1001);
                    exitConfigFlow();
                    ActivityNavigator.navigate(ConfigOtherModelActivity.this, intent, 0, true);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // Rows come from the link modes of the bean parsed above. They are set only after the
        // adapter is attached.
        adapter.setData(configJsonBean.getLinkModes());
    }

    private void exitConfigFlow() {
        BindTrackHelper.record(2);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        setTitle(getResources().getString(AppResources.string.ipc_connect_methods_list));
        setDisplayHomeAsUpEnabled();
    }

    @Override
    public String getPageName() {
        // Fixed name this screen reports as its page identifier.
        return "ConfigOtherModelActivity";
    }
}
