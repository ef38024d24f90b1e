/*
 * Two power modes whose string codes, "0" and "1", match their ordinals.
 */
package unnamed;

public enum PowerMode {

    LOW_POWER("0"),
    CONTINUOUS("1");

    private String dpValue;

    PowerMode(String dpValue) {
        this.dpValue = dpValue;
    }

    public String getDpValue() {
        return dpValue;
    }
}
