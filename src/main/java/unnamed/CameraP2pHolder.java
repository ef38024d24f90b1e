/*
 * Holds one lazily created player object shared across the process, built by reflection from the
 * class PlayerClassResolver picks for a provider code. destroy() tears it down and clears it, so
 * the next getInstance builds a new one.
 */
package unnamed;

import com.tuya.smart.camera.ipccamerasdk.p2p.ICameraP2P;

/**
 * 维护ICameraP2P对象
 */
public class CameraP2pHolder {

    private CameraP2pHolder() {
    }

    private static volatile ICameraP2P instance;

    /**
     * Uses double-checked locking on the volatile field, and once an instance exists the provider
     * argument is ignored until destroy(). If construction throws, the error is printed, null is
     * returned and the next call tries again.
     */
    public static ICameraP2P getInstance(int provider) {
        ICameraP2P ret = null;
        if (instance == null) {
            synchronized (CameraP2pHolder.class) {
                if (instance == null) {
                    try {
                        instance = (ICameraP2P) PlayerClassResolver.getPlayerClass(provider).getConstructor().newInstance();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            ret = instance;
        } else {
            ret = instance;
        }
        return ret;
    }

    public static void destroy() {
        if (instance != null) {
            instance.destroyP2P();
            instance = null;
        }
    }
}
