package com.tuya.smart.camera.uiview.calendar;

/** The playback calendar's month grid: tells the day the user picks. */
public class Calendar {

    /**
     * CalendarManager's day list always passes overdue false and both lunar values as 0.
     */
    public interface OnChooseListener {
        /** A day was picked; overdue days lie after today. */
        void onSingleChoose(int year, int month, int day, boolean overdue, int lunarYear, int lunarLeapMonth);
    }
}
