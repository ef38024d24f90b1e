package com.tuya.smart.scene.main.activity;

import unnamed.BaseActivity2;

/** Scene page that runs a scene and shows its actions; its content comes with its own issue. */
public class MatrixSceneExecuteActivity extends BaseActivity2 {

    @Override
    protected String getPageName() {
        return "MatrixSceneExecuteActivity";
    }
}
