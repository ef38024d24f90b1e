package unnamed;

import android.content.Context;

import com.tuya.smart.deviceconfig.base.view.IWifiChooseView;

/** The EZ mode's Wi-Fi step: the chosen Wi-Fi goes to the EZ page's bind step (code 1). */
public class EzWifiChoosePresenter extends WifiChoosePresenter2 {

    public EzWifiChoosePresenter(Context context, IWifiChooseView view, BaseFragment2 fragment, boolean supportDualBand) {
        super(context, view, fragment, supportDualBand);
    }

    @Override
    protected void goToNextStep() {
        // EzConfigPresenter turns code 1 into the bind step, with this ssid and password.
        dispatchConfig(1, ssid, password);
    }
}
