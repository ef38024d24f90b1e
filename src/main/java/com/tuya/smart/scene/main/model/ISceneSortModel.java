package com.tuya.smart.scene.main.model;

import com.tuya.smart.scene.base.bean.SmartSceneBean;

import java.util.List;

/** Saves the scenes' order and deletes scenes; replies 1500/1501 (order saved/failed) and 1502/1503 (deleted/failed). */
public interface ISceneSortModel {
    /**
     * The scenes are saved in the list's own order, first item first.
     */
    void saveSceneOrder(List<SmartSceneBean> scenes);

    void deleteScene(SmartSceneBean scene);

    void onDestroy();
}
