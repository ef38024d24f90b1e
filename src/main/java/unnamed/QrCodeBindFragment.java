/*
 * A bind-device fragment that creates a QrCodeActivatorPresenter, passing itself as both the
 * fragment and the view. It reports QRCodeBindDeviceFragment as its page name and keeps the base
 * back-press behavior.
 */
package unnamed;

import com.tuya.smart.deviceconfig.base.view.IBindDeviceView;

public class QrCodeBindFragment extends BindDeviceFragment implements IBindDeviceView {

    @Override
    protected BindDevicePresenter createPresenter() {
        return new QrCodeActivatorPresenter(activity, this, this);
    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }

    @Override
    protected String getPageName() {
        return "QRCodeBindDeviceFragment";
    }
}
