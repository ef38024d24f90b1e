package unnamed;

import com.tuyasmart.stencil.bean.IMenuBean;
import com.tuyasmart.stencil.bean.MenuBean;

import java.util.ArrayList;
import java.util.List;

/** Turns the models' menu entries into the rows a menu list shows; groups are parted by a spacer row. */
public class MenuConverter {
    /** The tag of the empty row between two groups. */
    public static final String TAG_SPACE = "space";

    public static ArrayList<MenuBean> convert(List<IMenuBean> menus) {
        ArrayList<MenuBean> rows = new ArrayList<>();
        for (IMenuBean menu : menus) {
            MenuBean row = new MenuBean();
            row.setTitle(menu.getTitle());
            row.setSubTitle(menu.getSubTitle());
            row.setTag(menu.getTag());
            row.setTarget(menu.getTarget());
            // Only a click value of exactly "1" leaves the row enabled; null or any other value
            // disables it.
            row.setDisable(!"1".equals(menu.getClick()));
            row.setData(menu);
            rows.add(row);
        }
        return rows;
    }

    /**
     * Empty groups add nothing. A disabled spacer goes only between two non-empty groups, never
     * first or last.
     */
    public static ArrayList<MenuBean> convertGroups(List<? extends List<IMenuBean>> groups) {
        ArrayList<MenuBean> rows = new ArrayList<>();
        for (List<IMenuBean> group : groups) {
            if (group.isEmpty()) {
                continue;
            }
            if (!rows.isEmpty()) {
                MenuBean space = new MenuBean();
                space.setTag(TAG_SPACE);
                space.setDisable(true);
                rows.add(space);
            }
            rows.addAll(convert(group));
        }
        return rows;
    }
}
