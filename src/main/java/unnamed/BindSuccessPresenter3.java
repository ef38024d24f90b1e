/*
 * Fills the bind-success screen from the shared BindResultHolder cache. On config success it
 * passes the cached devices and config errors to collectDevices, and when destroyed it clears that
 * cache so the next session starts empty.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.deviceconfig.base.view.IBindDeviceSuccessView;

public class BindSuccessPresenter3 extends BindDeviceSuccessPresenter {

    public BindSuccessPresenter3(Context context, IBindDeviceSuccessView view) {
        super(context, view);
    }

    @Override
    public void onConfigSuccess() {
        collectDevices(BindResultHolder.getInstance2().getDevices(),
                BindResultHolder.getInstance2().getConfigErrors());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BindResultHolder.getInstance2().clear();
    }
}
