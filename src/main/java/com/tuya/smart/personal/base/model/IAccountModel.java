package com.tuya.smart.personal.base.model;

import com.tuyasmart.stencil.bean.MenuBean;

import java.util.List;

/** The account screen's menu (account, region, passwords, terminate). */
public interface IAccountModel {
    /**
     * Rebuilt on each call; the list holds no state between calls.
     */
    List<MenuBean> getMenuList();

    void onDestroy();
}
