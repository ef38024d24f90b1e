package com.tuya.smart.deviceconfig.auto.activity;

import android.content.Intent;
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
import unnamed.DeviceGatewayPresenter;

/** The free scan's gateway choice for Zigbee sub-devices: the home's gateways; a tap returns it (result 100001). */
public class ScanConfigSubChooseGatewayActivity extends BaseActivity2 implements IDeviceGatewayView {

    private final List<DeviceBean> gateways = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private DeviceGatewayPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                data.putExtra("selectedGatewayId", gateways.get(position).getDevId());
                data.putExtra("selectedGatewayName", gateways.get(position).getName());
                setResult(100001, data);
                finish();
            }
        });
        setContentView(listView);
        presenter = new DeviceGatewayPresenter(this, this);
        presenter.loadGateways();
    }

    @Override
    public void a(List<DeviceBean> devices) {
        gateways.clear();
        gateways.addAll(devices);
        adapter.clear();
        for (DeviceBean device : devices) {
            adapter.add(device.getName());
        }
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    protected String getPageName() {
        return "ScanConfigSubChooseGatewayActivity";
    }
}
