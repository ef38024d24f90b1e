/*
 * Relays raw device transfer data from the TuyaHomeSdk transfer instance to React Native as
 * events. startConnect registers this module as data listener plus a connection callback and then
 * starts the connection; connection outcomes are emitted as transferState with a boolean state,
 * and incoming data for the current page's device as transferData in hex. stopConnect stops the
 * connection and removes both registrations. Subscribe calls and the data filter use the device id
 * cached by getDeviceID.
 */
package com.tuya.reactnativesweeper.manager;

import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.tuya.smart.android.common.utils.HexUtil;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.TransferDataBean;
import com.tuya.smart.home.sdk.callback.ITuyaTransferCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;

import unnamed.ReactJsonHelper;

public class TYRCTTransferManager extends ReactContextBaseJavaModule implements
        ITuyaDataCallback<TransferDataBean> {

    private static final String TAG = "TYRCTTransferManager";
    /**
     * Held so stopConnect can unregister the same callback object that initConnect registered;
     * null until startConnect first runs.
     */
    private ITuyaTransferCallback mCallBack;
    @Deprecated
    private String mDeviceID;
    private final ReactApplicationContext mContext;

    public TYRCTTransferManager(ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
    }

    private void initConnect() {
        TuyaHomeSdk.getTransferInstance().registerTransferDataListener(this);
        mCallBack = new ITuyaTransferCallback() {
            @Override
            public void onConnectSuccess() {
                // Success and error share the transferState event and differ only in the boolean;
                // the error code and message are only logged by name, not sent.
                WritableMap map = Arguments.createMap();
                map.putBoolean("state", true);
                ReactJsonHelper.sendEvent(mContext, "transferState", map);
                L.i(TAG, "onConnectSuccess");
            }

            @Override
            public void onConnectError(String errorCode, String errorMsg) {
                WritableMap map = Arguments.createMap();
                map.putBoolean("state", false);
                ReactJsonHelper.sendEvent(mContext, "transferState", map);
                L.i(TAG, "onConnectError");
            }
        };
        TuyaHomeSdk.getTransferInstance().registerTransferCallback(mCallBack);
    }

    @Override
    public void onSuccess(TransferDataBean transferDataBean) {
        String devId = transferDataBean.getDevId();
        L.i(TAG, "onReceived  TransferDataBean  from  devId=" + devId + " currentPage " +
                "devId=" + getDeviceID());
        // 这里返回了所有的devId,需要根据自己的devId来判断
        if (TextUtils.isEmpty(devId) || !devId.equals(getDeviceID())) {
            return;
        }
        WritableMap map = Arguments.createMap();

        // Payload bytes are sent as a hex string under the key data.
        map.putString("data", HexUtil.bytesToHexString(transferDataBean.getData()));
        ReactJsonHelper.sendEvent(mContext, "transferData", map);
        L.i(TAG, "sendEvent to RN  transferData:" + HexUtil.bytesToHexString(transferDataBean
                .getData()));
    }

    @Override
    public void onError(String code, String error) {

    }

    @ReactMethod
    public void stopConnect() {
        TuyaHomeSdk.getTransferInstance().stopConnect();
        // The null check covers stopConnect running before any startConnect, including from
        // onCatalystInstanceDestroy.
        if(mCallBack!=null){
            TuyaHomeSdk.getTransferInstance().unRegisterTransferCallback(mCallBack);
        }
        TuyaHomeSdk.getTransferInstance().unRegisterTransferDataListener(this);
        L.i(TAG, "stopConnect");
    }

    @ReactMethod
    public void subscribeDevice() {
        L.i(TAG, "subscribeDevice  is called " + "=" + getDeviceID());
        TuyaHomeSdk.getTransferInstance().subscribeDevice(getDeviceID());
    }

    @ReactMethod
    public void disSubscribeDevice() {
        L.i(TAG, "disSubscribeDevice  is called " + "=" + getDeviceID());
        TuyaHomeSdk.getTransferInstance().unSubscribeDevice(getDeviceID());
    }

    @ReactMethod
    public void startConnect() {
        // Listener and callback are registered before the connection starts, so results and data
        // arriving right after connecting already have a receiver.
        initConnect();
        TuyaHomeSdk.getTransferInstance().startConnect();
        L.i(TAG, "startConnect");
    }

    @Override
    public void onCatalystInstanceDestroy() {
        // Unsubscribes the device first, then stops the connection and removes both registrations;
        // the superclass teardown is not called here.
        disSubscribeDevice();
        stopConnect();
    }

    @Override
    public String getName() {
        return "TYRCTTransferManager";
    }

    /**
     * Caches the id once found: with an activity and an empty cache it is read through
     * ReactJsonHelper, later calls reuse it, and it resets to the empty string whenever no
     * activity is present, so the next call with an activity reads it again.
     */
    private String getDeviceID() {
        if (TextUtils.isEmpty(mDeviceID) && getCurrentActivity() != null) {
            mDeviceID = ReactJsonHelper.getDevId(getCurrentActivity());
        } else if (getCurrentActivity() == null) {
            mDeviceID = "";
        }
        return mDeviceID;
    }
}
