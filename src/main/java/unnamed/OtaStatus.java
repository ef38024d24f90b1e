/*
 * Maps OTA status codes to named constants, and to() does the reverse lookup.
 */
package unnamed;

public enum OtaStatus {

    HAS_REMIND_UPGRADE(0),
    HAS_FORCE_UPGRADE(2),
    HAS_CHECK_UPGRADE(3),
    OTA_START(10),
    OTA_PROGRESS(11),
    OTA_SUCCESS(12),
    OTA_FAILED(13),
    OTA_TIMEOUT(14);

    private int type;

    OtaStatus(int type) {
        this.type = type;
    }

    /**
     * Scans all constants in order; an unlisted code returns null, so to(1) returns null.
     */
    public static OtaStatus to(int type) {
        for(OtaStatus pt : OtaStatus.values()) {
            if (pt.getType() == type) {
                return pt;
            }
        }

        return null;
    }

    public int getType() {
        return type;
    }

    /**
     * This changes the code held by the shared constant, which any later to() lookup will see.
     */
    public void setType(int type) {
        this.type = type;
    }

}
