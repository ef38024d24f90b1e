/*
 * Returns the Bluetooth versions of the button texts, tip, help link and tip icon, each taken from
 * a Bt-prefixed getter of the inherited typeConfig bean, and returns that same bean as the device
 * type config.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.deviceconfig.base.bean.DeviceTypeConfigBean;

public class BluetoothStatusModel extends DeviceTypeConfigModel {

    public BluetoothStatusModel(Context context) {
        super(context);
    }

    @Override
    public String getAddButtonText() {
        return typeConfig.getBtAddBtText();
    }

    @Override
    public String getTipText() {
        return typeConfig.getBtTip();
    }

    @Override
    public String getHelpButtonText() {
        return typeConfig.getBtHelpBtText();
    }

    @Override
    public String getHelpUrl() {
        return typeConfig.getBtHelpUrl();
    }

    @Override
    public String getTipIconUrl() {
        return typeConfig.getBtTipIconUrl();
    }

    @Override
    public DeviceTypeConfigBean getDeviceTypeConfig() {
        return typeConfig;
    }
}
