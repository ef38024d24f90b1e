/*
 * Sends one stats event by key through the StatService found in AppHolder, doing nothing when no
 * such service is registered.
 */
package unnamed;

import com.tuya.smart.statapi.StatService;

public final class StatHelper
{
	public static void reportStat(String statKey)
	{
		StatService aiStatService = (StatService) AppHolder.getInstance().getService(StatService.class.getName());
		if (aiStatService != null)
			aiStatService.sendEvent(statKey);
	}
}
