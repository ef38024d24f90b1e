package unnamed;

/**
 * Base of the module services the app registers in ServiceManager under their class name.
 */
public abstract class BaseService {
}
