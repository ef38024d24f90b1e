package unnamed;

import android.app.Activity;
import android.content.Intent;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** Opens a page drawn from a Mist template: the host activity gets the template's name, its data and the business type. */
public class MistPageNavigator {

    public static void openMistPage(Class<? extends Activity> host, Activity activity, String page, Map params, String bizType) {
        Intent intent = new Intent(activity, host);
        intent.putExtra("mist_page", page);
        // Copied into a HashMap so the extra is Serializable whatever Map was passed; null params
        // throw here.
        intent.putExtra("mist_params", new HashMap<Object, Object>(params));
        intent.putExtra("mist_biz_type", bizType);
        ActivityNavigator.startActivity(activity, intent, 0, false);
    }
}
