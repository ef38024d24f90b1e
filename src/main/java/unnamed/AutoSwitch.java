/*
 * Three switch states whose getDpValue codes run from "0" for AUTO to "2" for OPEN.
 */
package unnamed;

public enum AutoSwitch {

    AUTO("0"),
    CLOSE("1"),
    OPEN("2");

    private String dpValue;

    AutoSwitch(String dpValue) {
        this.dpValue = dpValue;
    }

    public String getDpValue() {
        return dpValue;
    }
}
