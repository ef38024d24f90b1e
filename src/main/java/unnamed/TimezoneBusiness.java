/*
 * Sends a device id and the time zone id from TyCommonUtil to the timezone update endpoint. No
 * listener is passed, so the caller never learns the outcome.
 */
package unnamed;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.common.utils.TyCommonUtil;
import com.tuya.smart.android.network.Business;

public class TimezoneBusiness extends Business {
    private static String updateApi = "tuya.m.device.timezone.update";

    public void updateTimezone(String devId) {
        ApiParams apiParams = new ApiParams(updateApi, "1.0");
        apiParams.putPostData("devId", devId);
        // The time zone id is read when the request is built, not when the request is sent.
        apiParams.putPostData("timezoneId", TyCommonUtil.getTimeZoneId());
        asyncRequest(apiParams);
    }
}
