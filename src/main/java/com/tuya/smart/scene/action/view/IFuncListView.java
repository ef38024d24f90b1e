package com.tuya.smart.scene.action.view;

import com.tuyasmart.stencil.bean.MenuBean;

import java.util.List;

/** A page listing the conditions or actions to pick from. */
public interface IFuncListView {
    void a(List<MenuBean> menus);

    void showToast(String msg);
}
