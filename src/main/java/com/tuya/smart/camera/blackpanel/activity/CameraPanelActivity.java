package com.tuya.smart.camera.blackpanel.activity;

import android.os.Bundle;

import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import unnamed.BaseActivity2;
import unnamed.CameraEvent;
import unnamed.CameraNavigator;
import unnamed.FirmwareUpgradeManager;
import unnamed.R;
import unnamed.TemperatureUtils;
import unnamed.CameraCloudPlatformFragment;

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
        findViewById(R.id.camera_entry_cloud).setOnClickListener(v -> CameraNavigator.openCloudPanel(this, devId, 0, true));
        findViewById(R.id.camera_entry_playback).setOnClickListener(v -> CameraNavigator.openPlaybackPanel(this, devId, false));
        findViewById(R.id.camera_entry_message).setOnClickListener(v -> CameraNavigator.openMessagePanel(this, devId, null));
        findViewById(R.id.camera_entry_face).setOnClickListener(v -> CameraNavigator.openFaceRecognition(this, devId, TemperatureUtils.themeId));
        // On recreation the FragmentManager restores the tab fragment itself; adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.camera_panel_content, CameraCloudPlatformFragment.newInstance(getIntent().getStringExtra("extra_camera_uuid")))
                    .commit();
        }
        // Registration is undone in onDestroy; without that, events would keep reaching a
        // destroyed activity.
        TuyaSdk.getEventBus().register(this);
        // The manager is looked up by devId, and the same devId's manager is used again in
        // onDestroy.
        FirmwareUpgradeManager.getInstance(getIntent().getStringExtra("extra_camera_uuid")).a();
    }

    /** The camera's firmware check answered: a new version is offered on the firmware upgrade page. */
    public void onEventMainThread(CameraEvent event) {
        // The && order guards the cast: getData is cast to UpgradeInfoBean only for
        // firmware-upgrade status events. Other events carry other data.
        if (event.getType() == CameraEvent.DpFeature.FIRMWARE_UPGRADE && event.getOperation() == CameraEvent.DpOperation.REQUEST_STATUS
                && ((UpgradeInfoBean) event.getData()).getUpgradeStatus() == 1) {
            // Cancel does nothing, so the offer returns with the next status event.
            FamilyDialogUtils.showConfirmAndCancelDialog(this, getString(R.string.ota_has_new_version), ((UpgradeInfoBean) event.getData()).getVersion(),
                    new FamilyDialogUtils.ConfirmAndCancelListener() {
                        @Override
                        public void onConfirmClick() {
                            CameraNavigator.checkOta(CameraPanelActivity.this, getIntent().getStringExtra("extra_camera_uuid"), TemperatureUtils.themeId);
                        }

                        @Override
                        public void onCancelClick() {
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TuyaSdk.getEventBus().unregister(this);
        FirmwareUpgradeManager.getInstance(getIntent().getStringExtra("extra_camera_uuid")).c();
    }

    /** Told after a memory point was saved: the live video would be shown again; this host has none. */
    public void m() {
    }

    @Override
    protected String getPageName() {
        return "CameraPanelActivity";
    }
}
