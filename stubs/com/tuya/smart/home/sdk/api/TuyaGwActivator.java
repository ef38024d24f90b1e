// Stand-in for the vendor SDK's gateway pairing part: LAN gateway search and sub-device activation, over the
// devices that wait in pairing mode in the cloud stand-in ("gw" for LAN gateways, "sub" for Zigbee/433 sub-devices).
package com.tuya.smart.home.sdk.api;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.hardware.bean.HgwBean;
import com.tuya.smart.android.network.CloudPairing;
import com.tuya.smart.android.network.TuyaCloud;
import com.tuya.smart.home.sdk.builder.TuyaGwSubDevActivatorBuilder;
import com.tuya.smart.sdk.api.ITuyaActivator;

import java.util.List;

public class TuyaGwActivator {

    public ITuyaGwSearcher newSearcher() {
        return new ITuyaGwSearcher() {
            private final Handler handler = new Handler(Looper.getMainLooper());

            @Override
            public void registerGwSearchListener(final IGwSearchListener listener) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        for (JSONObject waiting : CloudPairing.waiting("gw")) {
                            HgwBean hgwBean = new HgwBean();
                            hgwBean.setGwId(waiting.getString("gwId"));
                            hgwBean.setProductKey(waiting.getString("productId"));
                            hgwBean.setIp(waiting.getString("ip"));
                            hgwBean.setVersion(waiting.getString("version"));
                            listener.onDevFind(hgwBean);
                        }
                        handler.postDelayed(this, 3000L);
                    }
                }, 1000L);
            }

            @Override
            public void unRegisterGwSearchListener() {
                handler.removeCallbacksAndMessages(null);
            }
        };
    }

    public ITuyaActivator newSubDevActivator(final TuyaGwSubDevActivatorBuilder builder) {
        return new CloudActivator(builder.getTimeOut(), builder.getListener()) {
            @Override
            protected String[] error() {
                JSONObject gateway = TuyaCloud.getInstance().device(builder.getDevId());
                if (gateway == null) {
                    return new String[]{"DEVICE_NOT_EXIST", "no gateway " + builder.getDevId()};
                }
                if (!gateway.getBooleanValue("isOnline")) {
                    return new String[]{"DEVICE_OFFLINE", "gateway offline: " + builder.getDevId()};
                }
                return null;
            }

            @Override
            protected List<JSONObject> take() {
                return CloudPairing.waiting("sub");
            }

            @Override
            protected long homeId() {
                return TuyaCloud.getInstance().device(builder.getDevId()).getLongValue("homeId");
            }

            @Override
            protected String parentId() {
                return builder.getDevId();
            }
        };
    }
}
