/*
 * Exposes sweeper map and cloud functions to React Native JavaScript under the module name
 * TYRCTLaserManager, with subclasses supplying only how an error message becomes a callback value.
 * Map-editing calls forward to the shared SweeperMapStateManager singleton. Cloud config, the
 * current path, cloud file URLs and the live data channel go through the TuyaHomeSdk sweeper
 * instance and answer through React callbacks or events. Compressed map data arrives
 * Base64-encoded, is expanded with LZ4 and is returned as a lowercase hex string. The SDK sweeper
 * instance is destroyed when the React instance is torn down.
 */
package com.tuya.reactnativesweeper.manager;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.tuya.reactnativesweeper.bean.MapPointsData;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.sweeper.ITuyaCloudConfigCallback;
import com.tuya.smart.android.sweeper.ITuyaSweeperDataListener;
import com.tuya.smart.android.sweeper.bean.SweeperDataBean;
import com.tuya.smart.android.sweeper.bean.SweeperPathBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.panel.reactnative.view.laserMap.Lz4Util;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import unnamed.ReactJsonHelper;

public abstract class AbsLaserManager extends ReactContextBaseJavaModule {
    private static final String TAG = "AbsLaserManager";

    /**
     * Subclasses decide the shape of the value passed to the error callbacks of updateCloudConfig
     * and getSweeperCurrentPath; it receives the SDK's error text, not its code.
     */
    protected abstract Object toErrorResult(String message);

