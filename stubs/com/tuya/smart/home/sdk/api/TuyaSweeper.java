// Stand-in for the vendor sweeper SDK: a robot's map and route files in the cloud stand-in's state
// ("sweeper": {"domain": ..., "files": {devId: {"mapPath", "routePath"}}}).
package com.tuya.smart.home.sdk.api;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.network.TuyaCloud;
import com.tuya.smart.android.sweeper.ITuyaCloudConfigCallback;
import com.tuya.smart.android.sweeper.ITuyaSweeperDataListener;
import com.tuya.smart.android.sweeper.bean.SweeperPathBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;

public class TuyaSweeper {
    private ITuyaSweeperDataListener dataListener;

    private static JSONObject sweeper() {
        return TuyaCloud.getInstance().state().getJSONObject("sweeper");
    }

    public void updateCloudConfig(String type, final ITuyaCloudConfigCallback callback) {
        final JSONObject sweeper = sweeper();
        TuyaCloud.post(new Runnable() {
            @Override
            public void run() {
                if (sweeper == null || sweeper.getString("domain") == null) {
                    callback.onConfigError("NO_CLOUD_CONFIG", "no sweeper cloud storage");
                } else {
                    callback.onConfigSuccess(sweeper.getString("domain"));
                }
            }
        });
    }

    public void getSweeperCurrentPath(String devId, final ITuyaResultCallback<Object> callback) {
        JSONObject sweeper = sweeper();
        final JSONObject files = sweeper == null || sweeper.getJSONObject("files") == null
                ? null : sweeper.getJSONObject("files").getJSONObject(devId);
        TuyaCloud.post(new Runnable() {
            @Override
            public void run() {
                if (files == null) {
                    callback.onError("NO_SWEEPER_PATH", "no map of this robot");
                } else {
                    callback.onSuccess(files.toJavaObject(SweeperPathBean.class));
                }
            }
        });
    }

    public void startConnectSweeperDataChannel(ITuyaSweeperDataListener listener) {
        dataListener = listener;
    }

    /** The full address of one of the robot's files, or null when the cloud has no storage for it. */
    public String getCloudFileUrl(String devId, String fileName) {
        JSONObject sweeper = sweeper();
        if (sweeper == null || sweeper.getString("domain") == null || fileName == null) {
            return null;
        }
        return sweeper.getString("domain") + "/" + devId + "/" + fileName;
    }

    public void onDestroy() {
        dataListener = null;
    }
}
