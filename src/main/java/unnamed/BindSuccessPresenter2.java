/*
 * Fills the bind-success screen with results gathered during pairing. On config success it passes
 * the devices and error records held by the shared DeviceConfigCache singleton to collectDevices.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.deviceconfig.base.view.IBindDeviceSuccessView;

public class BindSuccessPresenter2 extends BindDeviceSuccessPresenter{
    public BindSuccessPresenter2(Context context, IBindDeviceSuccessView iBindDeviceSuccessView) {
        super(context, iBindDeviceSuccessView);
    }

    @Override
    public void onConfigSuccess() {
        collectDevices(DeviceConfigCache.getInstance().getDevices(), DeviceConfigCache.getInstance().getConfigErrors());
    }
}
