/*
 * Two match states with string codes, REMOVE "0" and MATCH "1", read through getDpValue.
 */
package unnamed;

public enum MotionMatchMode {
    REMOVE("0"),
    MATCH("1");

    MotionMatchMode(String dpValue) {
        this.dpValue = dpValue;
    }

    private String dpValue;

    public String getDpValue() {
        return dpValue;
    }
}
