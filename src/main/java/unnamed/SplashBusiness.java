/*
 * Wraps two asynchronous network calls for the splash flow: one fetches the experience bean and
 * the other the splash ad list. Both answer through the listener passed in.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.splash.bean.ExperienceBean;
import com.tuya.smart.splash.bean.SplashAdBean;

import java.util.ArrayList;

public class SplashBusiness extends Business {

    public void queryExperience(ResultListener<ExperienceBean> listener) {
        L.d("Business", "queryCountryList: query is experience");
        ApiParams apiParams = new ApiParams("tuya.m.app.experience.get", "1.0");
        // The experience lookup works without a session.
        apiParams.setSessionRequire(false);
        asyncRequest(apiParams, ExperienceBean.class, listener);
    }

    public void queryAdList(int width, int height, Business.ResultListener<ArrayList<SplashAdBean>> listener) {
        JSONObject inputParam = new JSONObject();
        inputParam.put("width", width);
        inputParam.put("height", height);
        ApiParams apiParams = new ApiParams("tuya.m.app.ad.list", "1.0");
        // Sends the session only when a user is logged in, so ads can also be requested before
        // login.
        if (TuyaHomeSdk.getUserInstance().isLogin()) {
            apiParams.setSessionRequire(true);
        } else {
            apiParams.setSessionRequire(false);
        }
        // Width and height travel as one JSON string under inputJson, for example
        // {"width":1080,"height":1494}.
        apiParams.putPostData("inputJson", inputParam.toJSONString());
        // Parses the response as a list of SplashAdBean.
        asyncArrayList(apiParams, SplashAdBean.class, listener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
