/*
 * Reports whether the current local time falls between 08:00 and 20:00, with 20:00 itself
 * excluded. Both branches give the same window: in 12-hour fields it is 8 to 11 AM and 0 to 7 PM,
 * so 7:30 PM is PM hour 7 and counts.
 */
package unnamed;

import android.content.Context;

import java.util.Calendar;

public final class DayTimeChecker
{
	public static boolean isDayTime(Context context)
	{
		Calendar calendar = Calendar.getInstance();

		// If using 24 hours format
		if (TimeFormatUtils.is24HourFormat(context))
		{
			int hour = calendar.get(Calendar.HOUR_OF_DAY);
			if (hour >= 8 && hour < 20)
			{
				return true;
			}
		}
		else
		{
			int am = calendar.get(Calendar.AM_PM);
			int hour = calendar.get(Calendar.HOUR);
			if (am == Calendar.AM && hour >= 8 && hour < 12)
			{
				return true;
			}
			else if (am == Calendar.PM && hour >= 0 && hour < 8)
			{
				return true;
			}
		}

		return false;
	}

}
