// Stand-in for the vendor SDK's pairing entry point: activation tokens and the pairing sessions of each mode,
// all over the cloud stand-in's devices waiting in pairing mode.
package com.tuya.smart.home.sdk.api;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.network.CloudPairing;
import com.tuya.smart.android.network.TuyaCloud;
import com.tuya.smart.home.sdk.builder.TuyaGwActivatorBuilder;
import com.tuya.smart.home.sdk.builder.TuyaQRCodeActivatorBuilder;
import com.tuya.smart.sdk.api.ITuyaActivator;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;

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
}