    public AbsLaserManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();
        // Runs after the superclass teardown and destroys the SDK sweeper instance that the other
        // methods here call into.
        TuyaHomeSdk.getSweeperInstance().onDestroy();
    }


    @ReactMethod
    public void setLaserMapState(int status, Callback callback) {
        L.i(TAG, "setLaserMapState is called" + " status=" + status + " callback=" + callback);
        SweeperMapStateManager.getInstance().setMapState(status);
        // Echoes the requested status back unchanged; it does not report what the state manager
        // actually applied.
        callback.invoke(status);

    }

    @ReactMethod
    public void addLaserMapRectWithType(int opeMode) {
        L.i(TAG, "addLaserMapRectWithType is called" + " state=" + opeMode);
        // opeMode goes straight to the state manager with no range check here.
        SweeperMapStateManager.getInstance().addRectWithType(opeMode);

    }

    @ReactMethod
    public void getLaserMapPoints(Callback callback) {
        MapPointsData points = SweeperMapStateManager.getInstance().getMapPoints();
        // An absent point list becomes an empty list, so JavaScript receives an empty array in
        // that field.
        if (points.getData() == null) {
            points.setData(new ArrayList<>());
        }

        if (points != null) {
            L.i(TAG, "getLaserMapPoints  " + points);
        }
        // Converted through ReactJsonHelper because React callbacks take bridge maps, not Java
        // beans.
        callback.invoke(ReactJsonHelper.objectToMap(points));
    }

    @ReactMethod
    public void refreshStateView() {
        SweeperMapStateManager.getInstance().refresh(true);
    }

    @ReactMethod
    public void updateCloudConfig(String type, final Callback successCallback, final Callback
            errCallback) {
        TuyaHomeSdk.getSweeperInstance().updateCloudConfig(type, new ITuyaCloudConfigCallback() {
            @Override
            public void onConfigSuccess(String domain) {
                successCallback.invoke(domain);
            }

            @Override
            public void onConfigError(String code, String error) {
                // Only the error message reaches JavaScript; the SDK error code is dropped.
                errCallback.invoke(toErrorResult(error));

            }

        });
    }

    @ReactMethod
    public void getSweeperCurrentPath(String devId, final Callback successCallback, final Callback
            errCallback) {
        TuyaHomeSdk.getSweeperInstance().getSweeperCurrentPath(devId, new ITuyaResultCallback() {
            @Override
            public void onSuccess(Object o) {
                // The untyped result is cast to SweeperPathBean; any other result type throws
                // ClassCastException here.
                sendPath((SweeperPathBean) o);
            }

            public void sendPath(SweeperPathBean path) {
                successCallback.invoke(ReactJsonHelper.objectToMap(path));
            }

            @Override
            public void onError(String s, String s1) {
                errCallback.invoke(toErrorResult(s1));
            }
        });
    }

    @ReactMethod
    public void startConnectSweeperDataChannel() {
        L.d(TAG, " startConnectSweeperDataChannel ");
        // Each call hands the SDK a fresh listener; events keep flowing until
        // stopConnectSweeperDataChannel is called.
        TuyaHomeSdk.getSweeperInstance().startConnectSweeperDataChannel(new
                                                                                ITuyaSweeperDataListener() {
            @Override
            public void onSweeperDataReceived(SweeperDataBean sweeperDataBean) {
                L.i("---TYRCTLaserManager---", sweeperDataBean.getMapPath());
                // The channel can carry data for any device, so only data whose devId is non-empty
                // and equals the devId extra of the current activity is forwarded, as event
                // laserMqttEventData, after a round trip through JSON text into a bridge map.
                if (!TextUtils.isEmpty(sweeperDataBean.getDevId()) && sweeperDataBean.getDevId()
                        .equals(getDeviceID())) {
                    String eventName = "laserMqttEventData";
                    ReactJsonHelper.sendEvent(getReactApplicationContext(), eventName,
                            ReactJsonHelper.jsonStringToMap(JSON.toJSONString(sweeperDataBean)));
                }
            }
        });
    }

    @ReactMethod
    public void stopConnectSweeperDataChannel() {
        L.d(TAG, "stop sweeper data channel");
        TuyaHomeSdk.getSweeperInstance().stopConnectSweeperDataChannel();
    }

    @ReactMethod
    public void getCloudFileUrl(String devId, String fileName, Callback successCallback, Callback
            errorCallback) {
        String url = TuyaHomeSdk.getSweeperInstance().getCloudFileUrl(devId, fileName);
        // A null or empty URL counts as failure and the error callback receives the fixed string
        // "error".
        if (!TextUtils.isEmpty(url)) {
            successCallback.invoke(url);
        } else {
            errorCallback.invoke("error");
        }
    }

    @ReactMethod
    public void laserDecompressLZ4(String mapData, int size, Callback successCallback, Callback
            errorCallback) {
        // size is the expected uncompressed length and sizes the output buffer; empty input or a
        // size of zero or less fails with an empty-string error.
        if (!(TextUtils.isEmpty(mapData)) && size > 0) {
            byte[] encodeByte = Base64.decode(mapData, Base64.DEFAULT);
            if (encodeByte == null) {
                errorCallback.invoke("");
                return;
            }
            byte[] decodeByte = new byte[size];
            // The return value is the number of bytes written into decodeByte; zero or a negative
            // value is treated as failure.
            int decodeSize = Lz4Util.lz4DecompressSafe(encodeByte, decodeByte);
            if (decodeSize <= 0) {
                L.w(TAG, "laserDecompressLZ4 DecodeSize =" + decodeSize + " illegal");
                errorCallback.invoke("");
                return;
            }
            // Copies only the first decodeSize bytes into an array of exactly that length, so
            // unused space in decodeByte is not sent; for size 100 and decodeSize 60, 60 bytes
            // become 120 hex characters.
            ByteBuffer byteBuffer = ByteBuffer.allocate(decodeSize);
            byteBuffer.put(decodeByte, 0, decodeSize);
            byteBuffer.flip();
            byte[] t = byteBuffer.array();
            String tHexString = byte2HexStr(t);
            successCallback.invoke(tHexString);
            L.d(TAG, " i=" + encodeByte.length + " byte2HexStr size=" + tHexString.length());
        } else {
            errorCallback.invoke("");
            return;
        }

    }

    /**
     * Renders each byte as two lowercase hex digits; masking with 0xFF maps signed bytes to
     * 0..255, so byte -1 becomes "ff" and byte 10 becomes "a", padded to "0a".
     */
    private static String byte2HexStr(byte[] b) {
        String tHexString;
        String stmp;
        StringBuilder sb = new StringBuilder("");
        for (int n = 0; n < b.length; n++) {
            stmp = (Integer.toHexString(b[n] & 0xFF));
            tHexString = (stmp.length() == 1) ? ("0" + stmp) : stmp;

            sb.append(tHexString);
        }
        return sb.toString();
    }

    /**
     * Reads the devId extra from the current activity's intent on every call; with no activity it
     * returns the empty string, and a missing extra gives null, which the channel filter never
     * matches.
     */
    private String getDeviceID() {
        String devId = "";
        Activity activity = getCurrentActivity();
        if (activity != null) {
            devId = activity.getIntent().getStringExtra("devId");
        }
        return devId;
    }

    @Override
    public String getName() {
        return "TYRCTLaserManager";
    }
}
