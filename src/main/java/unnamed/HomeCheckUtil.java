package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.home.sdk.bean.HomeBean;

/** Checks on a home as the account first gets it: the default name, and rooms set up or not. */
public class HomeCheckUtil {

    public static boolean isDefaultName(Context context, String homeName) {
        // TextUtils.equals handles null; a null name is not the default name.
        return TextUtils.equals(homeName, context.getString(R.string.ty_home_default_home_name));
    }

    public static boolean hasRooms(Context context, HomeBean homeBean) {
        // A null home counts as having no rooms.
        return homeBean != null && !homeBean.getRooms().isEmpty();
    }
}
