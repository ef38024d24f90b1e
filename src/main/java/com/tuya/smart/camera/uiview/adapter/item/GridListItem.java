package com.tuya.smart.camera.uiview.adapter.item;

import com.tuya.smart.camera.uiview.bean.ThirdControlBean;

import java.util.ArrayList;

/** A grid of third-party controls in a settings list, drawn in the panel's theme. */
public class GridListItem extends NormaItem {
    /**
     * The list is held as given, not copied, and is null until setList.
     */
    private ArrayList<ThirdControlBean> list;
    private int curThemeId;

    /**
     * Only the id is set, so the list stays null and the theme 0 until set.
     */
    public GridListItem(String id) {
        setId(id);
    }

    public ArrayList<ThirdControlBean> getList() { return list; }
    public void setList(ArrayList<ThirdControlBean> list) { this.list = list; }
    public int getCurThemeId() { return curThemeId; }
    public void setCurThemeId(int curThemeId) { this.curThemeId = curThemeId; }
}
