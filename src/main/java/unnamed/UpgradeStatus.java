/*
 * Maps upgrade status codes 0, 1, 2 and 5 to named constants.
 */
package unnamed;

public enum  UpgradeStatus {
    NO_UPGRADE(0),
    NEW_UPDATE(1),
    UPGRADING(2),
    HAS_SEND_COMMAND_FOR_NB_DEVICE(5);

    private int type;

    UpgradeStatus(int type) {
        this.type = type;
    }

    /**
     * Linear search over the constants; unlisted codes such as 3 or 4 return null.
     */
    public static UpgradeStatus to(int type) {
        for(UpgradeStatus pt : UpgradeStatus.values()) {
            if (pt.getType() == type) {
                return pt;
            }
        }

        return null;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
