/*
 * Builds its screen in code with no layout file: a ListView over a one-line ArrayAdapter of device
 * names, backed by a parallel list of DeviceBean. onCreate creates the presenter with this
 * activity as its view and picks the loading call from the intent's config type. Results arrive
 * through a(), the IDeviceGatewayView callback, which refills both lists together. A tap looks up
 * the gateway by row position and hands its id to openSubConfig. The presenter lives from onCreate
 * to onDestroy.
 */
package com.tuya.smart.deviceconfig.base.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tuya.smart.deviceconfig.wired.view.IDeviceGatewayView;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity2;
import unnamed.ConfigType;
import unnamed.DeviceGatewayPresenter;

/**
 * The gateway choice for sub-device pairing, opened by the device type list: the home's Zigbee gateways (or, for
 * extra_device_config_type SUB433, its 433 gateways); a tap opens the sub-device pairing under that gateway.
 */
public class DeviceGatewayChooseActivity extends BaseActivity2 implements IDeviceGatewayView {

    /**
     * Kept in the same order as the adapter's names, so a row position indexes straight into it;
     * a() rewrites both together to keep that true.
     */
    private final List<DeviceBean> gateways = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private DeviceGatewayPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Safe to index because gateways and the adapter always hold the same number of
                // entries in the same order.
                onGatewayChosen(gateways.get(position));
            }
        });
        setContentView(listView);
        presenter = new DeviceGatewayPresenter(this, this);
        // A missing extra reads as 0, so it takes the loadGateways branch unless SUB433's type is
        // itself 0.
        if (getIntent().getIntExtra("extra_device_config_type", 0) == ConfigType.SUB433.getType()) {
            presenter.loadSubDevices();
        } else {
            presenter.loadGateways();
        }
    }

    protected void onGatewayChosen(DeviceBean gateway) {
        presenter.openSubConfig(this, gateway.getDevId());
    }

    @Override
    public void a(List<DeviceBean> devices) {
        // Clearing first means a repeated delivery replaces the list rather than appending;
        // ArrayAdapter.add notifies the ListView after each name by default.
        gateways.clear();
        gateways.addAll(devices);
        adapter.clear();
        for (DeviceBean device : devices) {
            adapter.add(device.getName());
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter was built with this activity as its view, so it is released before the
        // activity's own teardown.
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    protected String getPageName() {
        return "DeviceGatewayChooseActivity";
    }
}
