/*
 * Builds menus whose sub-menus are created directly: addSubMenu adds an item via addInternal,
 * wraps it in a SubMenuBuilder parented to this menu, links the two and returns the sub-menu.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.RestrictTo;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.view.menu.MenuItemImpl;
import android.support.v7.view.menu.SubMenuBuilder;
import android.view.SubMenu;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ExtendedMenuBuilder extends MenuBuilder {
    public ExtendedMenuBuilder(Context context) {
        super(context);
    }
    @Override
    public SubMenu addSubMenu(int group, int id, int categoryOrder,
                              CharSequence title) {
        // The cast relies on addInternal returning a MenuItemImpl, which setSubMenu below
        // requires.
        final MenuItemImpl item = (MenuItemImpl)
                addInternal(group, id, categoryOrder, title);
        final SubMenuBuilder subMenu = new SubMenuBuilder(getContext(), this, item);
        item.setSubMenu(subMenu);
        return subMenu;
    }
}
