package unnamed;

import android.content.Context;
import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time texts of the camera pages.
 */
public class TimeFormatUtils {

    public static boolean is24HourFormat(Context context) {
        return DateFormat.is24HourFormat(context);
    }

    /** Date and time of a moment in milliseconds: "yyyy-MM-dd HH:mm:ss". */
    public static String formatTime(long millis) {
        // A new formatter per call, since SimpleDateFormat is not thread-safe; the device's time
        // zone applies.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis));
    }

    /** An hour and minute of the day in the 12-hour form ("h:mm a") unless the device uses 24 hours. */
    public static String formatTime(int hour, int minute, Context context) {
        // The date and seconds come from now, but the pattern shows only hour and minute.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        // 14:05 shows as "14:05", or as "2:05 PM" in an English locale.
        String pattern = is24HourFormat(context) ? "HH:mm" : "h:mm a";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.getTime());
    }

    /** The day of a moment in milliseconds: "yyyy-MM-dd". */
    public static String formatDay(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(millis));
    }

    /** The time of day of a moment in milliseconds: "HH:mm". */
    public static String formatDate(long millis) {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(millis));
    }
}
