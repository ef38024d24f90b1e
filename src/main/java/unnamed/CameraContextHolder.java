package unnamed;

import com.tuya.smart.commonbiz.api.family.AbsFamilyService;

/**
 * What the camera pages share: the current home, whose id is also the gid of the home's AI face data.
 */
public class CameraContextHolder {
    private static final CameraContextHolder INSTANCE = new CameraContextHolder();

    public static CameraContextHolder getInstance() {
        return INSTANCE;
    }

    public long getHomeId() {
        AbsFamilyService familyService = (AbsFamilyService) ServiceManager.getInstance().findService(AbsFamilyService.class.getName());
        // 0 when no family service is registered.
        return familyService == null ? 0 : familyService.getCurrentHomeId();
    }

    public long getGid() {
        // The gid of the AI face data is the current home's id.
        return getHomeId();
    }
}
