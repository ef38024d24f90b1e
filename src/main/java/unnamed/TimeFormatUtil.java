package unnamed;

import android.content.Context;
import android.text.format.DateUtils;

/** A message's time as the list shows it: the time of day for today, else the date and time. */
public class TimeFormatUtil {

    public static String formatTime(Context context, long millis) {
        int flags = DateUtils.FORMAT_SHOW_TIME;
        // Outside today the numeric date is added, in the form of the device's locale.
        if (!DateUtils.isToday(millis)) {
            flags |= DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NUMERIC_DATE;
        }
        return DateUtils.formatDateTime(context, millis, flags);
    }
}
