/*
 * Answers each button text, tip, tip icon and help URL query with the Wc variant fields of the
 * inherited typeConfig bean, and returns that bean from getConfigBean. WcDeviceConfigPresenter
 * creates it as its status model.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.deviceconfig.base.bean.DeviceTypeConfigBean;

public class WcDeviceConfigModel extends DeviceTypeConfigModel {
    public WcDeviceConfigModel(Context context) {
        super(context);
    }

    @Override
    public String getAddButtonText() {
        return typeConfig.getWcAddBtText();
    }

    @Override
    public String getTip() {
        return typeConfig.getWcTip();
    }

    @Override
    public String getHelpButtonText() {
        return typeConfig.getWcHelpBtText();
    }

    @Override
    public String getHelpUrl() {
        return typeConfig.getWcHelpUrl();
    }

    @Override
    public String getTipIconUrl() {
        return typeConfig.getWcTipIconUrl();
    }

    @Override
    public DeviceTypeConfigBean getConfigBean() {
        return typeConfig;
    }
}
