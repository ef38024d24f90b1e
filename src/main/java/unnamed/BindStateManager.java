/*
 * Lazily creates one BindStateManager as the shared DeviceConfigCache instance used during gateway
 * binding.
 */
package unnamed;

public class BindStateManager extends DeviceConfigCache {
    public static synchronized DeviceConfigCache getInstance() {
        if (instance == null) {
            synchronized (DeviceConfigCache.class) {
                instance = new BindStateManager();
            }
        }
        return instance;
    }
}
