/*
 * The callbacks a scene sort presenter uses to show the loaded scenes, react to a delete, close
 * the page and show messages.
 */
package com.tuya.smart.scene.main.view;

import com.tuya.smart.scene.base.bean.SmartSceneBean;

import java.util.List;

/** The scene sort screen. */
public interface ISceneSortView {
    void showScenes(List<SmartSceneBean> scenes);

    void onSceneDeleted();

    void finishActivity();

    void showToast(int resId);

    void showToast(String message);
}
