package com.tuya.smart.panel.newota.manager;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.utils.DialogUtil;

import unnamed.R;

/**
 * Checks a device for new firmware; when there is some, offers to upgrade it.
 */
public class OTABaseCheckManager {

    public static void check(final Context context, final String devId, boolean darkTheme) {
        final Business business = new Business();
        ApiParams params = new ApiParams("tuya.m.device.upgrade.info", "1.0");
        params.putPostData("devId", devId);
        business.asyncRequest(params, new Business.ResultListener<JSONArray>() {
            @Override
            public void onFailure(BusinessResponse response, JSONArray result, String apiName) {
            }

            @Override
            public void onSuccess(BusinessResponse response, JSONArray result, String apiName) {
                for (int i = 0; result != null && i < result.size(); i++) {
                    JSONObject info = result.getJSONObject(i);
                    if (info.getIntValue("upgradeStatus") == 1) {
                        offer(context, business, devId, info.getString("version"));
                        return;
                    }
                }
            }
        });
    }

    private static void offer(final Context context, final Business business, final String devId, String version) {
        DialogUtil.a(context, context.getString(R.string.ota_has_new_version), version, context.getString(R.string.ota_upgrade),
                context.getString(R.string.cancel), "", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which != DialogInterface.BUTTON_POSITIVE) {
                            return;
                        }
                        ApiParams params = new ApiParams("tuya.m.device.upgrade.confirm", "1.0");
                        params.putPostData("devId", devId);
                        business.asyncRequest(params, new Business.ResultListener<JSONObject>() {
                            @Override
                            public void onFailure(BusinessResponse response, JSONObject result, String apiName) {
                                Toast.makeText(context, response.getErrorMsg(), Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onSuccess(BusinessResponse response, JSONObject result, String apiName) {
                                Toast.makeText(context, R.string.ota_upgrading, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }).show();
    }
}
