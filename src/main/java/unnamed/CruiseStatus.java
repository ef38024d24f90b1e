/*
 * Three cruise statuses coded "0" to "2", with STATUS_NONE taking the last code, "2".
 */
package unnamed;

public enum CruiseStatus {

    STATUS_FULL_CURISE("0"),
    STATUS_MEMORY_CURISE("1"),
    STATUS_NONE("2");

    private String dpValue;

    CruiseStatus(String dpValue) {
        this.dpValue = dpValue;
    }

    public String getDpValue() {
        return dpValue;
    }
}
