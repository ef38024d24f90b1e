/*
 * Supplies the AP-mode texts, links and icon for the device type screen by reading the AP-specific
 * fields of the inherited typeConfig bean. Each getter returns the bean's value unchanged, so a
 * missing field comes back as null.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.deviceconfig.base.bean.DeviceTypeConfigBean;

public class ApConfigTextProvider extends DeviceTypeConfigModel {

    public ApConfigTextProvider(Context context) {
        super(context);
    }

    @Override
    public String getAddButtonText() {
        return typeConfig.getApAddBtText();
    }


    @Override
    public String getTip() {
        return typeConfig.getApTip();
    }

    @Override
    public String getHelpButtonText() {
        return typeConfig.getApHelpBtText();
    }

    @Override
    public String getHelpUrl() {
        return typeConfig.getApHelpUrl();
    }

    @Override
    public String getTipIconUrl() {
        return typeConfig.getApTipIconUrl();
    }

    @Override
    public DeviceTypeConfigBean getTypeConfig() {
        return typeConfig;
    }
}
