/*
 * Binding-progress fragment for the AP configuration path. It supplies an ApBindPresenter that
 * gets the host activity and this fragment in both view roles, and it reports its own page name.
 */
package unnamed;

import com.tuya.smart.deviceconfig.base.view.IBindDeviceView;

public class ApBindDeviceFragment extends BindDeviceFragment implements IBindDeviceView {

    @Override
    protected BindDevicePresenter createPresenter() {
        return new ApBindPresenter(activity, this, this);
    }

    @Override
    public void finishProgress() {
        super.finishProgress();
    }

    @Override
    protected String getPageName() {
        return "APBindDeviceFragment";
    }
}
