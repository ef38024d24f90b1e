/*
 * Drives configuration of a sub-device under a gateway. When configuration is ready it shows a
 * GwChildBindDeviceFragment carrying the gateway devId and records a statistics event. The status
 * model is chosen from the first link mode in the stored device-type JSON. Event codes posted
 * during binding then steer the page: 2003 shows a failure dialog, 2002 shows the success page and
 * 2001 finishes the activity. setDevId must be called before onConfigReady, or the fragment
 * receives a null devid.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.deviceconfig.base.bean.DeviceTypeBean;
import com.tuya.smart.deviceconfig.base.model.interfaces.IDeviceStatusModel;
import com.tuya.smart.deviceconfig.base.view.IDeviceConfigView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GwSubDevConfigPresenter extends DeviceConfigPresenter2 {

    private String devId;

    public GwSubDevConfigPresenter(Context context, IDeviceConfigView view) {
        super(context, view);
    }

    @Override
    public void onConfigReady() {
        startSubDevBind(devId);
    }

    @Override
    public IDeviceStatusModel createStatusModel(Context context) {
        DeviceTypeBean deviceTypeBean = JSONObject.parseObject(ConfigStorage.getString("wrapper_device_type_config_json"), DeviceTypeBean.class);
        // A null bean, an empty link-mode list, or a first mode other than 3 or 9 each yield a
        // null status model.
        if (deviceTypeBean == null) {
            return null;
        }
        List<Integer> linkModels = deviceTypeBean.getLinkModes();

        if (linkModels == null || linkModels.size() == 0) {
            return null;
        }
        // Only the first link mode decides. For example, modes [9, 3] give a Sub433ConfigProvider.
        int linkMode = linkModels.get(0);
        if (linkMode == 3) {
            return new ZigsubConfigProvider(context);
        } else if (linkMode == 9) {
            return new Sub433ConfigProvider(context);
        }
        return null;
    }

    @Override
    public void onEventMainThread(CodeEvent event) {
        // The parent handles the event first. SubDevBindPresenter posts these codes: 2002 on
        // success, 2003 on most errors and 2001 on exit.
        super.onEventMainThread(event);
        switch (event.getCode()) {
            case 2003:
                showFailureDialog();
                break;
            case 2002:
                showBindSuccess();
                break;
            case 2001:
                view.finishActivity();
                closePage();
                break;
            default:
                break;
        }

    }

    private void showBindSuccess() {
        showPage(new BindSuccessPresenterFactory2());
    }

    private void startSubDevBind(String devId) {
        Bundle args = new Bundle();
        // This key must match the devid key that SubDevBindPresenter reads in its constructor.
        args.putString("devid", devId);
        showBindFragment(args);
        StatManager statManager = StatManager.getInstance();
        Map<String, Object> map = new HashMap<>();
        map.put("config_type", "gw_sub");

        // Once tracking is active the event is sent directly; otherwise it is tracked under a tag.
        if (statManager.isTracked()) {
            statManager.sendEventData(map);
        } else {
            statManager.trackEventWithTag(map, "4fe07b5de306e577c49baa22d9624e43");
        }
    }


    private void showBindFragment(Bundle args) {
        GwChildBindDeviceFragment fragment = new GwChildBindDeviceFragment();
        fragment.setArguments(args);
        view.showFragment(fragment);
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }
}
