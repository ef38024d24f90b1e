/*
 * Lists the scan results and routes each one to binding or to its own pairing page. onCreate
 * parses the JSON extra into beans, hands the list to ScanFindConfigPresenter, and builds one row
 * per bean: a checkbox for a bean that already has a device or an error response, a plain tappable
 * row otherwise. The bind button reads the beans' selected flags, which the checkboxes write
 * directly. Pages opened through openConfig report back in onActivityResult, where the request
 * code decides which presenter call gets the data.
 */
package com.tuya.smart.deviceconfig.auto.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.deviceconfig.auto.view.IScanFindConfigView;
import com.tuya.smart.deviceconfig.base.bean.DeviceScanConfigBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity2;
import unnamed.R;
import unnamed.RecommendListHelper;
import unnamed.ScanFindConfigPresenter;

/**
 * The devices found by a free scan (intent "scanFindBeansJson"): the ones already activated are selected for binding
 * into the home, and the Zigbee sub-devices (which joined the home through its gateway) left unticked leave it; a
 * Bluetooth, mesh or gateway one opens its own pairing page, whose result goes to the presenter.
 */
public class ScanConfigFindDeviceActivity extends BaseActivity2 implements IScanFindConfigView {
    private ScanFindConfigPresenter presenter;
    /**
     * Starts empty, so a missing extra shows no rows and the bind button passes empty lists.
     */
    private List<DeviceScanConfigBean> beans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.config_activity_find_device);
        presenter = new ScanFindConfigPresenter(this, this);
        String json = getIntent().getStringExtra("scanFindBeansJson");
        if (json != null) {
            beans = JSON.parseArray(json, DeviceScanConfigBean.class);
            presenter.replaceConfigBeans(beans);
        }
        ViewGroup list = findViewById(R.id.config_find_device_list);
        for (final DeviceScanConfigBean bean : beans) {
            TextView row;
            // A bean with a device or an error response can be bound or dropped as it is, so it
            // gets a checkbox seeded from isSelected; any other bean must be paired first and
            // opens its pairing page on tap.
            if (bean.getDeviceBean() != null || bean.getErrorRespBean() != null) {
                CheckBox box = new CheckBox(this);
                box.setChecked(bean.isSelected());
                box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton button, boolean checked) {
                        // Writes straight into the bean, so the bind handler reads the current
                        // ticks with no other state.
                        bean.setSelected(checked);
                    }
                });
                row = box;
            } else {
                row = new TextView(this);
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openConfig(bean);
                    }
                });
            }
            row.setText(bean.getDeviceConfigName());
            list.addView(row);
        }
        findViewById(R.id.config_find_device_bind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only unticked beans whose device is a Zigbee sub-device are collected; e.g. with
                // three unticked beans, one Wi-Fi device and two Zigbee sub-devices, only the two
                // sub-device ids are passed on.
                List<String> untickedZigBeeSubDevices = new ArrayList<>();
                for (DeviceScanConfigBean bean : beans) {
                    if (!bean.isSelected() && bean.getDeviceBean() != null && bean.getDeviceBean().isZigBeeSubDev()) {
                        untickedZigBeeSubDevices.add(bean.getDeviceBean().getDevId());
                    }
                }
                // Removal is requested first; then the whole list, selected flags included, goes
                // to bindSelectedDevices.
                presenter.removeDevices(untickedZigBeeSubDevices);
                presenter.bindSelectedDevices(beans);
            }
        });
    }

    private void openConfig(DeviceScanConfigBean bean) {
        // The device type picks the presenter route; a type not listed here does nothing on tap.
        int type = bean.getDeviceType();
        if (type == 2) {
            presenter.gotoSingleBleConfig(bean);
        } else if (type == 3) {
            presenter.gotoFreeScanBind(bean);
        } else if (type == 4) {
            presenter.gotoMeshGwDialog(bean);
        } else if (type == 5 || type == 7) {
            // Types 5 and 7 share one route and differ only in this mesh type string; the config
            // status then chooses between the plain mesh dialog and the one with extra data.
            String meshType = type == 7 ? "sigmesh" : "bluemesh";
            if (bean.getConfigStatus() == 4097) {
                presenter.gotoMeshDialog(bean, meshType);
            } else {
                presenter.gotoMeshDialogWithExtra(bean, meshType);
            }
        } else if (type == 6) {
            presenter.gotoWifiBleConfig(bean);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch reads extras, so a result without data is dropped whatever its request
        // code.
        if (data == null) {
            return;
        }
        // Read once up front for the 2048 and 2049 branches.
        String configId = data.getStringExtra("config_id");
        if (requestCode == 2046) {
            presenter.updateConfigStatus(data.getStringExtra("configId"), data.getBooleanExtra("configStatus", false));
        } else if (requestCode == 2047) {
            String uuid = data.getStringExtra("key_uuid");
            String devId = data.getStringExtra("key_deviceId");
            String errorCode = data.getStringExtra("key_error_code");
            // A device id means success; otherwise the DEVICE_ALREADY_BIND code forwards the error
            // details, and any other outcome is reported as a failure with empty id and name.
            if (!TextUtils.isEmpty(devId)) {
                presenter.onDeviceConfigResult(uuid, devId, data.getStringExtra("key_deviceName"), true);
            } else if (TextUtils.equals(errorCode, "DEVICE_ALREADY_BIND")) {
                presenter.onConfigError(uuid, errorCode, data.getStringExtra("key_error_msg"), data.getStringExtra("key_error_devId"),
                        data.getStringExtra("key_error_iconUrl"), data.getStringExtra("key_error_name"));
            } else {
                presenter.onDeviceConfigResult(uuid, "", "", false);
            }
        } else if (requestCode == 2048) {
            presenter.onDevicesScanned(configId, JSON.parseArray(data.getStringExtra("success_data"), String.class),
                    data.getStringExtra("config_data"));
        } else if (requestCode == 2049) {
            String devId = data.getStringExtra("devId");
            // Success needs both RESULT_OK and a non-empty devId; a cancelled page or one
            // returning no id reports failure.
            presenter.onMeshConfigResult(configId, devId, "", resultCode == Activity.RESULT_OK && !TextUtils.isEmpty(devId));
        } else if (requestCode == 21011) {
            ArrayList<String> successIds = data.getStringArrayListExtra("config_success_id_list");
            // The id is remembered only when exactly one device succeeded; the page finishes in
            // either case.
            if (successIds != null && successIds.size() == 1) {
                RecommendListHelper.setSelectedId(successIds.get(0));
            }
            finish();
        }
    }

    @Override
    public void hideLoading() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    protected String getPageName() {
        return "ScanConfigFindDeviceActivity";
    }
}
