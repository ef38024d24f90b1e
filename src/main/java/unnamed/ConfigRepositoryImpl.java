/*
 * Returns from a() the integer that ConfigCache holds under the EZ_CONFIG_FAILURE_KEY entry.
 */
package unnamed;

import com.tuya.smart.deviceconfig.result.interactors.ConfigRepository;

public class ConfigRepositoryImpl implements ConfigRepository {

    @Override
    public int a() {
        return ConfigCache.getInt("EZ_CONFIG_FAILURE_KEY");
    }

}
