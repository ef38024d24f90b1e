/*
 * Keeps a process-wide cache of device beans and configuration errors behind a lazily created
 * singleton. Devices are added one at a time, and a device whose id is already present is skipped.
 * The error list is replaced as a whole from a JSON array, and only for one error code. clear
 * empties both lists in place.
 */
package unnamed;

import com.alibaba.fastjson.JSONArray;
import com.tuya.smart.android.config.bean.ConfigErrorRespBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class DeviceConfigCache {
    /**
     * volatile, so the double-checked locking in getInstance sees a fully built instance from any
     * thread.
     */
    protected static volatile DeviceConfigCache instance;
    protected List<DeviceBean> devices;
    protected List<ConfigErrorRespBean> configErrors;

    public static DeviceConfigCache getInstance() {
        if (instance == null) {
            synchronized (DeviceConfigCache.class) {
                if (instance == null) {
                    instance = new DeviceConfigCache();
                }
            }
        }
        return instance;
    }

    public DeviceConfigCache() {
        devices = new ArrayList<>();
        configErrors = new ArrayList<>();
    }

    public void addDevice(DeviceBean device) {
        boolean isContain = false;
        for (DeviceBean deviceBean : devices) {
            if (deviceBean.getDevId().equals(device.getDevId())) {
                isContain = true;
                break;
            }
        }

        if (!isContain) {
            devices.add(device);
        }
    }

    public void updateConfigErrors(String errorCode, String errorJsonString) {
        // Any other code leaves the previous error list as it was, and a parse replaces the list
        // object, not its contents.
        if ("1007".equals(errorCode)) {
            configErrors = JSONArray.parseArray(errorJsonString, ConfigErrorRespBean.class);
        }
    }

    public List<DeviceBean> getDevices() {
        return devices;
    }

    public List<ConfigErrorRespBean> getConfigErrors() {
        return configErrors;
    }

    public void clear() {
        if (null != devices) {
            devices.clear();
        }
        if (null != configErrors) {
            configErrors.clear();
        }
    }
}
