// Stand-in for the vendor sweeper SDK: a robot's cloud storage config, its latest map and path files (the cloud
// stand-in's "sweepers" and "sweeperStorage"), and the data channel that tells of the files a robot uploads; a robot
// uploads its current files each time it reports DPs.
package com.tuya.smart.android.sweeper;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.network.TuyaCloud;
import com.tuya.smart.android.sweeper.bean.SweeperDataBean;
import com.tuya.smart.android.sweeper.bean.SweeperPathBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TuyaSweeper implements TuyaCloud.DeviceObserver {
    private final List<ITuyaSweeperDataListener> listeners = new CopyOnWriteArrayList<>();
    private volatile JSONObject storage;

    private static JSONObject record(String key, String name) {
        JSONObject all = TuyaCloud.getInstance().state().getJSONObject(key);
        return all == null || name == null ? null : all.getJSONObject(name);
    }

    public void updateCloudConfig(final String type, final ITuyaCloudConfigCallback callback) {
        final JSONObject config = record("sweeperStorage", type);
        if (config != null) {
            storage = config;
        }
        TuyaCloud.post(new Runnable() {
            @Override
            public void run() {
                if (config == null) {
                    callback.onConfigError("CONFIG_NOT_EXIST", "no cloud storage config " + type);
                } else {
                    callback.onConfigSuccess(config.getString("domain"));
                }
            }
        });
    }

    public void getSweeperCurrentPath(final String devId, final ITuyaResultCallback<SweeperPathBean> callback) {
        final JSONObject files = record("sweepers", devId);
        TuyaCloud.post(new Runnable() {
            @Override
            public void run() {
                if (files == null) {
                    callback.onError("DEVICE_NOT_EXIST", "no sweeper " + devId);
                } else {
                    callback.onSuccess(new SweeperPathBean(files.getString("mapPath"), files.getString("routePath")));
                }
            }
        });
    }

    /** The file's address in the robot's cloud storage; null before updateCloudConfig or for an unknown robot. */
    public String getCloudFileUrl(String devId, String fileName) {
        JSONObject config = storage;
        if (config == null || record("sweepers", devId) == null) {
            return null;
        }
        return config.getString("domain") + "/" + config.getString("bucket") + "/" + devId + "/" + fileName;
    }

    public void startConnectSweeperDataChannel(ITuyaSweeperDataListener listener) {
        TuyaCloud.getInstance().removeObserver(this);
        TuyaCloud.getInstance().addObserver(this);
        listeners.add(listener);
    }

    public void stopConnectSweeperDataChannel() {
        listeners.clear();
        TuyaCloud.getInstance().removeObserver(this);
    }

    public void onDestroy() {
        stopConnectSweeperDataChannel();
    }

    @Override
    public void onDpUpdate(final String devId, JSONObject dps) {
        final JSONObject files = record("sweepers", devId);
        if (files == null) {
            return;
        }
        TuyaCloud.post(new Runnable() {
            @Override
            public void run() {
                for (ITuyaSweeperDataListener listener : listeners) {
                    listener.onSweeperDataReceived(new SweeperDataBean(devId, 0, files.getString("mapPath")));
                    listener.onSweeperDataReceived(new SweeperDataBean(devId, 1, files.getString("routePath")));
                }
            }
        });
    }

    @Override
    public void onInfoUpdate(String devId) {
    }

    @Override
    public void onRemoved(String devId) {
    }
}
