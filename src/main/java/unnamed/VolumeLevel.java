/*
 * Five volume steps from CLOSE to OPEN, whose string codes "0" to "4" equal their ordinals.
 */
package unnamed;

public enum VolumeLevel {
    CLOSE("0"),
    LOW("1"),
    MID("2"),
    HIGH("3"),
    OPEN("4");

    private String dpValue;

    VolumeLevel(String dpValue) {
        this.dpValue = dpValue;
    }

    public String getDpValue() {
        return dpValue;
    }
}
