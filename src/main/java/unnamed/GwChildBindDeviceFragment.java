/*
 * Bind-device screen for gateway sub-devices that uses a SubDevBindPresenter, passing itself as
 * both fragment and view. That presenter reads the devid argument in its constructor.
 */
package unnamed;

import com.tuya.smart.deviceconfig.base.view.IBindDeviceView;

public class GwChildBindDeviceFragment extends BindDeviceFragment implements IBindDeviceView {

    @Override
    protected String getPageName() {
        return "GWChildBindDeviceFragment";
    }

    @Override
    protected BindDevicePresenter createPresenter() {
        return new SubDevBindPresenter(getActivity(), this, this);
    }
}
