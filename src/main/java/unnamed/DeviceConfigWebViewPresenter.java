/*
 * Ties a web-view screen to ActivatorWebViewHandler. Constructing it registers that handler with
 * UrlRouter2 under the TYSmartConfig name, passing view.h_() and the context. onDestroy removes
 * that registration after the base teardown.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.deviceconfig.base.view.IConfigDeviceWebViewView;

public class DeviceConfigWebViewPresenter extends BasePresenter {

    private final IConfigDeviceWebViewView view;
    private Context context;

    public DeviceConfigWebViewPresenter(Context context, IConfigDeviceWebViewView view) {
        this.context=context;
        this.view=view;
        registerRouter();
    }

    private void registerRouter() {
        UrlRouter2.register("TYSmartConfig", ActivatorWebViewHandler.class, view.h_(), context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UrlRouter2.unregister("TYSmartConfig");
    }
}
