// Stand-in for the camera SDK's P2P camera player: a plain stand-in for the device, with no real video.
// Playing cloud data needs the device created and the data tags configured; it then reports the start,
// hands its listener one frame carrying the play position (seconds), and finishes when stopped.
// Snapshots and recordings write an empty file where the real player writes the picture or the mp4.
// SD-card playback needs a session to an online camera; the card's recordings are the cloud stand-in's
// "sdRecords" of the camera ({devId, startTime, endTime} in seconds).
package com.tuya.smart.camera.ipccamerasdk;

import android.os.Handler;
import android.os.Looper;

import com.tuya.smart.camera.camerasdk.typlayer.callback.IRegistorIOTCListener;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OnP2PCameraListener;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationCallBack;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack;
import com.tuya.smart.camera.ipccamerasdk.p2p.ICameraP2P;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.network.TuyaCloud;

import java.io.File;
import java.util.Calendar;
import java.util.TreeSet;
import java.io.IOException;

public class IPCTuyaP2PCamera implements ICameraP2P {
    private static final int ERR_STATE = -10001;
    private static final int ERR_IO = -10002;

    private final Handler main = new Handler(Looper.getMainLooper());
    private String cloudDevId;
    private String tags;
    private boolean playing;
    private OperationCallBack finishCallBack;
    private OnP2PCameraListener listener;
    private String recordFile;
    private int mute = 1;
    private String sessionDevId;

    @Override
    public void connect(String devId, OperationDelegateCallBack callBack) {
        JSONObject device = TuyaCloud.getInstance().device(devId);
        if (device == null || !device.getBooleanValue("isOnline")) {
            sessionDevId = null;
            fail(callBack);
            return;
        }
        sessionDevId = devId;
        succeed(callBack, null);
    }

    @Override
    public void disconnect(OperationDelegateCallBack callBack) {
        sessionDevId = null;
        playing = false;
        succeed(callBack, null);
    }

    @Override
    public boolean isConnecting() {
        return sessionDevId != null;
    }

    @Override
    public void queryRecordDaysByMonth(int year, int month, OperationDelegateCallBack callBack) {
        TreeSet<String> days = new TreeSet<>();
        for (JSONObject record : sdRecords()) {
            Calendar day = day(record.getLongValue("startTime"));
            if (day.get(Calendar.YEAR) == year && day.get(Calendar.MONTH) + 1 == month) {
                days.add(String.format(java.util.Locale.US, "%02d", day.get(Calendar.DAY_OF_MONTH)));
            }
        }
        answer(callBack, new JSONArray(new java.util.ArrayList<Object>(days)));
    }

    @Override
    public void queryRecordTimeSliceByDay(int year, int month, int dayOfMonth, OperationDelegateCallBack callBack) {
        JSONArray pieces = new JSONArray();
        for (JSONObject record : sdRecords()) {
            Calendar day = day(record.getLongValue("startTime"));
            if (day.get(Calendar.YEAR) == year && day.get(Calendar.MONTH) + 1 == month && day.get(Calendar.DAY_OF_MONTH) == dayOfMonth) {
                pieces.add(record);
            }
        }
        answer(callBack, pieces);
    }

