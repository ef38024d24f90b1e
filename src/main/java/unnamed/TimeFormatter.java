package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Formats a time given in seconds, as the SDK's messages hold it. */
public class TimeFormatter {

    public static String format(long seconds, String pattern) {
        // Seconds times 1000 gives the milliseconds Date expects; 60 gives one minute past the
        // epoch.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(seconds * 1000L));
    }
}
