/*
 * Implements ConfigInteractor by handing a() straight to the ConfigRepository given at
 * construction, with no caching or error handling of its own.
 */
package unnamed;

import com.tuya.smart.deviceconfig.result.interactors.ConfigInteractor;
import com.tuya.smart.deviceconfig.result.interactors.ConfigRepository;

public class ConfigInteractorImpl implements ConfigInteractor{

    private final ConfigRepository repository;

    public ConfigInteractorImpl(ConfigRepository repository) {
        this.repository=repository;
    }

    @Override
    public int a() {
        return repository.a();
    }
}
