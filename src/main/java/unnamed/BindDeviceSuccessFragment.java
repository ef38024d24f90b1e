/*
 * Bind-success fragment whose presenter is the gateway variant, so its results come from
 * BindStateManager's shared state.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.deviceconfig.base.view.IBindDeviceSuccessView;

public class BindDeviceSuccessFragment extends BaseBindSuccessFragment {
    @Override
    public BindDeviceSuccessPresenter createPresenter(Context context, IBindDeviceSuccessView view) {
        return new GwBindSuccessPresenter(context, view);
    }
}
