/*
 * Base model that loads a stored device-type display configuration into typeConfig when it is
 * constructed, for subclasses to read. If the stored text is empty, or the parsed bean has no
 * display part, it falls back to a new empty DeviceTypeConfigBean. After construction typeConfig
 * is therefore not null.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.deviceconfig.base.bean.DeviceTypeBean;
import com.tuya.smart.deviceconfig.base.bean.DeviceTypeConfigBean;
import com.tuya.smart.deviceconfig.base.model.interfaces.IDeviceStatusModel;

public abstract class DeviceTypeConfigModel extends BaseModel implements IDeviceStatusModel {

    protected DeviceTypeConfigBean typeConfig;

    public DeviceTypeConfigModel(Context context) {
        super(context);
        String typeJson = ConfigStorage.getString("wrapper_device_type_config_json", "");

        L.d("DeviceStatusModel", "config=" + typeJson);
        if (!TextUtils.isEmpty(typeJson)) {
            DeviceTypeBean deviceTypeBean = JSONObject.parseObject(typeJson, DeviceTypeBean.class);
            if (deviceTypeBean != null && deviceTypeBean.getDisplay() != null) {
                typeConfig = deviceTypeBean.getDisplay();
            } else {
                typeConfig = new DeviceTypeConfigBean();
            }
        } else {
            typeConfig = new DeviceTypeConfigBean();
        }

    }

     /**
      * Nothing to release, because the config is read only once, in the constructor.
      */
     @Override
    public void onDestroy() {

    }
}
