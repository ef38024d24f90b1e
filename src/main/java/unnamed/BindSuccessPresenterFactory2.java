/*
 * A success fragment whose only change is to build a BindSuccessPresenter3, so the screen reads
 * its results from BindResultHolder.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.deviceconfig.base.view.IBindDeviceSuccessView;

public class BindSuccessPresenterFactory2 extends BaseBindSuccessFragment {


    @Override
    public BindDeviceSuccessPresenter createPresenter(Context context, IBindDeviceSuccessView view) {
        return new BindSuccessPresenter3(context, view);
    }
}
