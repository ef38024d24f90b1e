/*
 * Returns the inherited static instance, creating a BindResultHolder only while that slot is null,
 * so callers of getInstance2 share one cache.
 */
package unnamed;

public class BindResultHolder extends DeviceConfigCache {

    public synchronized static DeviceConfigCache getInstance2() {
        if (instance == null) {
            synchronized (DeviceConfigCache.class) {
                instance = new BindResultHolder();
            }
        }
        return instance;
    }
}
