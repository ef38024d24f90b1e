package com.tuya.smart.deviceconfig.auto.activity;

import android.content.Intent;

import com.tuya.smart.deviceconfig.base.activity.DeviceGatewayChooseActivity;
import com.tuya.smart.sdk.bean.DeviceBean;

/** The free scan's gateway choice for Zigbee sub-devices: the home's gateways; a tap returns it (result 100001). */
public class ScanConfigSubChooseGatewayActivity extends DeviceGatewayChooseActivity {

    @Override
    protected void onGatewayChosen(DeviceBean gateway) {
        Intent data = new Intent();
        data.putExtra("selectedGatewayId", gateway.getDevId());
        data.putExtra("selectedGatewayName", gateway.getName());
        // 100001 rather than RESULT_OK, so the caller must check for this code.
        setResult(100001, data);
        finish();
    }

    @Override
    protected String getPageName() {
        return "ScanConfigSubChooseGatewayActivity";
    }
}
