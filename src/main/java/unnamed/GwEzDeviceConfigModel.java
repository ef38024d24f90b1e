/*
 * Answers each button text, tip, tip icon and help URL query with the EZ variant fields of the
 * inherited typeConfig bean, and returns that bean itself from getConfigBean. GwConfigPresenter
 * uses it for its failure dialog's help URLs.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.deviceconfig.base.bean.DeviceTypeConfigBean;

public class GwEzDeviceConfigModel extends DeviceTypeConfigModel {
    public GwEzDeviceConfigModel(Context context) {
        super(context);
    }

    @Override
    public String getAddButtonText() {
        return typeConfig.getEzAddBtText();
    }

    @Override
    public String getTip() {
        return typeConfig.getEzTip();
    }

    @Override
    public String getHelpButtonText() {
        return typeConfig.getEzHelpBtText();
    }

    @Override
    public String getHelpUrl() {
        return typeConfig.getEzHelpUrl();
    }

    @Override
    public String getTipIconUrl() {
        return typeConfig.getEzTipIconUrl();
    }

    @Override
    public DeviceTypeConfigBean getConfigBean() {
        return typeConfig;
    }
}
