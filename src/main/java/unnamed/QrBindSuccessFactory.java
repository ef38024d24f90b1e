package unnamed;

import android.content.Context;

import com.tuya.smart.deviceconfig.base.view.IBindDeviceSuccessView;

public class QrBindSuccessFactory extends BaseBindSuccessFragment {



    /**
     * Supplies the presenter that fills the success page from the shared config cache.
     */
    @Override
    public BindDeviceSuccessPresenter createPresenter(Context context, IBindDeviceSuccessView bindDeviceSuccessView) {
        BindSuccessPresenter2 presenter=new BindSuccessPresenter2(context, bindDeviceSuccessView);
        return presenter;
    }
}
