/*
 * Codes run opposite to declaration order: HIGH has ordinal 0 but code "2".
 */
package unnamed;

public enum QualityLevel {

    HIGH("2"),
    MIDDLE("1"),
    LOW("0");

    private String dpValue;

    QualityLevel(String dpValue) {
        this.dpValue = dpValue;
    }

    public String getDpValue() {
        return dpValue;
    }
}
