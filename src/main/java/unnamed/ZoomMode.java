/*
 * ENLARGE is declared first yet coded "1", while SHRINK is coded "0".
 */
package unnamed;

public enum ZoomMode {
    ENLARGE("1"),
    SHRINK("0");

    private String dpValue;

    public String getDpValue() {
        return dpValue;
    }

    ZoomMode(String dpValue) {
        this.dpValue = dpValue;
    }
}
