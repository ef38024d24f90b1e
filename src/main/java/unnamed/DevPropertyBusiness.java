/*
 * Saves and reads per-device property values scoped by bizType through two session-bound requests.
 * Save posts one code/value pair and reports a Boolean, while get returns the whole reply as a raw
 * Map.
 */
package unnamed;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;

import java.util.Map;

public class DevPropertyBusiness extends Business {

    public void savePropertyValue(int bizType, String devId, String code, String value, ResultListener<Boolean> resultListener) {
        ApiParams apiParams = new ApiParams("s.m.dev.property.save", "2.0");
        apiParams.putPostData("devId", devId);
        apiParams.putPostData("bizType", bizType);
        apiParams.putPostData("code", code);
        // The value is always sent as a String, whatever the property's own type is.
        apiParams.putPostData("value", value);
        apiParams.setSessionRequire(true);
        asyncRequest(apiParams, Boolean.class, resultListener);
    }

    public void getPropertyValue(int bizType, String devId, ResultListener<Map> resultListener) {
        ApiParams apiParams = new ApiParams("s.m.dev.property.get", "2.0");
        apiParams.putPostData("devId", devId);
        apiParams.putPostData("bizType", bizType);
        apiParams.setSessionRequire(true);
        // The raw Map type leaves key and value types for the caller to cast.
        asyncRequest(apiParams, Map.class, resultListener);
    }

}
