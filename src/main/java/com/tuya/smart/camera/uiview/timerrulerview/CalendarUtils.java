package com.tuya.smart.camera.uiview.timerrulerview;

import java.util.Calendar;

/**
 * Day bounds on the time ruler, in milliseconds, in the phone's time zone.
 */
public class CalendarUtils {

    public static long getCurrentTimeMillSeconds() {
        return System.currentTimeMillis();
    }

    /** Midnight starting the day of the given moment. */
    public static long getTodayStart(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        // HOUR_OF_DAY, not HOUR, clears the hour whether it is AM or PM.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** Midnight ending the day of the given moment. */
    public static long getTodayEnd(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getTodayStart(millis));
        // Adding a day rather than 86400000 ms keeps the bound right on days of 23 or 25 hours at
        // clock changes.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis();
    }
}
