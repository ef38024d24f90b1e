package com.tuya.smart.scene.main.view;

import com.tuya.smart.scene.base.bean.SceneMenuBean;
import com.tuya.smart.scene.base.bean.SmartSceneBean;

/** The Smart tab as its presenter drives it. */
public interface ISceneListView {
    /** Refreshes the scene lists. */
    void a();

    /** Redraws the scene lists. */
    void b();

    /** Shows the pull-to-refresh spinner. */
    void d();

    /** Stops refreshing. */
    void e();

    /** Tells a member they may not do this. */
    void f();

    /** Shows the avatar instead of the home's name. */
    void g();

    void a(boolean isHasRoom);

    void a(int itemIndex, boolean isRequestData);

    void a(String msg);

    void b(String familyName);

    void c(String message);

    void a(SmartSceneBean bean);

    void a(SceneMenuBean sceneMenuBean);

    void showToast(String msg);

    void showToast(int resId);
}
