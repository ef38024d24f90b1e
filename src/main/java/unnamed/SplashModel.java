/*
 * Starts the experience and ad-list requests through SplashBusiness and turns their answers into
 * coded results through BaseModel's resultError and resultSuccess. An experience failure reports
 * code 101 and a success 102; the ad list reports only success, as 104. Whoever handles these
 * results must match these codes.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.splash.bean.ExperienceBean;
import com.tuya.smart.splash.bean.SplashAdBean;

import java.util.ArrayList;

public class SplashModel extends BaseModel {

    SplashBusiness business = new SplashBusiness();

    public SplashModel(Context context, SafeHandler uiHandler) {
        super(context, uiHandler);
    }


    public void checkExperience() {
        // Returns quietly when business is null, so no result of any kind is delivered.
        if (business == null) {
            return;
        }
        business.queryExperience(new Business.ResultListener<ExperienceBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ExperienceBean result, String apiName) {
                L.i("SplashPresenter", "checkIsPerience onFailure:" + bizResponse.getErrorMsg());
                // The first argument is the result code; the error code and message come from the
                // server response.
                resultError(101, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ExperienceBean result, String apiName) {
                // A successful call with a null bean sends nothing, so the receiver gets neither
                // 102 nor 101.
                if (result != null) {
                    resultSuccess(102, result);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Hands teardown to the business object.
        if (business != null) {
            business.onDestroy();
        }
    }

    public void requestAdSplashs(int width, int height) {
        if (business == null) {
            return;
        }
        business.queryAdList(width, height, new Business.ResultListener<ArrayList<SplashAdBean>>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, ArrayList<SplashAdBean> splashAdBeans, String apiName) {
                // An ad failure is only logged and no coded result is sent, so the receiver simply
                // never sees 104.
                L.e("SplashModel", "getAdSplashs onFailure： " + businessResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, ArrayList<SplashAdBean> splashAdBeans, String apiName) {
                L.i("SplashModel", "getAdSplashs onSuccess");
                // Passes the list on as returned, which may be empty.
                resultSuccess(104, splashAdBeans);
            }
        });
    }
}
