package com.tuya.smart.scene.api;

/** The scene module's main service: names the activity that runs a scene, if the module has its own. */
public abstract class SceneMainService {
    public abstract String b();
}
