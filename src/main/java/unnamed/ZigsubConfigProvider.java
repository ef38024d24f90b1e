/*
 * Status model for Zigbee sub-devices. Each text, tip, help-link and icon getter returns the
 * zigsub field of the inherited typeConfig, and getDeviceTypeConfig returns that bean itself.
 * GwSubDevConfigPresenter chooses this class when the first link mode is 3.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.deviceconfig.base.bean.DeviceTypeConfigBean;

public class ZigsubConfigProvider extends DeviceTypeConfigModel {
    public ZigsubConfigProvider(Context context) {
        super(context);
    }

    @Override
    public String getAddButtonText() {
        return typeConfig.getZigsubAddBtText();
    }

    @Override
    public String getTip() {
        return typeConfig.getZigsubTip();
    }

    @Override
    public String getHelpButtonText() {
        return typeConfig.getZigsubHelpBtText();
    }

    @Override
    public String getHelpUrl() {
        return typeConfig.getZigsubHelpUrl();
    }

    @Override
    public String getTipIconUrl() {
        return typeConfig.getZigsubTipIconUrl();
    }

    @Override
    public DeviceTypeConfigBean getDeviceTypeConfig() {
        return typeConfig;
    }
}
