/*
 * Bind-device presenter for cameras: stopAdding, after the base step, builds a camera activator
 * from the inherited ssid, password and token with a 120-second timeout and starts it. Its
 * listener stores results in DeviceConfigCache and turns them into event codes posted through
 * EventPoster. Both result callbacks are ignored once paused is set. finishConfig sets paused and
 * stops the activator, onDestroy releases it, and onExit posts code 5.
 */
package unnamed;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.tuya.smart.deviceconfig.base.view.IBindDeviceView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.builder.TuyaCameraActivatorBuilder;
import com.tuya.smart.sdk.api.ITuyaCameraDevActivator;
import com.tuya.smart.sdk.api.ITuyaSmartCameraActivatorListener;
import com.tuya.smart.sdk.bean.DeviceBean;

public class CameraActivatorPresenter extends BindDevicePresenter {
    /**
     * Null until stopAdding runs, which is why finishConfig and onDestroy check it first.
     */
    protected ITuyaCameraDevActivator activator;

    public CameraActivatorPresenter(Activity activity, Fragment fragment, IBindDeviceView view) {
        super(activity, fragment, view);
    }

    @Override
    public void stopAdding() {
        super.stopAdding();
        activator = TuyaHomeSdk.getActivatorInstance().newCameraDevActivator(new TuyaCameraActivatorBuilder()
                .setContext(activity)
                .setSsid(ssid)
                .setPassword(password)
                .setToken(token)
                .setTimeOut(120)
                .setListener(new ITuyaSmartCameraActivatorListener() {
                    @Override
                    public void onQRCodeSuccess(String s) {

                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        if (paused) {
                            return;
                        }
                        // The error is cached before the event is posted, so the success page can
                        // read it later through getConfigErrors.
                        DeviceConfigCache.getInstance().updateConfigErrors(errorCode, errorMsg);
                        startDeviceConfig(errorCode, errorMsg);
                    }

                    @Override
                    public void onActiveSuccess(DeviceBean devResp) {
                        if (paused) {
                            return;
                        }
                        // The device is cached before the event goes out, so collectDevices on the
                        // success page finds it.
                        DeviceConfigCache.getInstance().addDevice(devResp);
                        onDeviceAdded(devResp.getDevId());
                    }
                }));
        activator.start();
    }

    @Override
    protected void onDeviceAdded(String deviceId) {
        super.onDeviceAdded(deviceId);
        EventPoster.postCode(13);
    }

    @Override
    protected void startDeviceConfig(String errCode, String errMsg) {
        // Error 1007 posts code 13 only the first time, because started flips to true, and an
        // empty event on every later 1007; any other error code posts 14. In QcConfigPresenter, 13
        // opens the success page and 14 the failure dialog.
        if ("1007".equals(errCode)) {
            if (started) {
                EventPoster.postEmpty();
            } else {
                started = true;
                EventPoster.postCode(13);
            }
        } else {
            EventPoster.postCode(14);
        }
    }

    @Override
    public void finishConfig() {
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
        EventPoster.postCode(5);
    }
}
