/*
 * Supplies the Wc status model through the createStatusModel factory and overrides onConfigReady
 * with an empty body, so nothing runs at that step for this variant.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.deviceconfig.base.model.interfaces.IDeviceStatusModel;
import com.tuya.smart.deviceconfig.base.view.IDeviceConfigView;

public class WcDeviceConfigPresenter extends DeviceConfigPresenter2 {
    public WcDeviceConfigPresenter(Context context, IDeviceConfigView view) {
        super(context, view);
    }

    @Override
    public IDeviceStatusModel createStatusModel(Context context) {
        return new WcDeviceConfigModel(context);
    }

    @Override
    public void onConfigReady() {
    }

}
