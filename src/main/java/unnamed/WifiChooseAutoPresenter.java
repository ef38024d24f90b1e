/*
 * Variant of WifiChoosePresenter2 whose startWifiConfig calls dispatchConfig with 8 and the view's
 * e and f values, and whose goToNextStep does nothing.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.deviceconfig.base.view.IWifiChooseView;

public class WifiChooseAutoPresenter extends WifiChoosePresenter2 {
    public WifiChooseAutoPresenter(Context context, IWifiChooseView view, BaseFragment2 fragment, boolean cacheSSIDPWd) {
        super(context, view, fragment, cacheSSIDPWd);
    }

    @Override
    public void startWifiConfig() {
        dispatchConfig(8, view.e(), view.f());
    }

    @Override
    protected void goToNextStep() {
       // Nothing to do.
    }
}
