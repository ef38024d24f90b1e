/*
 * Converts dp values to pixels and builds file paths under the storage root. Each file is named by
 * appending fileNameSuffix and the app language to the given name.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.TyCommonUtil;

import java.io.File;

public class PathUtils {
    public static String fileNameSuffix = "2";

    public static int dpToPx(Context context, float dp) {
        float density =  context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel. For example,
        // 10 dp at density 2.75 is 27.5 + 0.5 = 28.
        return  (int) (dp*density+0.5f);
    }

    public static int dpIntToPx(Context context, int dp) {
        return dpToPx(context, dp);
    }

    public static String getBasePath(){
        return StorageUtils.getRootPath()+ StorageConstants.DIR_NAME+ File.separator;
    }

    public static String getFilePath(Context context, String filename){
        // For example, a file name "cfg" becomes the base path + "cfg2" + the language string.
        return getBasePath()+ filename+fileNameSuffix+ TyCommonUtil.getLang(context);
    }

    /**
     * Returns 1 when the path exists and 3 otherwise.
     */
    public static int getFileState(String path){
        if (new File(path).exists()){
            return 1;
        }else {
            return 3;
        }
    }
}
