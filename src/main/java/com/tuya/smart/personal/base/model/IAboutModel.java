/*
 * Declares the About menu, built from three agreement flags, and onDestroy for release.
 */
package com.tuya.smart.personal.base.model;

import com.tuyasmart.stencil.bean.MenuBean;

import java.util.List;

/** The "About" screen's menu. */
public interface IAboutModel {
    List<MenuBean> getMenuList(boolean agreedPrivacy, boolean hasAgreedUserAgreement, boolean hasPrivacyAgreement);

    void onDestroy();
}
