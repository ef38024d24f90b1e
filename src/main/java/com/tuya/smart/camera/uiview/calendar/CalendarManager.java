/*
 * Keeps the playback calendar's chosen day apart from the month on show, so "<" and ">" move only
 * the shown month while the chosen day stays until setCurrentSelectedDay or a today getter changes
 * it. addUsableDays merges the days with recordings into one map and opens a dialog for the shown
 * month. Picks, month changes, Today and cancel go out through the two listeners, which must be
 * set before that.
 */
package com.tuya.smart.camera.uiview.calendar;

import android.app.AlertDialog;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.R;

/**
 * The playback calendar's state: the chosen day, the month shown, the days with recordings ("yyyyMM" to
 * days "dd") and whether they are being asked. Each answer shows the calendar: the shown month's days with
 * recordings (a tap chooses one), "<"/">" change the month and Today chooses today, told to the listeners.
 */
public class CalendarManager {

    public interface OnCalenderOperateListener {
        void onPreMonthClick(int year, int month);

        void onNextMonthClick(int year, int month);

        void cancel();

        void onTodayClick();
    }

    /**
     * Grows across answers: putAll keeps earlier months and replaces a month's list when the same
     * "yyyyMM" key comes again.
     */
    private final Map<String, List<String>> usableDays = new HashMap<>();
    private Calendar.OnChooseListener chooseListener;
    private OnCalenderOperateListener operateListener;
    private int year;
    private int month;
    private int day;
    /**
     * Only stored and read back here; nothing in this class checks it.
     */
    private boolean query;
    private final Context context;
    /**
     * 1-based like month; equal to the chosen month after each setCurrentSelectedDay and moved
     * only by shiftMonth.
     */
    private int shownYear;
    private int shownMonth;

    public CalendarManager(Context context) {
        this.context = context;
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
        shownYear = year;
        shownMonth = month;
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
        // Side effect: the chosen day and the shown month become today before the string is built.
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
        final List<String> shown = new ArrayList<>();
        // A month with no answer yet gives null and so an empty list, and the dialog then has only
        // its buttons.
        List<String> monthDays = usableDays.get(String.format(Locale.US, "%04d%02d", shownYear, shownMonth));
        for (String usable : monthDays == null ? new ArrayList<String>() : monthDays) {
            shown.add(String.format(Locale.US, "%04d-%02d-%s", shownYear, shownMonth, usable));
        }
        // A tap takes the text after "yyyy-MM-", eight characters, so an entry ending in "07"
        // picks day 7. The days must be digits or parseInt throws. Overdue is passed as false and
        // the lunar values as 0.
        new AlertDialog.Builder(context).setTitle(String.format(Locale.US, "%04d-%02d", shownYear, shownMonth))
                .setItems(shown.toArray(new String[0]), (dialog, which) -> chooseListener.onSingleChoose(shownYear, shownMonth,
                        Integer.parseInt(shown.get(which).substring(8)), false, 0, 0))
                .setNeutralButton("<", (dialog, which) -> shiftMonth(-1))
                .setPositiveButton(">", (dialog, which) -> shiftMonth(1))
                .setNegativeButton(R.string.ipc_panel_calendar_today, (dialog, which) -> operateListener.onTodayClick())
                .setOnCancelListener(dialog -> operateListener.cancel()).show();
    }

    /**
     * Only tells the listener the new month; a dialog for it opens when its days come back through
     * addUsableDays.
     */
    private void shiftMonth(int offset) {
        java.util.Calendar shown = java.util.Calendar.getInstance();
        // The lenient Calendar carries over the year: shown month 1 with offset -1 sets index -1,
        // giving December of the year before, and month 12 with +1 gives January of the next.
        shown.set(shownYear, shownMonth - 1 + offset, 1);
        shownYear = shown.get(java.util.Calendar.YEAR);
        shownMonth = shown.get(java.util.Calendar.MONTH) + 1;
        if (offset < 0) {
            operateListener.onPreMonthClick(shownYear, shownMonth);
        } else {
            operateListener.onNextMonthClick(shownYear, shownMonth);
        }
    }
}
