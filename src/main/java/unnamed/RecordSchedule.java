/*
 * Two schedule choices, ALL_DAY "0" and SCHEDULE "1"; the annotation only silences a lint check on
 * the constructor.
 */
package unnamed;

import android.annotation.SuppressLint;

public enum RecordSchedule {
    ALL_DAY("0"), SCHEDULE("1");

    private String dpValue;

    @SuppressLint("TuyaJavaMethodName")
    RecordSchedule(String dpValue) {
        this.dpValue = dpValue;
    }

    public String getDpValue() {
        return dpValue;
    }
}
