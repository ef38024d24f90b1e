/*
 * Wraps the AppHolder StatService for sending plain events and for one tracked event sequence of
 * begin, update and end, each passing this object as the tracking reference. There are two lazily
 * created singletons, primary and secondary. sendEndEvent calls reset, which clears the tracked
 * flag and drops the primary singleton, so the next getInstance call builds a fresh manager. Each
 * send does nothing when no StatService is registered, but trackEventWithTag still sets tracked.
 */
package unnamed;

import com.tuya.smart.statapi.StatService;

import java.util.Map;

public class StatManager
{
	private boolean tracked;
	
	private static StatManager sInstance;
	private static StatManager sSecondaryInstance;

	private int count = 0;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	private StatManager()
	{
	
	}
	
	public static StatManager getInstance()
	{
		if (sInstance == null)
		{
			sInstance = new StatManager();
		}
		return sInstance;
	}

	public static StatManager getSecondaryInstance()
	{
		if (sSecondaryInstance == null)
		{
			sSecondaryInstance = new StatManager();
		}
		return sSecondaryInstance;
	}
	
	public void trackEventWithTag(Map<String, Object> map, String eventTag)
	{
		StatService aiStatService = (StatService) AppHolder.getInstance().getService(StatService.class.getName());
		if (aiStatService != null)
			aiStatService.trackBeginEvent(eventTag, this, null, map);
		tracked = true;
	}

	public void sendEventData(Map<String, Object> map)
	{
		StatService aiStatService = (StatService) AppHolder.getInstance().getService(StatService.class.getName());
		if (aiStatService != null)
			aiStatService.trackUpdateEvent(this, null, map);
	}
	
	public void sendEndEvent(Map<String, Object> map)
	{
		StatService aiStatService = (StatService) AppHolder.getInstance().getService(StatService.class.getName());
		if (aiStatService != null)
			aiStatService.trackEndEvent(this, map, null, null);
		reset();
	}
	
	public void sendStatEvent(String event)
	{
		StatService aiStatService = (StatService) AppHolder.getInstance().getService(StatService.class.getName());
		if (aiStatService != null)
			aiStatService.sendEvent(event);
	}
	
	public void sendEventWithParams(String event, Map<String, String> map)
	{
		StatService aiStatService = (StatService) AppHolder.getInstance().getService(StatService.class.getName());
		if (aiStatService != null)
			aiStatService.sendEventWithParams(event, map);
	}
	
	public boolean isTracked()
	{
		return tracked;
	}

	public void reset()
	{
		// Drops the primary singleton whichever instance calls it; the caller's own object keeps
		// working.
		sInstance = null;
		tracked = false;
	}

}
