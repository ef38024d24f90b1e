package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

/**
 * Checks a runtime permission; when it is missing, says why it is needed and asks for it.
 */
public class PermissionUtil {

    public static boolean checkPermission(Context context, String permission, int requestCode, int rationaleRes) {
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The rationale toast shows on every check that finds the permission missing, before any
        // system dialog.
        Toast.makeText(context, rationaleRes, Toast.LENGTH_SHORT).show();
        // Only an activity can show the request dialog; from another context the caller just gets
        // false and nothing is asked.
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, requestCode);
        }
        return false;
    }
}
