/*
 * Four stabilization modes coded "0" to "3" in declaration order, read through getDpValue.
 */
package unnamed;

public enum StabilizationMode {

    NONE("0"),
    MECHIANEL("1"),
    DIGITAL("2"),
    WITHOUT("3");

    private String dpValue;

    StabilizationMode(String dpValue) {
        this.dpValue = dpValue;
    }

    public String getDpValue() {
        return dpValue;
    }
}
