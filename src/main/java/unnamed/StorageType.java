/*
 * Storage targets use int codes rather than strings: CLOSE is 0, SD is 1 and HDD is 2.
 */
package unnamed;

public enum StorageType {

    CLOSE(0),
    SD(1),
    HDD(2);

    private int dpValue;

    StorageType(int dpValue) {
        this.dpValue = dpValue;
    }

    public int getDpValue() {
        return dpValue;
    }
}
