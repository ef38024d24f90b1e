/*
 * Device-type configuration model for the QR-code flow: the button, tip and help-text getters, the
 * help URL and the tip icon URL each return the Qc-prefixed field of the inherited typeConfig
 * bean, and getTypeConfigBean returns the bean. QcConfigPresenter uses it as its status model.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.deviceconfig.base.bean.DeviceTypeConfigBean;

public class QcDeviceConfigModel extends DeviceTypeConfigModel {

    public QcDeviceConfigModel(Context context) {
        super(context);
    }

    @Override
    public String getAddButtonText() {
        return typeConfig.getQcAddBtText();
    }

    @Override
    public String getTip() {
        return typeConfig.getQcTip();
    }

    @Override
    public String getHelpButtonText() {
        return typeConfig.getQcHelpBtText();
    }

    @Override
    public String getHelpUrl() {
        return typeConfig.getQcHelpUrl();
    }

    @Override
    public String getTipIconUrl() {
        return typeConfig.getQcTipIconUrl();
    }

    @Override
    public DeviceTypeConfigBean getTypeConfigBean() {
        return typeConfig;
    }
}
