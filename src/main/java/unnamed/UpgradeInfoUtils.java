/*
 * Checks a device's firmware module list for modules in a given upgrade state.
 */
package unnamed;

import com.tuya.smart.android.device.bean.UpgradeInfoBean;

import java.util.List;

/** Reads a device's firmware modules by their upgrade state (1 new version, 2 upgrading, 5 waiting). */
public class UpgradeInfoUtils {

    /**
     * Returns true at the first module whose state matches; a null or empty list gives false.
     */
    private static boolean hasStatus(List<UpgradeInfoBean> list, int status) {
        if (list != null) {
            for (UpgradeInfoBean bean : list) {
                if (bean.getUpgradeStatus() == status) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean hasNewVersion(List<UpgradeInfoBean> list) {
        return hasStatus(list, 1);
    }

    public static boolean hasUpgradingModule(List<UpgradeInfoBean> list) {
        return hasStatus(list, 2);
    }

    public static boolean isNbState(List<UpgradeInfoBean> list) {
        return hasStatus(list, 5);
    }

    /**
     * True when any module is in state 1, 2 or 5. For example, modules in states 3 and 5 give
     * true, because the check for 5 matches.
     */
    public static boolean hasUpgradeInfo(List<UpgradeInfoBean> list) {
        return hasNewVersion(list) || hasUpgradingModule(list) || isNbState(list);
    }
}
