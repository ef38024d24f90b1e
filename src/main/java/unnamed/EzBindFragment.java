/*
 * Bind-device page for the EZ flow that supplies an EzBindDevicePresenter, logs when the success
 * view is shown, and reports "EzBindDeviceFragment" as its page tag.
 */
package unnamed;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.deviceconfig.base.view.IBindDeviceView;

public class EzBindFragment extends BaseBindDeviceFragment implements IBindDeviceView {

    @Override
    protected BindDevicePresenter createPresenter() {
        return new EzBindDevicePresenter(getActivity(), this, this);
    }

    @Override
    public void showSuccessView() {
        super.showSuccessView();
        L.d("EzBindDeviceFragment", "showSuccessView");
    }

    @Override
    protected String getPageTag() {
        return "EzBindDeviceFragment";
    }
}
