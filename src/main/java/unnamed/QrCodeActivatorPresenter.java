/*
 * Runs QR-code pairing for uuid. stopAdding builds and starts an activator for the home id
 * reported by the family service, with a timeout of 120. The activator's listener caches each
 * result in DeviceConfigCache and then posts an event code. Code 16 leads to the success page and
 * 17 to a failure. Error 1007 counts as a success the first time and posts an empty event after
 * that, guarded by started. Once finishConfig sets paused, every listener callback returns early,
 * and onDestroy releases the activator.
 */
package unnamed;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.deviceconfig.base.view.IBindDeviceView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.builder.TuyaQRCodeActivatorBuilder;
import com.tuya.smart.sdk.api.ITuyaActivator;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

public class QrCodeActivatorPresenter extends BindDevicePresenter {

    /**
     * Created in stopAdding; finishConfig stops it and onDestroy releases it, both only when it is
     * non-null.
     */
    protected ITuyaActivator activator;

    public QrCodeActivatorPresenter(Activity activity, Fragment fragment, IBindDeviceView iBindDeviceView) {
        super(activity, fragment, iBindDeviceView);
    }

    @Override
    public void stopAdding() {
        // Base handling runs first, then a new activator is built and started in place of any
        // earlier one.
        super.stopAdding();
        // The home id read here goes into the builder along with the inherited uuid and the
        // activity.
        AbsFamilyService service = (AbsFamilyService) ServiceManager.getInstance().getService(AbsFamilyService.class.getName());
        long homeId = service.getCurrentHomeId();

        activator = TuyaHomeSdk.getActivatorInstance().newQRCodeDevActivator(new TuyaQRCodeActivatorBuilder()
                .setUuid(uuid)
                .setHomeId(homeId)
                .setContext(activity)
                .setTimeOut(120)
                .setListener(new ITuyaSmartActivatorListener() {
                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        // Once paused is set, late callbacks from the activator are ignored.
                        if (paused) return;
                        // The error is cached before it is handled so the success page can list it
                        // with the devices.
                        DeviceConfigCache.getInstance().updateConfigErrors(errorCode, errorMsg);
                        startDeviceConfig(errorCode, errorMsg);
                    }

                    @Override
                    public void onActiveSuccess(DeviceBean deviceBean) {
                        if (paused) return;
                        // Cached so BindSuccessPresenter2 can collect it when the success page
                        // appears.
                        DeviceConfigCache.getInstance().addDevice(deviceBean);
                        onDeviceAdded(deviceBean.getDevId());
                    }

                    @Override
                    public void onStep(String step, Object data) {
                        if (paused) return;
                        // Only two step names are acted on and any other is ignored; the casts
                        // expect DeviceBean data for a bind and a String for a find.
                        switch (step) {
                            case "device_bind_success":
                                saveWifiPasswordAndNotify(((DeviceBean) data).getDevId());
                                break;
                            case "device_find":
                                onDeviceFound((String) data);
                                break;
                        }
                    }
                }));
        activator.start();
    }

    @Override
    protected void startDeviceConfig(String errorCode, String errorMsg) {
        //重复绑定错误码被认为二维码绑定成功。
        if ("1007".equals(errorCode)) {
            //防止重复绑定
            if (started) {
                EventPoster.postEmpty();
            } else {
                // started is set before the post, so any 1007 that arrives later takes the
                // postEmpty branch.
                started = true;
                EventPoster.postCode(16);
            }
        } else {
            // Any other code stops the activator and sets paused before posting 17, so later
            // callbacks are ignored.
            finishConfig();
            EventPoster.postCode(17);

            // The dialog shows errorMsg; confirming closes the activity and cancelling leaves it
            // open.
            FamilyDialogUtils.showConfirmDialog(activity, activity.getString(R.string.ty_simple_confirm_title), errorMsg,
                    new FamilyDialogUtils.ConfirmAndCancelListener() {
                        @Override
                        public void onConfirmClick() {
                            activity.finish();
                        }

                        @Override
                        public void onCancelClick() {

                        }
                    });
        }
    }

    @Override
    public void finishConfig() {
        // Set before stop so that callbacks fired during or after stopping return early.
        paused = true;
        if (activator != null) {
            activator.stop();
        }
    }

    /**
     * Overridden with an empty body, so this presenter does nothing on exit.
     */
    @Override
    protected void onExit() {

    }

    @Override
    protected void onDeviceAdded(String devId) {
        // Base handling runs first, then code 16 asks the screen for the success page.
        super.onDeviceAdded(devId);
        EventPoster.postCode(16);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != activator) {
            // Releases the activator after the base teardown; the null check covers the case where
            // stopAdding never ran.
            activator.onDestroy();
        }
    }
}
