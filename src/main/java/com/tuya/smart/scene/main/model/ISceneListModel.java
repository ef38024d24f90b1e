package com.tuya.smart.scene.main.model;

import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.scene.base.bean.SceneMenuBean;
import com.tuya.smart.scene.base.bean.SmartSceneBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The Smart tab's scenes: loading, running and switching them. */
public interface ISceneListModel {
    /** Loads the current home's scenes into the scene cache. */
    void a();

    /** Reloads the scene cache. */
    void b();

    /** Whether a scene can run: 0 yes, -1 no actions, 1 every device offline, 2 every device gone. */
    int b(SmartSceneBean scene);

    /** Sends the tasks to their devices directly. */
    void a(List<SceneTask> tasks);

    /** Runs the scene in the cloud. */
    void a(SceneMenuBean scene);

    /** Runs a local scene through its gateway, online or not. */
    void a(String meshId, String sceneId);

    void b(String meshId, String sceneId);

    /** Switches an automation on or off. */
    void a(SmartSceneBean scene);

    void a(String id, int type);

    ArrayList<String> e();

    void d();

    boolean f();

    Map<String, SmartSceneBean> c();

    void g();

    void onDestroy();
}
