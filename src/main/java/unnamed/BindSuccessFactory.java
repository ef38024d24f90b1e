/*
 * Bind-success fragment whose only job is to choose its presenter, a BindSuccessPresenter built
 * from the given context and success view.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.deviceconfig.base.view.IBindDeviceSuccessView;

public class BindSuccessFactory extends BaseBindSuccessFragment {
    @Override
    public BindDeviceSuccessPresenter createPresenter(Context context, IBindDeviceSuccessView iBindDeviceSuccessView) {
        return new BindSuccessPresenter(context, iBindDeviceSuccessView);
    }
}
