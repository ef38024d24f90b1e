package com.tuya.smart.scene.main.model;

import com.tuya.smart.scene.base.bean.SceneTaskWrapper;

import java.util.List;

/** A running scene's actions: which were carried out (message 909 with the task's index), delayed or timed out. */
public interface ISceneExecuteModel {
    List<SceneTaskWrapper> getTasks();

    List<Integer> getDelayTimes();

    List<SceneTaskWrapper> getDelayTasks();

    String getSceneName();

    /** Marks the online devices' unfinished tasks as timed out; true if there was one. */
    boolean checkTimeOut();

    boolean checkTimeOut(String entityId);

    void finishDelay(SceneTaskWrapper wrapper);

    void onDestroy();
}
