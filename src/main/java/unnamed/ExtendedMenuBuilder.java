package unnamed;

import android.support.annotation.RestrictTo;
import android.support.v7.view.menu.MenuBuilder;
import android.view.SubMenu;

@RestrictTo
public class ExtendedMenuBuilder extends MenuBuilder {
    protected ExtendedMenuBuilder() {
        super(null);
    }
    @Override
    public SubMenu addSubMenu(int group, int id, int categoryOrder,
                              CharSequence title) {
        final ka item = (ka)
                a(group, id, categoryOrder, title);
        final bk subMenu = new bk(f(), this, item);
        item.a(subMenu);
        return subMenu;
    }
}
