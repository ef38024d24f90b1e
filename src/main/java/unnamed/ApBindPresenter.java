/*
 * Drives AP-mode device activation through the SDK's activator and turns its callbacks into cached
 * devices and numbered events posted through EventPoster. stopAdding builds and starts the
 * activator from the ssid, password and token held by the base presenter. Listener callbacks are
 * dropped once paused is set, and finishConfig sets it before stopping the activator. Errors go to
 * startDeviceConfig, where code 1007 is treated as a notice rather than a failure; any other code
 * ends configuration and posts code 4.
 */
package unnamed;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.deviceconfig.base.view.IBindDeviceView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.builder.ActivatorBuilder;
import com.tuya.smart.sdk.api.ITuyaActivator;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.enums.ActivatorModelEnum;

public class ApBindPresenter extends BindDevicePresenter {

    /**
     * Created in stopAdding and null until then, which is why finishConfig and onDestroy check it.
     */
    protected ITuyaActivator activator;

    public ApBindPresenter(Activity context, Fragment fragment, IBindDeviceView view) {
        super(context, fragment, view);
    }

    @Override
    public void stopAdding() {
        super.stopAdding();
        // A new activator is built on each call. Its model comes from activatorModel, so a
        // subclass can change the mode without repeating this setup.
        activator = TuyaHomeSdk.getActivatorInstance()
                .newActivator(new ActivatorBuilder()
                        .setSsid(ssid)
                        .setContext(activity)
                        .setPassword(password)
                        .setActivatorModel(activatorModel())
                        .setTimeOut(120L)
                        .setToken(token)
                        .setListener(new ITuyaSmartActivatorListener() {

                            @Override
                            public void onError(String errorCode, String errorMsg) {
                                // Each callback returns early once paused is true, so callbacks
                                // after finishConfig neither touch the cache nor post events.
                                if (paused) {
                                    return;
                                }
                                // The error is recorded in the shared cache before it is handled,
                                // where BindSuccessPresenter later reads config errors.
                                DeviceConfigCache.getInstance().updateConfigErrors(errorCode, errorMsg);
                                startDeviceConfig(errorCode, errorMsg);
                            }

                            @Override
                            public void onActiveSuccess(DeviceBean devResp) {
                                if (paused) {
                                    return;
                                }
                                DeviceConfigCache.getInstance().addDevice(devResp);
                                onDeviceAdded(devResp.getDevId());
                            }

                            @Override
                            public void onStep(String step, Object data) {
                                if (paused) {
                                    return;
                                }
                                // The step decides how data is cast: a String device id for
                                // device_find and a DeviceBean for device_bind_success. Other
                                // steps are ignored.
                                switch (step) {
                                    case "device_find":
                                        String devId = (String) data;
                                        onDeviceFound(devId);
                                        break;
                                    case "device_bind_success":
                                        DeviceBean devRespBean = (DeviceBean) data;
                                        saveWifiPasswordAndNotify(devRespBean.getDevId());
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }));
        activator.start();
    }

    /**
     * Hook for subclasses; this class uses AP mode.
     */
    protected ActivatorModelEnum activatorModel() {
        return ActivatorModelEnum.TY_AP;
    }

    @Override
    protected void onDeviceAdded(String devId) {
        super.onDeviceAdded(devId);
        // Code 3 is posted only while devIds holds exactly one entry after the base handling has
        // run.
        if (devIds.size() == 1) {
            EventPoster.postCode(3);
        }
    }

    @Override
    protected void startDeviceConfig(String errorCode, String errorMsg) {
        L.d("BindDevicePresenter ggg", "onConfigFailure: "+errorMsg);
        // Error 1007 is not a failure here. The first time, started is false, so it is set and
        // code 3 is posted; later 1007 errors post an empty event. Any other code stops the
        // activator and posts 4.
        if ("1007".equals(errorCode)) {
            if (started) {
                EventPoster.postEmpty();
            } else {
                started = true;
                EventPoster.postCode(3);
            }
        } else {
            finishConfig();
            EventPoster.postCode(4);
        }
    }

    @Override
    public void finishConfig() {
        // paused is set before stop, so callbacks that arrive while or after the activator stops
        // are ignored.
        paused = true;
        if (activator != null) {
            activator.stop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (activator != null) {
            activator.onDestroy();
        }
    }

    @Override
    protected void onExit() {
        EventPoster.postCode(6);
    }
}
