package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The action sheet of a face member: select records, name the person, delete the person.
 */
public class FaceMenuItems {

    /**
     * The order is fixed: select records, name, delete. A faceType of 0 shows rename; any other
     * value shows name.
     */
    public static List<String> getMenuItems(int faceType) {
        // Uses the app context, so no activity is needed.
        Context context = AppHolder.getAppContext();
        List<String> items = new ArrayList<>();
        items.add(context.getString(R.string.ipc_ai_fr_list_person_select_records));
        items.add(context.getString(faceType == 0 ? R.string.ipc_ai_fr_list_person_rename : R.string.ipc_ai_fr_list_person_name));
        items.add(context.getString(R.string.ipc_ai_fr_list_person_delete_person));
        return items;
    }
}
