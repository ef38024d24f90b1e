/*
 * Success presenter that fills the result page from the shared DeviceConfigCache, passing both the
 * activated devices and the recorded errors to collectDevices, and clears that cache when
 * destroyed so a later run starts empty.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.deviceconfig.base.view.IBindDeviceSuccessView;

public class CameraBindSuccessPresenter extends BindDeviceSuccessPresenter {
    public CameraBindSuccessPresenter(Context context, IBindDeviceSuccessView iBindDeviceSuccessView) {
        super(context, iBindDeviceSuccessView);
    }

    @Override
    public void onConfigSuccess() {
        collectDevices(DeviceConfigCache.getInstance().getDevices(), DeviceConfigCache.getInstance().getConfigErrors());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DeviceConfigCache.getInstance().clear();
    }
}
