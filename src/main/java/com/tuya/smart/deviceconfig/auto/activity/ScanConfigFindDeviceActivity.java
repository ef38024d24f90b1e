package com.tuya.smart.deviceconfig.auto.activity;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.deviceconfig.auto.view.IScanFindConfigView;
import com.tuya.smart.deviceconfig.base.bean.DeviceScanConfigBean;

import unnamed.BaseActivity2;
import unnamed.ScanFindConfigPresenter;

/** The devices found by a free scan (intent "scanFindBeansJson"), handed to ScanFindConfigPresenter to pair. */
public class ScanConfigFindDeviceActivity extends BaseActivity2 implements IScanFindConfigView {
    private ScanFindConfigPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ScanFindConfigPresenter(this, this);
        String json = getIntent().getStringExtra("scanFindBeansJson");
        if (json != null) {
            presenter.replaceConfigBeans(JSON.parseArray(json, DeviceScanConfigBean.class));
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
