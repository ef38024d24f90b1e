package com.tuya.smart.personal.base.utils;

import com.tuyasmart.stencil.bean.IMenuBean;
import com.tuyasmart.stencil.bean.MenuBean;

import java.util.ArrayList;
import java.util.List;

/** Turns the personal screens' menu groups into the rows a menu list shows. */
public class MenuUtils {

    /** Lets a model add to the row made from one of its items. */
    public interface ChangeToMenuBeans {
        void changeToMenuBean(MenuBean mBean, IMenuBean iBean);
    }

    /** One row per item, groups in order; each row keeps its item as data (click, switch mode, token). */
    public static List<MenuBean> toMenuBeans(List<List<IMenuBean>> groups) {
        List<MenuBean> rows = new ArrayList<>();
        for (List<IMenuBean> group : groups) {
            for (IMenuBean item : group) {
                MenuBean row = new MenuBean();
                row.setTitle(item.getTitle());
                row.setSubTitle(item.getSubTitle());
                row.setTag(item.getTag());
                row.setTarget(item.getTarget());
                // The whole item is kept, so click handling can read its fields later without a
                // lookup.
                row.setData(item);
                rows.add(row);
            }
        }
        return rows;
    }
}
