/*
 * Asks the weather API about the given coordinates through one Business instance and reports back
 * through BaseModel. Success gives code 1 with the parsed WeatherBean; failure gives code 2 with
 * the server's error code and message. onDestroy ends that Business.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.dashboard.bean.WeatherBean;

/** The weather at a new location: 1 with the WeatherBean, 2 on failure. */
public class LocationModel extends BaseModel {
    private final Business business = new Business();

    public LocationModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    public void updateLocation(double lat, double lng) {
        ApiParams params = new ApiParams("tuya.m.public.weather.get", "1.0");
        // Longitude goes under the post key lon, although the parameter is named lng.
        params.putPostData("lat", lat);
        params.putPostData("lon", lng);
        business.asyncRequest(params, WeatherBean.class, new Business.ResultListener<WeatherBean>() {
            @Override
            public void onSuccess(BusinessResponse response, WeatherBean result, String apiName) {
                // The bean itself is passed on, not JSON text.
                resultSuccess(1, result);
            }

            @Override
            public void onFailure(BusinessResponse response, WeatherBean result, String apiName) {
                resultError(2, response.getErrorCode(), response.getErrorMsg());
            }
        });
    }

    @Override
    public void onDestroy() {
        business.onDestroy();
    }
}
