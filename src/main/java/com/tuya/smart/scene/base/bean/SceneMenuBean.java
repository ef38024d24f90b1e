package com.tuya.smart.scene.base.bean;

import java.io.Serializable;

/** A scene as a list item; SmartSceneBean adds what is run and edited. */
public class SceneMenuBean implements Serializable {
}
