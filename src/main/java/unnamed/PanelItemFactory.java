/*
 * Creates panel list item objects, each a fresh instance filled from the arguments through setters
 * or a constructor and returned to the caller. The methods share no state except newGridListItem,
 * which reads the static TemperatureUtils.themeId at the moment of the call, so the theme last
 * stored by the navigator or the theme helper decides that item's theme.
 */
package unnamed;

import com.tuya.smart.camera.uiview.adapter.item.ButtonItem;
import com.tuya.smart.camera.uiview.adapter.item.ButtonMessageItem;
import com.tuya.smart.camera.uiview.adapter.item.CheckClickItem;
import com.tuya.smart.camera.uiview.adapter.item.CheckItem;
import com.tuya.smart.camera.uiview.adapter.item.ClickItem;
import com.tuya.smart.camera.uiview.adapter.item.GridListItem;
import com.tuya.smart.camera.uiview.adapter.item.NormaItem;
import com.tuya.smart.camera.uiview.adapter.item.SeekBarItem;
import com.tuya.smart.camera.uiview.adapter.item.SwitchItem;
import com.tuya.smart.camera.uiview.adapter.item.TextItem;
import com.tuya.smart.camera.uiview.adapter.item.TitleItem;
import com.tuya.smart.camera.uiview.bean.ThirdControlBean;

import java.util.ArrayList;

public final class PanelItemFactory {
    /**
     * The check status and clickable flag are copied as given; no combination of them is checked.
     */
    public static ButtonMessageItem newButtonMessageItem(String id, String title, String subTitle, NormaItem.LOCATE locate, ButtonMessageItem.CHECK_STATUS checkStatus, boolean clickable) {
        ButtonMessageItem btnMessageItem = new ButtonMessageItem();
        btnMessageItem.setId(id);
        btnMessageItem.setTitle(title);
        btnMessageItem.setSubTitle(subTitle);
        btnMessageItem.setLocate(locate);
        btnMessageItem.setCheckStatus(checkStatus);
        btnMessageItem.setClickable(clickable);
        return btnMessageItem;
    }

    /**
     * Leaves the subtitle unset; newCheckItemWithSubTitle sets the same fields plus a subtitle.
     */
    public static CheckItem newCheckItem(String id, String title, NormaItem.LOCATE locate, boolean checked) {
        CheckItem checkItem = new CheckItem();
        checkItem.setId(id);
        checkItem.setTitle(title);
        checkItem.setLocate(locate);
        checkItem.setChecked(checked);
        return checkItem;
    }

    public static CheckItem newCheckItemWithSubTitle(String id, String title, String subTitle, NormaItem.LOCATE locate, boolean checked) {
        CheckItem checkItem = new CheckItem();
        checkItem.setId(id);
        checkItem.setTitle(title);
        checkItem.setSubTitle(subTitle);
        checkItem.setLocate(locate);
        checkItem.setChecked(checked);
        return checkItem;
    }

    /**
     * Same fields as newButtonMessageItem, but builds a CheckClickItem with that class's own
     * status enum.
     */
    public static CheckClickItem newCheckClickItem(String id, String title, String subTitle, NormaItem.LOCATE locate, CheckClickItem.CHECK_STATUS checkStatus, boolean clickable) {
        CheckClickItem checkClickItem = new CheckClickItem();
        checkClickItem.setId(id);
        checkClickItem.setTitle(title);
        checkClickItem.setSubTitle(subTitle);
        checkClickItem.setLocate(locate);
        checkClickItem.setCheckStatus(checkStatus);
        checkClickItem.setClickable(clickable);
        return checkClickItem;
    }

    /**
     * isClickAble maps straight to setClickable; no icon is set.
     */
    public static ClickItem newClickItem(String id, String title, String subTitle, NormaItem.LOCATE locate, boolean isClickAble) {
        ClickItem clickItem = new ClickItem();
        clickItem.setId(id);
        clickItem.setTitle(title);
        clickItem.setSubTitle(subTitle);
        clickItem.setLocate(locate);
        clickItem.setClickable(isClickAble);
        return clickItem;
    }


    /**
     * Like newClickItem, plus the icon URL stored as given.
     */
    public static ClickItem newClickItemWithIcon(String id, String title, String subTitle, String iconUrl, NormaItem.LOCATE locate, boolean isClickAble) {
        ClickItem clickItem = new ClickItem();
        clickItem.setId(id);
        clickItem.setTitle(title);
        clickItem.setSubTitle(subTitle);
        clickItem.setLocate(locate);
        clickItem.setIconUrl(iconUrl);
        clickItem.setClickable(isClickAble);
        return clickItem;
    }

    /**
     * isOpen becomes the switch's initial on state.
     */
    public static SwitchItem newSwitchItem(String id, String title, NormaItem.LOCATE locate, boolean isOpen) {
        SwitchItem switchItem = new SwitchItem();
        switchItem.setId(id);
        switchItem.setTitle(title);
        switchItem.setLocate(locate);
        switchItem.setOpen(isOpen);
        return switchItem;
    }

    public static GridListItem newGridListItem(String id, ArrayList<ThirdControlBean> list) {
        // The id goes both to the constructor and to setId; the list is passed on as given.
        GridListItem gridListItem = new GridListItem(id);
        gridListItem.setList(list);
        gridListItem.setId(id);
        // The int passed is the theme stored at this moment, so later writes to
        // TemperatureUtils.themeId do not change what was passed to an item already built.
        gridListItem.setCurThemeId(TemperatureUtils.themeId);
        return gridListItem;
    }


    public static TitleItem newTitleItem(String id, String title) {
        TitleItem titleItem = new TitleItem();
        titleItem.setId(id);
        titleItem.setTitle(title);
        return titleItem;
    }

    public static TitleItem newThemedTitleItem(String id, String title) {
        TitleItem titleItem = new TitleItem();
        titleItem.setId(id);
        titleItem.setTitle(title);
        // Unlike newTitleItem, sets the theme value 1 on the item.
        titleItem.setTheme(1);
        return titleItem;
    }

    public static ButtonItem newButtonItem(String id, String title) {
        // Delegates to the constructor with no further setup.
        return new ButtonItem(id, title);
    }

    public static TextItem newTextItem(String id, String subTitle) {
        return new TextItem(id, subTitle);
    }

    public static SeekBarItem newSeekBarItem(String id, int progress) {
        // progress goes to the constructor unchanged; no range is enforced here.
        return new SeekBarItem(id, progress);
    }
}
