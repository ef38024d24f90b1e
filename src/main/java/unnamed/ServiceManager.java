package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's service registry: each module registers its service under its class name at start,
 * and callers look it up by that name.
 */
public class ServiceManager {

    private static final ServiceManager INSTANCE = new ServiceManager();

    private final Map<String, Object> services = new HashMap<>();

    public static ServiceManager getInstance() {
        return INSTANCE;
    }

    public synchronized void registerService(String name, Object service) {
        // A second registration under the same name replaces the first.
        services.put(name, service);
    }

    /**
     * Gives null when nothing is registered under the name; findService and getService return the
     * same.
     */
    public synchronized Object findServiceByName(String name) {
        return services.get(name);
    }

    public Object findService(String name) {
        return findServiceByName(name);
    }

    public Object getService(String name) {
        return findServiceByName(name);
    }
}
