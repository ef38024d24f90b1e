package unnamed;

import android.text.TextUtils;

import com.tuya.smart.home.sdk.bean.scene.SceneTask;

/** The scene module's view of the current home. */
public class HomeManager {

    public static long getCurrentHomeId() {
        return CurrentFamily.getInstance().getFamilyId();
    }

    /** A task a gateway can send to its sub-device itself (a plain DP command). */
    public static boolean isSubDeviceTask(SceneTask task) {
        return TextUtils.equals("dpIssue", task.getActionExecutor());
    }
}
