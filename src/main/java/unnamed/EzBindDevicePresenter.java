package unnamed;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.tuya.smart.deviceconfig.base.view.IBindDeviceView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.builder.ActivatorBuilder;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.enums.ActivatorModelEnum;

/** The EZ bind step: the AP step's flow with an EZ (fast blink) activator. */
public class EzBindDevicePresenter extends ApBindPresenter {

    public EzBindDevicePresenter(Activity context, Fragment fragment, IBindDeviceView view) {
        super(context, fragment, view);
    }

    @Override
    public void stopAdding() {
        active = false;
        view.startProgress();
        activator = TuyaHomeSdk.getActivatorInstance().newActivator(new ActivatorBuilder()
                .setSsid(ssid)
                .setContext(activity)
                .setPassword(password)
                .setActivatorModel(ActivatorModelEnum.TY_EZ)
                .setTimeOut(120L)
                .setToken(token)
                .setListener(new ITuyaSmartActivatorListener() {

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        if (!paused) {
                            DeviceConfigCache.getInstance().updateConfigErrors(errorCode, errorMsg);
                            startDeviceConfig(errorCode, errorMsg);
                        }
                    }

                    @Override
                    public void onActiveSuccess(DeviceBean devResp) {
                        if (!paused) {
                            DeviceConfigCache.getInstance().addDevice(devResp);
                            onDeviceAdded(devResp.getDevId());
                        }
                    }

                    @Override
                    public void onStep(String step, Object data) {
                        if (paused) {
                            return;
                        }
                        if ("device_find".equals(step)) {
                            onDeviceFound((String) data);
                        } else if ("device_bind_success".equals(step)) {
                            saveWifiPasswordAndNotify(((DeviceBean) data).getDevId());
                        }
                    }
                }));
        activator.start();
    }
}
