/*
 * Two cruise modes; getDpValue yields "0" for FULL_CURISE and "1" for MEMORY_CURISE.
 */
package unnamed;

public enum CruiseMode {

    FULL_CURISE("0"),
    MEMORY_CURISE("1");

    private String dpValue;

    CruiseMode(String dpValue) {
        this.dpValue = dpValue;
    }

    public String getDpValue() {
        return dpValue;
    }
}
