/*
 * Reads the allowed value list of one dp from a device's product schema.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;

public class SchemaUtils {

    /**
     * Returns null when the device, product, schema info or schema map is missing, or when the map
     * has no entry for dps. Otherwise the entry's property JSON is parsed and its "range" array is
     * read as strings, so {"range":["low","high"]} yields [low, high]. An exception while reading
     * that array is swallowed and also yields null.
     */
    public static List<String> getSchemaRange(DeviceBean deviceBean, String dps) {
        List<String> ranges = null;
        if (deviceBean == null
                || deviceBean.getProductBean() == null
                || deviceBean.getProductBean().getSchemaInfo() == null
                || deviceBean.getProductBean().getSchemaInfo().getSchemaMap() == null) {
            return null;
        }
        SchemaBean bean = deviceBean.getProductBean().getSchemaInfo().getSchemaMap().get(dps);
        if (bean == null) {
            return null;
        }
        JSONObject jsonObject = JSONObject.parseObject(bean.getProperty());
        try {
            ranges = JSONObject.parseArray(jsonObject.getString("range"), String.class);
        } catch (Exception e) {
        }
        return ranges;
    }
}
