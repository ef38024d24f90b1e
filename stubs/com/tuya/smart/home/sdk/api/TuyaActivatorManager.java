// Stand-in for the vendor SDK's pairing entry point: activation tokens and the pairing sessions of each mode,
// all over the cloud stand-in's devices waiting in pairing mode.
package com.tuya.smart.home.sdk.api;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.network.CloudPairing;
import com.tuya.smart.android.network.TuyaCloud;
import com.tuya.smart.home.sdk.builder.ActivatorBuilder;
import com.tuya.smart.home.sdk.builder.TuyaCameraActivatorBuilder;
import com.tuya.smart.home.sdk.builder.TuyaGwActivatorBuilder;
import com.tuya.smart.home.sdk.builder.TuyaQRCodeActivatorBuilder;
import com.tuya.smart.sdk.api.ITuyaActivator;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;
import com.tuya.smart.sdk.api.ITuyaCameraDevActivator;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.api.ITuyaSmartCameraActivatorListener;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class TuyaActivatorManager {

    public void getActivatorToken(long homeId, ITuyaActivatorGetToken callback) {
        getActivatorToken(homeId, null, callback);
    }

    /** A token for pairing into a home; the product id (pid) does not change it here. */
    public void getActivatorToken(final long homeId, String pid, final ITuyaActivatorGetToken callback) {
        String token = null;
        String error = null;
        try {
            token = CloudPairing.createToken(homeId);
        } catch (TuyaCloud.CloudError e) {
            error = e.getMessage();
        }
        final String result = token;
        final String failure = error;
        TuyaCloud.post(new Runnable() {
            @Override
            public void run() {
                if (failure == null) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailure("HOME_NOT_EXIST", failure);
                }
            }
        });
    }

    public TuyaGwActivator newTuyaGwActivator() {
        return new TuyaGwActivator();
    }

    /** Activates the LAN gateway of the builder's HgwBean into the token's home. */
    public ITuyaActivator newGwActivator(final TuyaGwActivatorBuilder builder) {
        return new CloudActivator(builder.getTimeOut(), builder.getListener()) {
            @Override
            protected String[] error() {
                return homeId() == -1 ? new String[]{"TOKEN_INVALID", "unknown token"} : null;
            }

            @Override
            protected String boundUuid() {
                JSONObject bound = TuyaCloud.getInstance().device(builder.getHgwBean().getGwId());
                return bound == null ? null : bound.getString("uuid");
            }

            @Override
            protected List<JSONObject> take() {
                List<JSONObject> found = new ArrayList<>();
                for (JSONObject waiting : CloudPairing.waiting("gw")) {
                    if (builder.getHgwBean().getGwId().equals(waiting.getString("gwId"))) {
                        found.add(waiting);
                    }
                }
                return found;
            }

            @Override
            protected long homeId() {
                return CloudPairing.homeOfToken(builder.getToken());
            }
        };
    }

    /** Activates the device whose QR code gave the builder's uuid into the builder's home. */
    public ITuyaActivator newQRCodeDevActivator(final TuyaQRCodeActivatorBuilder builder) {
        return new CloudActivator(builder.getTimeOut(), builder.getListener()) {
            @Override
            protected String[] error() {
                return TuyaCloud.getInstance().home(builder.getHomeId()) == null
                        ? new String[]{"HOME_NOT_EXIST", "no home " + builder.getHomeId()} : null;
            }

            @Override
            protected String boundUuid() {
                return builder.getUuid();
            }

            @Override
            protected List<JSONObject> take() {
                List<JSONObject> found = new ArrayList<>();
                for (JSONObject waiting : CloudPairing.waiting("qr")) {
                    if (waiting.getString("uuid").equals(builder.getUuid())) {
                        found.add(waiting);
                    }
                }
                return found;
            }

            @Override
            protected long homeId() {
                return builder.getHomeId();
            }
        };
    }

    /** Whether a device may join the Wi-Fi router with this SSID and password (the cloud state's "router"). */
    private static boolean routerAccepts(String ssid, String password) {
        JSONObject router = TuyaCloud.getInstance().state().getJSONObject("router");
        return router != null && router.getString("ssid").equals(ssid) && router.getString("password").equals(password);
    }

    /** The Wi-Fi devices waiting in the mode ("ez", "ap", "qc") that the SSID and password let join the router. */
    private static List<JSONObject> joining(String mode, String ssid, String password) {
        return routerAccepts(ssid, password) ? CloudPairing.waiting(mode) : new ArrayList<JSONObject>();
    }

    /** Wi-Fi pairing (EZ or AP): the waiting devices of that mode join the router and go to the token's home. */
    public ITuyaActivator newActivator(final ActivatorBuilder builder) {
        return new CloudActivator(builder.getTimeOut(), builder.getListener()) {
            @Override
            protected String[] error() {
                return homeId() == -1 ? new String[]{"TOKEN_INVALID", "unknown token"} : null;
            }

            @Override
            protected List<JSONObject> take() {
                return joining(builder.getActivatorModel().getMode(), builder.getSsid(), builder.getPassword());
            }

            @Override
            protected long homeId() {
                return CloudPairing.homeOfToken(builder.getToken());
            }
        };
    }

    /** Camera pairing: the QR code carries the router and the token; a waiting camera ("qc") that reads it joins. */
    public ITuyaCameraDevActivator newCameraDevActivator(final TuyaCameraActivatorBuilder builder) {
        final ITuyaSmartCameraActivatorListener camera = builder.getListener();
        ITuyaSmartActivatorListener listener = new ITuyaSmartActivatorListener() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                camera.onError(errorCode, errorMsg);
            }

            @Override
            public void onActiveSuccess(DeviceBean devResp) {
                camera.onActiveSuccess(devResp);
            }

            @Override
            public void onStep(String step, Object data) {
            }
        };
        class CameraActivator extends CloudActivator implements ITuyaCameraDevActivator {
            CameraActivator(long timeoutSeconds, ITuyaSmartActivatorListener listener) {
                super(timeoutSeconds, listener);
            }

            @Override
            public void createQRCode() {
                final JSONObject content = new JSONObject(true);
                content.put("s", builder.getSsid());
                content.put("p", builder.getPassword());
                content.put("t", builder.getToken());
                TuyaCloud.post(new Runnable() {
                    @Override
                    public void run() {
                        camera.onQRCodeSuccess(content.toJSONString());
                    }
                });
            }

            @Override
            protected String[] error() {
                return homeId() == -1 ? new String[]{"TOKEN_INVALID", "unknown token"} : null;
            }

            @Override
            protected List<JSONObject> take() {
                return joining("qc", builder.getSsid(), builder.getPassword());
            }

            @Override
            protected long homeId() {
                return CloudPairing.homeOfToken(builder.getToken());
            }
        }
        return new CameraActivator(builder.getTimeOut(), listener);
    }
}
