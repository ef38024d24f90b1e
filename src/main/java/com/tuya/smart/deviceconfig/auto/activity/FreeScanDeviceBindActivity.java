/*
 * Decodes the scan config passed as JSON, turns the parts ApBindFragment needs into its arguments,
 * and shows that fragment in the shared fragment-host layout.
 */
package com.tuya.smart.deviceconfig.auto.activity;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.deviceconfig.base.bean.DeviceScanConfigBean;

import unnamed.ApBindFragment;
import unnamed.BaseActivity;
import unnamed.R;

/** Page that pairs one free-scan gateway (intent "configBean") with ApBindFragment; its result goes back to the scan page. */
public class FreeScanDeviceBindActivity extends BaseActivity<BasePresenter> {

    @Override
    public int getLayoutId() {
        return R.layout.config_activity_fragment_host;
    }

    @Override
    protected void initViews() {
        // The extra holds a whole DeviceScanConfigBean as JSON; only its config id and gateway
        // bean reach the fragment.
        DeviceScanConfigBean configBean = JSONObject.parseObject(getIntent().getStringExtra("configBean"), DeviceScanConfigBean.class);
        Bundle args = new Bundle();
        args.putString("configId", configBean.getDeviceConfigId());
        // hgwBean is added only when the scan found gateway info; otherwise the fragment gets just
        // configId.
        if (configBean.getGwInfoBean() != null) {
            args.putParcelable("hgwBean", configBean.getGwInfoBean().getHgwBean());
        }
        ApBindFragment fragment = new ApBindFragment();
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.config_fragment_host, fragment).commit();
    }

    @Override
    public String getPageName() {
        return "FreeScanDeviceBindActivity";
    }
}
