package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuyasmart.stencil.bean.SchemaExt;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The scene module's view of the current home. */
public class HomeManager {

    public static long getCurrentHomeId() {
        return CurrentFamily.getInstance().getFamilyId();
    }

    /** The DPs' display extras of the device's product, by DP id; none are known for a missing device. */
    public static Map<String, SchemaExt> getSchemaExtMap(DeviceBean device) {
        Map<String, SchemaExt> map = new HashMap<>();
        // Any link of the chain may be null; those cases, and an empty schemaExt text, give an
        // empty map.
        if (device != null && device.getProductBean() != null && device.getProductBean().getSchemaInfo() != null
                && !TextUtils.isEmpty(device.getProductBean().getSchemaInfo().getSchemaExt())) {
            for (SchemaExt ext : JSON.parseArray(device.getProductBean().getSchemaInfo().getSchemaExt(), SchemaExt.class)) {
                // A later entry with the same id replaces an earlier one.
                map.put(ext.id, ext);
            }
        }
        return map;
    }

    /** A meta-data value from the app's manifest, or null. */
    public static String getMetaData(String key, Activity activity) {
        try {
            Bundle metaData = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // Null when the manifest has no meta-data at all, or none under this key.
            return metaData == null ? null : metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean containsUnsupportedAction(List<SceneTask> actions) {
        if (actions != null) {
            for (SceneTask action : actions) {
                // One unsupported action is enough to report the whole list.
                if (!SceneActionRegistry.getInstance().isSupported(action.getActionExecutor())) {
                    return true;
                }
            }
        }
        return false;
    }

    /** "<", "==", ">" as the condition pages show them. */
    public static String getOperatorDisplay(String operator) {
        // Only "==" changes, to "="; every other operator, and null, passes through unchanged.
        return "==".equals(operator) ? "=" : operator;
    }

    public static boolean isNumberDp(Map<String, SchemaExt> schemaMap, String dpId) {
        // An unknown DP id is false, not an error.
        return schemaMap.containsKey(dpId) && "number".equals(schemaMap.get(dpId).inputStyle);
    }

    public static boolean isRawDp(Map<String, SchemaExt> schemaMap, String dpId) {
        return schemaMap.containsKey(dpId) && "raw".equals(schemaMap.get(dpId).inputStyle);
    }

    /** A task a gateway can send to its sub-device itself (a plain DP command). */
    public static boolean isSubDeviceTask(SceneTask task) {
        // Compared with TextUtils.equals, so a null executor is not a sub-device task.
        return TextUtils.equals("dpIssue", task.getActionExecutor());
    }
}
