package com.tuya.smart.camera.uiview.calendar;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The playback calendar's state: the chosen day, the month shown, the days with recordings ("yyyyMM" to
 * days "dd") and whether they are being asked; the page's calendar tells its listeners the user's picks.
 */
public class CalendarManager {

    public interface OnCalenderOperateListener {
        void onPreMonthClick(int year, int month);

        void onNextMonthClick(int year, int month);

        void cancel();

        void onTodayClick();
    }

    private final Map<String, List<String>> usableDays = new HashMap<>();
    private Calendar.OnChooseListener chooseListener;
    private OnCalenderOperateListener operateListener;
    private int year;
    private int month;
    private int day;
    private boolean query;

    public CalendarManager(Context context) {
        resetSelectCurrentDay();
    }

    public void resetSelectCurrentDay() {
        java.util.Calendar today = java.util.Calendar.getInstance();
        setCurrentSelectedDay(today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH) + 1,
                today.get(java.util.Calendar.DAY_OF_MONTH));
    }

    public void setCurrentSelectedDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public void setOnChooseListener(Calendar.OnChooseListener listener) {
        chooseListener = listener;
    }

    public void setOnCalenderShiftListener(OnCalenderOperateListener listener) {
        operateListener = listener;
    }

    /** The chosen day as "yyyyMMdd". */
    public String getChooseDayString() {
        return String.format(Locale.US, "%04d%02d%02d", year, month, day);
    }

    /** The chosen day as shown: "yyyy-MM-dd". */
    public String getChooseDayString2() {
        return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
    }

    /** Chooses today and gives it as "yyyyMMdd". */
    public String getTodayString() {
        resetSelectCurrentDay();
        return getChooseDayString();
    }

    public String getTodayString2() {
        resetSelectCurrentDay();
        return getChooseDayString2();
    }

    public void setQuery(boolean query) {
        this.query = query;
    }

    public boolean isQuery() {
        return query;
    }

    public int getCurYear() {
        return year;
    }

    public int getCurMonth() {
        return month;
    }

    public void addUsableDays(Map<String, List<String>> days) {
        usableDays.putAll(days);
    }

    /** Whether the day has recordings. */
    public boolean isUsable(int year, int month, int day) {
        List<String> days = usableDays.get(String.format(Locale.US, "%04d%02d", year, month));
        return days != null && days.contains(String.format(Locale.US, "%02d", day));
    }
}
