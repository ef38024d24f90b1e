/*
 * Builds the success result from the devices and errors that BindStateManager gathered during
 * gateway binding. On destroy it clears that shared state, so a later session starts empty.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.deviceconfig.base.view.IBindDeviceSuccessView;

public class GwBindSuccessPresenter extends BindDeviceSuccessPresenter {
    @Override
    public void onConfigSuccess() {
        collectDevices(BindStateManager.getInstance().getDevices(), BindStateManager.getInstance().getConfigErrors());
    }

    public GwBindSuccessPresenter(Context context, IBindDeviceSuccessView view) {
        super(context, view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BindStateManager.getInstance().clear();
    }

}
