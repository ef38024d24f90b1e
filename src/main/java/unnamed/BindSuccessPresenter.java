/*
 * Success page presenter that fills its list from the shared DeviceConfigCache, passing the
 * activated devices and the recorded config errors to collectDevices.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.deviceconfig.base.view.IBindDeviceSuccessView;

public class BindSuccessPresenter extends BindDeviceSuccessPresenter {

    public BindSuccessPresenter(Context context, IBindDeviceSuccessView view) {
        super(context, view);
    }

    @Override
    public void onConfigSuccess() {
        collectDevices(DeviceConfigCache.getInstance().getDevices(), DeviceConfigCache.getInstance().getConfigErrors());
    }
}
