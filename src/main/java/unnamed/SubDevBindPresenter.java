/*
 * Runs the gateway sub-device activator and turns its callbacks into shared results and posted
 * codes. The gateway devId comes from the fragment's devid argument. stopAdding calls the parent
 * and then builds and starts the activator with a timeout of 120. Successes are stored in
 * BindResultHolder and posted as 2002. Errors are stored and posted as 2003, except 1007. Exit
 * posts 2001. Once finishConfig sets paused, later activator callbacks are ignored.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.tuya.smart.deviceconfig.base.view.IBindDeviceView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.builder.TuyaGwSubDevActivatorBuilder;
import com.tuya.smart.sdk.api.ITuyaActivator;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.bean.DeviceBean;

public class SubDevBindPresenter extends BindDevicePresenter {

    private ITuyaActivator activator;
    private String devId;

    public SubDevBindPresenter(Activity activity, Fragment fragment, IBindDeviceView view) {
        super(activity, fragment, view);
        // The fragment must have arguments; if it has none, getArguments returns null and this
        // line throws.
        Bundle args = fragment.getArguments();
        devId = args.getString("devid");
    }

    @Override
    public void stopAdding() {
        super.stopAdding();
        TuyaGwSubDevActivatorBuilder builder = new TuyaGwSubDevActivatorBuilder()
                .setDevId(devId)
                .setTimeOut(120)
                .setListener(new ITuyaSmartActivatorListener() {

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        // The paused check drops callbacks that arrive after finishConfig, so
                        // nothing more is recorded or posted.
                        if (paused) return;
                        // The error is recorded before startDeviceConfig runs, so the success
                        // screen can list it.
                        BindResultHolder.getInstance2().updateConfigErrors(errorCode, errorMsg);
                        startDeviceConfig(errorCode, errorMsg);
                    }

                    @Override
                    public void onActiveSuccess(DeviceBean devResp) {
                        if (paused) return;
                        // The device is stored before onDeviceAdded posts 2002, so the success
                        // page opened for that code finds it in the cache.
                        BindResultHolder.getInstance2().addDevice(devResp);
                        onDeviceAdded(devResp.getDevId());
                    }


                    @Override
                    public void onStep(String step, Object data) {
                        if (paused) return;
                        // Other step names are ignored.
                        switch (step) {
                            case "device_find":
                                onDeviceFound((String) data);
                                break;
                            case "device_bind_success":
                                DeviceBean deviceBean = (DeviceBean) data;
                                saveWifiPasswordAndNotify(deviceBean.getDevId());
                                break;
                        }
                    }
                });


        activator = TuyaHomeSdk.getActivatorInstance()
                .newTuyaGwActivator()
                .newSubDevActivator(builder);
        // The activator is kept so that finishConfig, startDeviceConfig and onDestroy can stop or
        // destroy it.
        activator.start();
    }


    @Override
    public void onDeviceAdded(String devId) {
        super.onDeviceAdded(devId);
        EventPoster.postCode(2002);
    }

    @Override
    public void startDeviceConfig(String name, String content) {
        if (activity == null) {
            return;
        }

        // Error code 1007 is not treated as a failure. The first time, it posts 2002 and sets
        // started; later times post an empty event. Any other code stops the activator and posts
        // 2003.
        if ("1007".equals(name)) {
            if (started) {
                EventPoster.postEmpty();
            } else {
                EventPoster.postCode(2002);
                started = true;
            }
        } else {
            if (null != activator) {
                activator.stop();
            }
            EventPoster.postCode(2003);
        }

    }

    @Override
    public void finishConfig() {
        // paused is set before stopping, so any callback that arrives during or after the stop is
        // dropped.
        paused = true;
        if (null != activator) {
            activator.stop();
        }
    }


    @Override
    public void onDestroy() {
        // The field is null when stopAdding never ran; otherwise the activator is destroyed before
        // the parent's teardown.
        if (null != activator) {
            activator.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onExit() {
        // Code 2001 makes GwSubDevConfigPresenter finish the activity and close the page.
        EventPoster.postCode(2001);
    }
}
