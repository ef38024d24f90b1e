package com.tuya.smart.camera.blackpanel.activity;

import android.os.Bundle;

import unnamed.BaseActivity2;
import unnamed.CameraCloudPlatformFragment;

/**
 * The camera's live panel (route camera_panel_2, extra extra_camera_uuid: the camera's devId). This host
 * shows no live video: it holds the panel's bottom tabs (cloud storage, PTZ, memory points, cruise).
 */
public class CameraPanelActivity extends BaseActivity2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, CameraCloudPlatformFragment.newInstance(getIntent().getStringExtra("extra_camera_uuid")))
                    .commit();
        }
    }

    /** Told after a memory point was saved: the live video would be shown again; this host has none. */
    public void m() {
    }

    @Override
    protected String getPageName() {
        return "CameraPanelActivity";
    }
}
