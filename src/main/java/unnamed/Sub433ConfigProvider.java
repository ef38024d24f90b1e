/*
 * Status model for 433 sub-devices. Each text, tip, help-link and icon getter returns the sub-433
 * field of the inherited typeConfig, and getDeviceTypeConfig returns that bean itself.
 * GwSubDevConfigPresenter chooses this class when the first link mode is 9.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.deviceconfig.base.bean.DeviceTypeConfigBean;

public class Sub433ConfigProvider extends DeviceTypeConfigModel {
    public Sub433ConfigProvider(Context context) {
        super(context);
    }

    @Override
    public String getAddButtonText() {
        return typeConfig.getSub433AddBtText();
    }

    @Override
    public String getTip() {
        return typeConfig.getSub433Tip();
    }

    @Override
    public String getHelpButtonText() {
        return typeConfig.getSub433HelpBtText();
    }

    @Override
    public String getHelpUrl() {
        return typeConfig.getSub433HelpUrl();
    }

    @Override
    public String getTipIconUrl() {
        return typeConfig.getSub433TipIconUrl();
    }

    @Override
    public DeviceTypeConfigBean getDeviceTypeConfig() {
        return typeConfig;
    }
}
