/*
 * Two record types coded "1" and "2"; no constant uses "0".
 */
package unnamed;

public enum RecordType {

    EVENT("1"), CONTINUOUS_RECORD("2");

    private String dpValue;


    RecordType(String dpValue) {
        this.dpValue = dpValue;
    }

    public String getDpValue() {
        return dpValue;
    }
}