    @Override
    public void startPlayBack(final int startTime, int endTime, final int playTime, OperationDelegateCallBack callBack,
                              OperationDelegateCallBack finishCallBack) {
        if (sessionDevId == null || playTime < startTime || playTime > endTime) {
            fail(callBack);
            return;
        }
        playing = true;
        succeed(callBack, null);
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onReceiveFrameYUVData(0, null, null, null, 0, 0, 0, 1, playTime, 0, 0, IPCTuyaP2PCamera.this);
                }
            }
        });
    }

    @Override
    public void pausePlayBack(OperationDelegateCallBack callBack) {
        pausePlayCloudVideo(callBack);
    }

    @Override
    public void resumePlayBack(OperationDelegateCallBack callBack) {
        if (sessionDevId == null) {
            fail(callBack);
            return;
        }
        playing = true;
        succeed(callBack, null);
    }

    @Override
    public void stopPlayBack(OperationDelegateCallBack callBack) {
        playing = false;
        succeed(callBack, null);
    }

    private java.util.List<JSONObject> sdRecords() {
        java.util.List<JSONObject> records = new java.util.ArrayList<>();
        JSONArray all = sessionDevId == null ? null : TuyaCloud.getInstance().state().getJSONArray("sdRecords");
        for (int i = 0; all != null && i < all.size(); i++) {
            if (sessionDevId.equals(all.getJSONObject(i).getString("devId"))) {
                records.add(all.getJSONObject(i));
            }
        }
        return records;
    }

    private static Calendar day(long seconds) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(seconds * 1000L);
        return day;
    }

    private void answer(OperationDelegateCallBack callBack, JSONArray data) {
        if (sessionDevId == null) {
            fail(callBack);
        } else {
            succeed(callBack, data.toJSONString());
        }
    }

    @Override
    public void createCloudDevice(String cachePath, String devId) {
        cloudDevId = devId;
    }

    /**
     * The view is ignored and nothing is drawn, unlike the SDK's player, which renders the
     * camera's frames into the view it is given.
     */
    @Override
    public void generateCloudCameraView(IRegistorIOTCListener view) {
    }

    @Override
    public void configCloudDataTags(String tagsJson, OperationDelegateCallBack callBack) {
        if (cloudDevId == null || tagsJson == null) {
            fail(callBack);
            return;
        }
        tags = tagsJson;
        succeed(callBack, tagsJson);
    }

    /**
     * encryptKey and isEvent are ignored and authorityJson is only checked for null; no cloud data
     * is fetched or decrypted, unlike the SDK's player, which streams and decodes the stored
     * video.
     */
    @Override
    public void playCloudDataWithStartTime(final int startTime, int endTime, boolean isEvent, String authorityJson,
                                           String encryptKey, final OperationCallBack callBack, OperationCallBack finishCallBack) {
        if (cloudDevId == null || tags == null || authorityJson == null || startTime > endTime) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    callBack.onFailure(0, 0, ERR_STATE, IPCTuyaP2PCamera.this);
                }
            });
            return;
        }
        playing = true;
        this.finishCallBack = finishCallBack;
        main.post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(0, 0, null, IPCTuyaP2PCamera.this);
                if (listener != null) {
                    listener.onReceiveFrameYUVData(0, null, null, null, 0, 0, 0, 1, startTime, 0, 0, IPCTuyaP2PCamera.this);
                }
            }
        });
    }

    @Override
    public void pausePlayCloudVideo(OperationDelegateCallBack callBack) {
        if (!playing) {
            fail(callBack);
            return;
        }
        playing = false;
        succeed(callBack, null);
    }

    @Override
    public void resumePlayCloudVideo(OperationDelegateCallBack callBack) {
        if (finishCallBack == null) {
            fail(callBack);
            return;
        }
        playing = true;
        succeed(callBack, null);
    }

    @Override
    public void stopPlayCloudVideo(OperationDelegateCallBack callBack) {
        playing = false;
        finishCallBack = null;
        succeed(callBack, null);
    }

    @Override
    public void startRecordLocalMp4(String folder, String fileName, OperationDelegateCallBack callBack) {
        if (!playing || recordFile != null) {
            fail(callBack);
            return;
        }
        recordFile = new File(folder, fileName + ".mp4").getPath();
        succeed(callBack, null);
    }

    @Override
    public void stopRecordLocalMp4(OperationDelegateCallBack callBack) {
        if (recordFile == null) {
            fail(callBack);
            return;
        }
        String file = recordFile;
        recordFile = null;
        write(file, callBack);
    }

    @Override
    public void snapshot(String folder, OperationDelegateCallBack callBack) {
        if (!playing) {
            fail(callBack);
            return;
        }
        write(new File(folder, System.currentTimeMillis() + ".png").getPath(), callBack);
    }

    @Override
    public void setCloudMute(int mute, OperationDelegateCallBack callBack) {
        this.mute = mute;
        if (callBack != null) {
            succeed(callBack, String.valueOf(this.mute));
        }
    }

    @Override
    public void setMute(PLAYMODE mode, int mute, OperationDelegateCallBack callBack) {
        setCloudMute(mute, callBack);
    }

    @Override
    public void registorOnP2PCameraListener(OnP2PCameraListener listener) {
        this.listener = listener;
    }

    @Override
    public void removeOnP2PCameraListener() {
        listener = null;
    }

    @Override
    public void deinitCloudCamera() {
        playing = false;
        finishCallBack = null;
        tags = null;
        cloudDevId = null;
    }

    @Override
    public void destroyP2P() {
        deinitCloudCamera();
        listener = null;
    }

    private void write(String path, OperationDelegateCallBack callBack) {
        File file = new File(path);
        try {
            file.getParentFile().mkdirs();
            if (file.exists() || file.createNewFile()) {
                succeed(callBack, path);
                return;
            }
        } catch (IOException ignored) {
        }
        final OperationDelegateCallBack cb = callBack;
        main.post(new Runnable() {
            @Override
            public void run() {
                cb.onFailure(0, 0, ERR_IO);
            }
        });
    }

    private void succeed(final OperationDelegateCallBack callBack, final String data) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(0, 0, data);
            }
        });
    }

    private void fail(final OperationDelegateCallBack callBack) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(0, 0, ERR_STATE);
            }
        });
    }
}
