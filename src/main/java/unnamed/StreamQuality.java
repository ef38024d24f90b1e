/*
 * Two stream qualities with the string codes LOW "0" and HIGH "1".
 */
package unnamed;

public enum StreamQuality {

    LOW("0"),
    HIGH("1");

    private String dpValue;

    StreamQuality(String dpValue) {
        this.dpValue = dpValue;
    }

    public String getDpValue() {
        return dpValue;
    }
}
