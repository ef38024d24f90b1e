/*
 * Immutable carrier: all fields are set in the constructor and read through getters. Success
 * depends only on a null errorCode, so an event that has just an errorMsg still counts as a
 * success.
 */
package unnamed;

/**
 * A camera's DP or state report, posted on the SDK's event bus: which device, which feature, what happened
 * to it, the value (or error), and the serial number of the request it answers.
 */
public class CameraEvent {

    /**
     * The feature an event concerns; CameraDeviceManager uses only DEVICE_REMOVE, DEVICE_UPDATE
     * and NETWORK_STATUS.
     */
    public enum DpFeature {
        DEVICE_REMOVE, DEVICE_UPDATE, NETWORK_STATUS, FIRMWARE_UPGRADE, SDCARD, INDICATOR_LIGHT, SLEEP, WATERMARK,
        WDR, WIFI_SIGNAL, WIRELESS_AWAKE, VIDEO_LAYOUT, TOCO_DEVICE_VOLUME, TEMPERATURE_SIGNAL, SOUND_SWITCH,
        SOUND_SENSITIVITY, SIREN_VOLUME, SIREN_DURATION, STATION_ALERT_SIREN, STATION_INDICATOR, STATION_SD_FORMAT,
        STATION_SD_FORMAT_STATE, STATION_SD_STATUS, STATION_SD_STORAGE, STATION_SD_UMOUNT, STATION_STORAGE_CUR_SET,
        STATION_STORAGE_SUPPORT
    }

    public enum DpOperation {
        /**
         * Stage of the operation; it is NONE in the events that CameraDeviceManager builds.
         */
        NONE, REQUEST_STATUS, REQUEST_STORAGE, START, PROGRESS, OVER, UMOUNT
    }

    private final String devId;
    private final DpFeature type;
    private final DpOperation operation;
    private final Object data;
    private final String errorCode;
    private final String errorMsg;
    /**
     * Serial number of the request being answered; it is 0 in events built by CameraDeviceManager.
     */
    private final int sn;

    public CameraEvent(String devId, DpFeature type, DpOperation operation, Object data, String errorCode,
                       String errorMsg, int sn) {
        this.devId = devId;
        this.type = type;
        this.operation = operation;
        this.data = data;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.sn = sn;
    }

    public String getDevId() { return devId; }
    public DpFeature getType() { return type; }
    public DpOperation getOperation() { return operation; }
    public Object getData() { return data; }
    public String getErrorCode() { return errorCode; }
    public String getErrorMsg() { return errorMsg; }
    public int getSn() { return sn; }
    public boolean isSuccess() { return errorCode == null; }
}
