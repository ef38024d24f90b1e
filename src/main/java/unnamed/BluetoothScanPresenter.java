/*
 * Sets up a Bluetooth scan step: when the configuration presenter reports it is ready, it opens
 * the bleScan route and closes the page, and it uses BluetoothStatusModel as its status model.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.deviceconfig.base.model.interfaces.IDeviceStatusModel;
import com.tuya.smart.deviceconfig.base.view.IDeviceConfigView;
import com.tuyasmart.stencil.event.PageCloseEvent;

public class BluetoothScanPresenter extends DeviceConfigPresenter2 implements PageCloseEvent {

    public BluetoothScanPresenter(Context context, IDeviceConfigView view) {
        super(context, view);
    }

    @Override
    public void onConfigReady(){
        UrlRouter.open(UrlRouter.create(context, "bleScan"));
        view.finishPage();

    }

    @Override
    public IDeviceStatusModel createStatusModel(Context context) {
        return new BluetoothStatusModel(context);
    }
}
