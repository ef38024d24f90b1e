/*
 * Registers a device listener at construction that turns removal, online and network changes and
 * info updates into CameraEvents for the given CameraNotifyEvent; DP updates are ignored. The face
 * recognition checks and the setter resolve DP codes through CameraCloudPlatformPresenter.dpId, so
 * a product without those DPs reads as unsupported. bf unregisters the listener and destroys the
 * device instance.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.utils.event.CameraNotifyEvent;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;

/**
 * Watches one camera for its listener (removed, info updated, network state) and reads and sets its
 * face recognition DPs, found in the product's schema by code.
 */
public class CameraDeviceManager implements ITuyaMqttCameraDeviceManager {
    static final String FACE_RECOGNITION_CODE = "face_recognition";
    static final String AI_VISION_CODE = "ai_vision";

    private final String devId;
    private final ITuyaDevice device;

    public CameraDeviceManager(final String devId, final CameraNotifyEvent listener) {
        this.devId = devId;
        device = TuyaHomeSdk.newDeviceInstance(devId);
        device.registerDevListener(new IDevListener() {
            @Override
            public void onDpUpdate(String id, String dps) {
            }

            @Override
            public void onRemoved(String id) {
                // Every event here has operation NONE, no error fields and serial number 0.
                // Removal and info updates carry no data, and status changes carry the boolean
                // flag.
                notify(CameraEvent.DpFeature.DEVICE_REMOVE, null);
            }

            @Override
            public void onStatusChanged(String id, boolean online) {
                // Both status callbacks map to NETWORK_STATUS, so the receiver cannot tell them
                // apart.
                notify(CameraEvent.DpFeature.NETWORK_STATUS, online);
            }

            @Override
            public void onNetworkStatusChanged(String id, boolean status) {
                notify(CameraEvent.DpFeature.NETWORK_STATUS, status);
            }

            @Override
            public void onDevInfoUpdate(String id) {
                notify(CameraEvent.DpFeature.DEVICE_UPDATE, null);
            }

            private void notify(CameraEvent.DpFeature feature, Object data) {
                // Calls onEventMainThread directly, on whatever thread the SDK uses for this
                // callback.
                listener.onEventMainThread(new CameraEvent(devId, feature, CameraEvent.DpOperation.NONE, data, null, null, 0));
            }
        });
    }

    @Override
    public void bf() {
        device.unRegisterDevListener();
        device.onDestroy();
    }

    @Override
    public boolean bk() {
        String dpId = CameraCloudPlatformPresenter.dpId(devId, FACE_RECOGNITION_CODE);
        // True only when the DP exists and its cached value is Boolean true.
        return dpId != null && Boolean.TRUE.equals(TuyaHomeSdk.getDataInstance().getDp(devId, dpId));
    }

    @Override
    public boolean bl() {
        return CameraCloudPlatformPresenter.dpId(devId, FACE_RECOGNITION_CODE) != null;
    }

    @Override
    public boolean bm() {
        return CameraCloudPlatformPresenter.dpId(devId, AI_VISION_CODE) != null;
    }

    @Override
    public void t(boolean on) {
        String dpId = CameraCloudPlatformPresenter.dpId(devId, FACE_RECOGNITION_CODE);
        // Without the DP nothing is sent, and the caller is not told.
        if (dpId == null) {
            return;
        }
        JSONObject dps = new JSONObject();
        dps.put(dpId, on);
        // The outcome of the publish is discarded in both cases.
        device.publishDps(dps.toJSONString(), new IResultCallback() {
            @Override
            public void onError(String code, String error) {
            }

            @Override
            public void onSuccess() {
            }
        });
    }
}
