/*
 * Holds listeners in a CopyOnWriteArrayList, so a listener can add or remove itself while
 * b(String) is iterating. a(listener) adds a non-null listener once, b(listener) removes it, and
 * b(devId) makes two calls on each listener.
 */
package unnamed;

import com.tuya.smart.commonbiz.api.AbsDeviceService;
import com.tuya.smart.commonbiz.api.OnDeviceServiceListener;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The device service registered at start: when a device was added to the current home, its listeners hear
 * the home's id and its new device list.
 */
public class DeviceService extends AbsDeviceService {

    private final List<OnDeviceServiceListener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void a(OnDeviceServiceListener listener) {
        // Null and duplicate listeners are ignored, so each registered listener is notified once
        // per change.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void b(OnDeviceServiceListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void b(String devId) {
        AbsFamilyService familyService = (AbsFamilyService) ServiceManager.getInstance()
                .getService(AbsFamilyService.class.getName());
        // Nothing is sent when no family service exists or the SDK's cache does not know the
        // device id.
        if (familyService == null || TuyaHomeSdk.getDataInstance().getDeviceBean(devId) == null) {
            return;
        }
        long homeId = familyService.getCurrentHomeId();
        for (OnDeviceServiceListener listener : listeners) {
            listener.a(homeId);
            // The home's device list is fetched again for each listener.
            listener.a(TuyaHomeSdk.getDataInstance().getHomeDeviceList(homeId));
        }
    }
}
