// Stand-in for the vendor SDK's user part: the signed-in account of the cloud stand-in.
package com.tuya.smart.android.user.api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.network.TuyaCloud;
import com.tuya.smart.android.user.bean.CommonConfigBean;
import com.tuya.smart.android.user.bean.Region;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.personal.base.bean.SingleServiceBean;

import java.util.ArrayList;
import java.util.List;

public class IUserInstance {
    public boolean isLogin() {
        return TuyaCloud.getInstance().isLogin();
    }

    public User getUser() {
        JSONObject json = TuyaCloud.getInstance().state().getJSONObject("user");
        if (json == null) {
            return null;
        }
        User user = json.toJavaObject(User.class);
        user.getDomain().setRegionCode(json.getString("regionCode"));
        return user;
    }

    public void getCommonServices(final ICommonConfigCallback callback) {
        final JSONObject json = TuyaCloud.getInstance().state().getJSONObject("commonServices");
        TuyaCloud.post(new Runnable() {
            @Override
            public void run() {
                if (json == null) {
                    callback.onError("NO_COMMON_SERVICES", "no common services");
                } else {
                    callback.onSuccess(json.toJavaObject(CommonConfigBean.class));
                }
            }
        });
    }

    /** The account's services of the Me tab: "services" of the state (title, icon, url, discounts). */
    public void getServices(final ITuyaResultCallback<List<SingleServiceBean>> callback) {
        final JSONArray services = TuyaCloud.getInstance().state().getJSONArray("services");
        TuyaCloud.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(services == null ? new ArrayList<SingleServiceBean>() : services.toJavaList(SingleServiceBean.class));
            }
        });
    }

    /** The address of a help page: "domains" of the state, by business code and key. */
    public void queryDomainByBizCodeAndKey(String bizCode, String key, final IQurryDomainCallback callback) {
        JSONObject domains = TuyaCloud.getInstance().state().getJSONObject("domains");
        JSONObject biz = domains == null ? null : domains.getJSONObject(bizCode);
        final String url = biz == null ? null : biz.getString(key);
        TuyaCloud.post(new Runnable() {
            @Override
            public void run() {
                if (url == null) {
                    callback.onError("DOMAIN_NOT_FOUND", "no page for this key");
                } else {
                    callback.onSuccess(url);
                }
            }
        });
    }

    /** The data centres open to accounts of a phone country code: "regions" of the state. */
    public void getRegionListWithCountryCode(String countryCode, final IGetRegionCallback callback) {
        JSONObject regions = TuyaCloud.getInstance().state().getJSONObject("regions");
        final JSONObject region = regions == null ? null : regions.getJSONObject(countryCode);
        TuyaCloud.post(new Runnable() {
            @Override
            public void run() {
                if (region == null) {
                    callback.onError("REGION_NOT_FOUND", "no region for this country code");
                } else {
                    callback.onSuccess(region.toJavaObject(Region.class));
                }
            }
        });
    }
}
