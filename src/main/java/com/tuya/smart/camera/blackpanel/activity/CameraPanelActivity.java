package com.tuya.smart.camera.blackpanel.activity;

import android.os.Bundle;

import unnamed.BaseActivity2;
import unnamed.CameraCloudPlatformFragment;
import unnamed.CameraNavigator;
import unnamed.R;
import unnamed.TemperatureUtils;

/**
 * The camera's live panel (route camera_panel_2, extra extra_camera_uuid: the camera's devId). This host
 * shows no live video: it holds the panel's bottom tabs (cloud storage, PTZ, memory points, cruise).
 */
public class CameraPanelActivity extends BaseActivity2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_panel);
        String devId = getIntent().getStringExtra("extra_camera_uuid");
        findViewById(R.id.camera_entry_cloud).setOnClickListener(v -> CameraNavigator.openCloudPanel(this, devId, 0, false));
        findViewById(R.id.camera_entry_playback).setOnClickListener(v -> CameraNavigator.openPlaybackPanel(this, devId, false));
        findViewById(R.id.camera_entry_message).setOnClickListener(v -> CameraNavigator.openMessagePanel(this, devId, null));
        findViewById(R.id.camera_entry_face).setOnClickListener(v -> CameraNavigator.openFaceRecognition(this, devId, TemperatureUtils.themeId));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.camera_panel_content, CameraCloudPlatformFragment.newInstance(getIntent().getStringExtra("extra_camera_uuid")))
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
