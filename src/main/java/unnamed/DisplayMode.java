/*
 * Three display modes mapped in declaration order to the string codes "0", "1" and "2".
 */
package unnamed;

public enum DisplayMode {

    ALL("0"),
    FULL("1"),
    ZOOM("2");

    private String dpValue;

    DisplayMode(String dpValue) {
        this.dpValue = dpValue;
    }

    public String getDpValue() {
        return dpValue;
    }
}
