package unnamed;

import android.text.TextUtils;

import com.tuya.smart.android.blemesh.bean.DpsParseBean;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import java.util.Set;

/**
 * Utility class for mesh device protocol parsing.
 * Provides vendor ID resolution and DP parse bean retrieval.
 */
public final class MeshParseUtils {

    /**
     * Extract the primary vendor ID from a comma-separated string.
     *
     * @param category Comma-separated vendor ID list (e.g. "id1,id2")
     * @return The first vendor ID, or empty string if null/empty input
     */
    public static String getMainVenderId(String category) {
        // For example, "abc,def" gives "abc" and ",x" gives an empty first element. Null or empty
        // input gives "".
        L.d("ParseMeshUtils", "getDeviceMainVenderId " + category);
        if (!TextUtils.isEmpty(category)) {
            return category.split(",")[0];
        }
        return "";
    }

    /**
     * Parse the vendor ID from mesh DP identifiers.
     */
    public static String parseVenderId(Set<String> dpIds, String category) {
        // Delegates to the SDK mesh instance, passing the category through unchanged.
        return TuyaHomeSdk.getMeshInstance().parseVenderIdFromDp(dpIds, category);
    }

    /**
     * Get the parse configuration bean for a specific vendor and DP.
     *
     * @param vendorId Vendor identifier
     * @param dpId     DP identifier
     * @return DP parse configuration bean
     */
    public static DpsParseBean getMeshParseBean(String vendorId, String dpId) {
        // BlueMeshMoreManagerImpl treats a null result as an unsupported dp and reports 11004.
        return TuyaHomeSdk.getMeshInstance().getTuyaMeshParseBean(vendorId, dpId);
    }
}
