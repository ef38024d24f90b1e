/*
 * Looks up a camera's device record by id and keeps it current by listening on the SDK event bus
 * for camera notifications. The constructor registers for events and builds a CameraDeviceManager
 * only when the record exists. When the record is missing, every activity on the stack is finished
 * and neither step runs, so deviceManager stays null. Device events are turned into handler
 * messages for the owner to act on, and onDestroy must be called to unregister from the bus and
 * release the manager.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.utils.event.CameraNotifyEvent;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

public class CameraDeviceModel extends BaseModel implements CameraNotifyEvent {
    /**
     * Null when the device lookup failed or the manager constructor threw; subclasses check it
     * before each use.
     */
    protected ITuyaMqttCameraDeviceManager deviceManager;
    protected DeviceBean device;

    public CameraDeviceModel(Context ctx, String devId, SafeHandler handler) {
        super(ctx, handler);
        device = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (device == null) {
            ActivityStack.finishAll();
            return;
        } else {
            TuyaSmartSdk.getEventBus().register(this);
        }
        // A failure here is only printed, which still leaves the model usable for the device
        // getters.
        try {
            deviceManager = new CameraDeviceManager(devId, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void refreshDevice() {
        if (device != null) {
            // Replaces the record with a fresh copy from the SDK cache; this is skipped after
            // onDestroy has set it to null.
            device = TuyaHomeSdk.getDataInstance().getDeviceBean(device.getDevId());
        }
    }

    public String getDeviceUuid() {
        if (device != null) {
            return device.getUuid();
        }
        return null;
    }

    public String getProductId() {
        if (device != null) {
            return device.getProductId();
        }
        return null;
    }

    @Override
    public void onDestroy() {
        TuyaSmartSdk.getEventBus().unregister(this);
        if (deviceManager != null) {
            deviceManager.bf();
        }
        device = null;
    }



    /**
     * Handles each camera event by type. Removal closes all activities. An update reloads the
     * record before posting 2070, so receivers read the new data. A network status change forwards
     * the event data under 2095. Any other type is ignored.
     */
    @Override
    public void onEventMainThread(CameraEvent notify) {
        if (CameraEvent.DpFeature.DEVICE_REMOVE == notify.getType()) {
            ActivityStack.finishAll();
        } else if (CameraEvent.DpFeature.DEVICE_UPDATE == notify.getType()) {
            refreshDevice();
            mHandler.sendEmptyMessage(2070);
        } else if (CameraEvent.DpFeature.NETWORK_STATUS == notify.getType()) {
            mHandler.sendMessage(MessageFactory.create(2095, notify.getData()));
        }
    }
}
