package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;

/** Keeps the devices a gateway's sub-device search activated, for the result page that follows (BindResultHolder). */
public class ActivatorManager {

    private static final ActivatorManager INSTANCE = new ActivatorManager();

    public static ActivatorManager getInstance() {
        return INSTANCE;
    }

    /**
     * Called once per activated device; BindResultHolder gathers the devices for the result page.
     */
    public void onActiveSuccess(DeviceBean device) {
        BindResultHolder.getInstance2().addDevice(device);
    }
}
