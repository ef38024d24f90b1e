// Stand-in for the vendor home SDK's pairing part (TuyaHomeSdk.getActivatorInstance()): activation tokens and the
// pairing sessions of each mode, all run against the cloud stand-in (see TuyaPairingSession, TuyaCloudPairing).
package com.tuya.smart.home.sdk.api;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.device.utils.WiFiUtil;
import com.tuya.smart.android.network.TuyaCloud;
import com.tuya.smart.android.network.TuyaCloudPairing;
import com.tuya.smart.home.sdk.builder.ActivatorBuilder;
import com.tuya.smart.home.sdk.builder.TuyaAutoConfigActivatorBuilder;
import com.tuya.smart.home.sdk.builder.TuyaCameraActivatorBuilder;
import com.tuya.smart.home.sdk.builder.TuyaGwActivatorBuilder;
import com.tuya.smart.home.sdk.builder.TuyaGwSubDevActivatorBuilder;
import com.tuya.smart.home.sdk.builder.TuyaQRCodeActivatorBuilder;
import com.tuya.smart.android.hardware.bean.HgwBean;
import com.tuya.smart.sdk.api.ITuyaActivator;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;
import com.tuya.smart.sdk.api.ITuyaCameraDevActivator;

public class TuyaActivatorManager {

    /** A token for pairing devices into the home: region, token and secret, as the devices take it. */
    public void getActivatorToken(final long homeId, final ITuyaActivatorGetToken callback) {
        TuyaCloud.post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject token = TuyaCloudPairing.createToken(TuyaCloud.getInstance().state(), homeId);
                    String region = TuyaCloud.getInstance().state().getJSONObject("user").getString("regionCode");
                    callback.onSuccess(region + token.getString("token") + token.getString("secret"));
                } catch (TuyaCloud.CloudError e) {
                    callback.onFailure(e.getCode(), e.getMessage());
                }
            }
        });
    }

    public void getActivatorToken(long homeId, String productId, ITuyaActivatorGetToken callback) {
        getActivatorToken(homeId, callback);
    }

    public ITuyaActivator newActivator(ActivatorBuilder builder) {
        TuyaPairingSession session = new TuyaPairingSession();
        session.mode = builder.getActivatorModel().getMode();
        if ("ap".equals(session.mode)) {
            session.hotspot = WiFiUtil.getCurrentSSID(builder.getContext());
        }
        session.ssid = builder.getSsid();
        session.password = builder.getPassword();
        session.token = builder.getToken();
        session.timeOutSeconds = builder.getTimeOut();
        session.listener = builder.getListener();
        return session;
    }

    public ITuyaActivator newEZWifiConfigDevActivator(ActivatorBuilder builder) {
        TuyaPairingSession session = (TuyaPairingSession) newActivator(builder);
        session.unbound = true;
        return session;
    }

    /** Devices of the home that are online pass the router on to EZ devices waiting nearby. */
    public ITuyaActivator newAutoConfigDevActivator(TuyaAutoConfigActivatorBuilder builder) {
        TuyaPairingSession session = new TuyaPairingSession();
        session.mode = "ez";
        session.relayed = builder.getDevIds() != null && !builder.getDevIds().isEmpty();
        session.unbound = true;
        session.token = builder.getToken();
        session.listener = builder.getListener();
        return session;
    }

    /** Gateways of the home that route for sub-devices take in the Zigbee devices waiting nearby. */
    public ITuyaActivator newGatewayRouterDevActivator(TuyaAutoConfigActivatorBuilder builder) {
        TuyaPairingSession session = new TuyaPairingSession();
        session.mode = "zigbee";
        session.gatewayId = builder.getDevIds() == null || builder.getDevIds().isEmpty() ? null : builder.getDevIds().get(0);
        session.token = builder.getToken();
        session.listener = builder.getListener();
        return session;
    }

    public ITuyaCameraDevActivator newCameraDevActivator(TuyaCameraActivatorBuilder builder) {
        TuyaPairingSession session = new TuyaPairingSession();
        session.mode = "qc";
        session.ssid = builder.getSsid();
        session.password = builder.getPassword();
        session.token = builder.getToken();
        session.timeOutSeconds = builder.getTimeOut();
        session.cameraListener = builder.getListener();
        return session;
    }

    public ITuyaActivator newGwActivator(TuyaGwActivatorBuilder builder) {
        TuyaPairingSession session = new TuyaPairingSession();
        session.mode = "gateway";
        session.uuid = builder.getHgwBean() == null ? null : TuyaGwActivator.uuidOf(builder.getHgwBean());
        session.token = builder.getToken();
        session.timeOutSeconds = builder.getTimeOut();
        session.listener = builder.getListener();
        return session;
    }

    public ITuyaActivator newQRCodeDevActivator(TuyaQRCodeActivatorBuilder builder) {
        TuyaPairingSession session = new TuyaPairingSession();
        session.uuid = builder.getUuid();
        session.homeId = builder.getHomeId();
        session.timeOutSeconds = builder.getTimeOut();
        session.listener = builder.getListener();
        return session;
    }

    public TuyaGwActivator newTuyaGwActivator() {
        return new TuyaGwActivator();
    }

    /** Gateway pairing: the LAN search for wired gateways, and the Zigbee sub-device search of a gateway. */
    public static class TuyaGwActivator {

        static String uuidOf(HgwBean hgwBean) {
            for (Object item : TuyaCloudPairing.waiting()) {
                JSONObject device = (JSONObject) item;
                if (hgwBean.getGwId() != null && hgwBean.getGwId().equals(device.getString("devId"))) {
                    return device.getString("uuid");
                }
            }
            return hgwBean.getGwId();
        }

        public ITuyaActivator newSubDevActivator(TuyaGwSubDevActivatorBuilder builder) {
            TuyaPairingSession session = new TuyaPairingSession();
            session.mode = "zigbee";
            session.gatewayId = builder.getDevId();
            session.timeOutSeconds = builder.getTimeOut();
            session.listener = builder.getListener();
            return session;
        }

        public ITuyaGwSearcher newSearcher() {
            return new ITuyaGwSearcher() {
                private IGwSearchListener listener;

                @Override
                public void registerGwSearchListener(IGwSearchListener searchListener) {
                    listener = searchListener;
                    // This stub reports only the gateways already in the pairing list when the
                    // listener registers, and each only once. The real searcher keeps listening on
                    // the LAN for gateway broadcasts until it is unregistered.
                    for (Object item : TuyaCloudPairing.waiting()) {
                        final JSONObject device = (JSONObject) item;
                        if ("gateway".equals(device.getString("mode"))) {
                            TuyaCloud.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        HgwBean bean = new HgwBean();
                                        bean.setGwId(device.getString("devId"));
                                        bean.setProductKey(device.getString("productId"));
                                        bean.setIp(device.getString("ip"));
                                        listener.onDevFind(bean);
                                    }
                                }
                            });
                        }
                    }
                }

                @Override
                public void unRegisterGwSearchListener() {
                    listener = null;
                }
            };
        }
    }
}
