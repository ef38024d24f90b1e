/*
 * Four ring tones numbered from one, so RING_n returns the string code n.
 */
package unnamed;

public enum RingTone {

    RING_1("1"),
    RING_2("2"),
    RING_3("3"),
    RING_4("4");

    RingTone(String dpValue) {
        this.dpValue = dpValue;
    }

    private String dpValue;

    public String getDpValue() {
        return dpValue;
    }
}
