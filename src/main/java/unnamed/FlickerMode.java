/*
 * Flicker settings exposed through getDpValue: CLOSE is "0", HZ50 is "1" and HZ60 is "2".
 */
package unnamed;

public enum FlickerMode {

    CLOSE("0"),
    HZ50("1"),
    HZ60("2");

    private String dpValue;

    FlickerMode(String dpValue) {
        this.dpValue = dpValue;
    }

    public String getDpValue() {
        return dpValue;
    }
}
