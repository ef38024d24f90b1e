/*
 * Gives the firmware upgrade screen its string ids under the nested class string. Each field holds
 * the same int as the R.string field of the same name, so any renamed string must be changed here
 * too.
 */
package unnamed;

/** The firmware upgrade screen's resources, under the names its code reads. */
public final class OtaR {
    /**
     * Texts of the upgrade dialogs and progress messages, including weak Wi-Fi warnings, timeouts
     * and the final success or failure.
     */
    public static final class string {
        public static final int ota_I_know = R.string.ota_I_know;
        public static final int ota_still_update = R.string.ota_still_update;
        public static final int ota_wifi_signal_weak_tips = R.string.ota_wifi_signal_weak_tips;
        public static final int ota_upgrade = R.string.ota_upgrade;
        public static final int ota_upgrade_timeout = R.string.ota_upgrade_timeout;
        public static final int ota_has_new_version = R.string.ota_has_new_version;
        public static final int ota_new_version = R.string.ota_new_version;
        public static final int ota_need_upgrade_count = R.string.ota_need_upgrade_count;
        public static final int ota_upgrading_to = R.string.ota_upgrading_to;
        public static final int ota_upgrading_firmware = R.string.ota_upgrading_firmware;
        public static final int ota_update_remind = R.string.ota_update_remind;
        public static final int firmware_upgrade_success = R.string.firmware_upgrade_success;
        public static final int firmware_upgrade_failure = R.string.firmware_upgrade_failure;
    }
}
