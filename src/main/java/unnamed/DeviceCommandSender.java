/*
 * Sends DP command text to devices through TuyaHomeSdk device instances; any failure is only
 * logged, through the shared LOG callback. The IR, Bluetooth mesh and SIG mesh variants all end in
 * the same sendCommand path. Each group variant loops over the group's devices and sends one
 * command per device rather than making a group call.
 */
package unnamed;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.Map;

/** Sends a scene's DP commands to devices and groups, as the devices' panels do. */
public class DeviceCommandSender {
    /**
     * A single stateless callback reused by every send; success needs no action.
     */
    private static final IResultCallback LOG = new IResultCallback() {
        @Override
        public void onError(String code, String error) {
            L.e("DeviceCommandSender", code + " " + error);
        }

        @Override
        public void onSuccess() {
        }
    };

    public static void sendCommand(String devId, String dps) {
        TuyaHomeSdk.newDeviceInstance(devId).publishDps(dps, LOG);
    }

    public static void sendIrCommand(String devId, Map<String, Object> command) {
        // The command map is serialised into one JSON object text before it is sent.
        sendCommand(devId, new com.alibaba.fastjson.JSONObject(command).toJSONString());
    }

    public static void sendBlueMeshCommand(DeviceBean device, String dps) {
        sendCommand(device.getDevId(), dps);
    }

    public static void sendSigMeshCommand(DeviceBean device, String dps) {
        sendCommand(device.getDevId(), dps);
    }

    /** A group command reaches each of the group's devices. */
    public static void sendGroupCommand(GroupBean group, String dps) {
        // A group with no device list sends nothing.
        if (group.getDeviceBeans() != null) {
            for (DeviceBean device : group.getDeviceBeans()) {
                sendCommand(device.getDevId(), dps);
            }
        }
    }

    public static void sendBlueMeshGroupCommand(GroupBean group, String dps) {
        sendGroupCommand(group, dps);
    }

    public static void sendSigMeshGroupCommand(GroupBean group, String dps) {
        sendGroupCommand(group, dps);
    }
}
