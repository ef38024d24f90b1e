/*
 * Builds the success list from JSON in the host activity's intent, not from the shared cache.
 * Activated devices from activedBeansJson come first, then failed ones from unBindBeansJson. Each
 * becomes a DevConfigFacadeBean, and the view gets them all in a single showDevices call.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.tuya.smart.android.config.bean.ConfigErrorRespBean;
import com.tuya.smart.deviceconfig.base.bean.DevConfigFacadeBean;
import com.tuya.smart.deviceconfig.base.view.IBindDeviceSuccessView;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BindSuccessListPresenter extends BindDeviceSuccessPresenter {

    public BindSuccessListPresenter(Context context, IBindDeviceSuccessView view) {
        super(context, view);
    }

    @Override
    public void onConfigSuccess() {
        // The context must be an Activity for these casts. If parsing yields null, the null checks
        // below skip that list.
        List<DeviceBean> devResps = JSONArray.parseArray(((Activity)context).getIntent().getStringExtra("activedBeansJson"), DeviceBean.class);
        List<ConfigErrorRespBean> errorDevResps = JSONArray.parseArray(((Activity)context).getIntent().getStringExtra("unBindBeansJson"), ConfigErrorRespBean.class);
        List<DevConfigFacadeBean> devConfigFacadeBeans = new ArrayList<>();
        // Keyed by device id to drop duplicates. The first entry for an id wins, so a device in
        // both lists appears only once, as activated.
        Map<String, DevConfigFacadeBean> map = new HashMap<>();
        if (devResps != null && devResps.size() > 0) {
            if (devResps != null) {
                for (DeviceBean item : devResps) {
                    if (!map.containsKey(item.getDevId())) {
                        DevConfigFacadeBean bean = new DevConfigFacadeBean();
                        bean.setDevId(item.getDevId());
                        bean.setIconUrl(item.getIconUrl());
                        bean.setName(item.getName());
                        devConfigFacadeBeans.add(bean);
                        map.put(item.getDevId(), bean);
                    }
                }
            }
        }
        if (errorDevResps != null && errorDevResps.size() > 0) {
            if (errorDevResps != null) {
                for (ConfigErrorRespBean item : errorDevResps) {
                    if (!map.containsKey(item.getId())) {
                        // Failed entries also carry the error message as their fail status, and
                        // the error code.
                        DevConfigFacadeBean bean = new DevConfigFacadeBean();
                        bean.setName(item.getName());
                        bean.setFailStatus(item.getErrorMsg());
                        bean.setIconUrl(item.getIconUrl());
                        bean.setDevId(item.getId());
                        bean.setErrorCode(item.getErrorCode());
                        devConfigFacadeBeans.add(bean);
                        map.put(item.getId(), bean);
                    }
                }
            }
        }
        // Called even when both lists are empty, in which case the view gets an empty list.
        view.showDevices(devConfigFacadeBeans);
    }

}
