/*
 * Wi-Fi choose presenter whose next step passes the stored ssid and password to dispatchConfig
 * with code 9.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.deviceconfig.base.view.IWifiChooseView;

public class WifiChoosePresenter extends WifiChoosePresenter2 {

    public WifiChoosePresenter(Context context, IWifiChooseView view, BaseFragment2 fragment, boolean supportDualBand) {
        super(context, view, fragment, supportDualBand);
    }

    @Override
    protected void goToNextStep() {
        dispatchConfig(9, ssid, password);
    }

}
