package com.tuya.smart.deviceconfig.camera.activity;

import com.tuya.smart.deviceconfig.result.activity.ConfigDeviceWebViewActivity;

/** Help for the camera that can't read the QR code: the help page of the camera's device type. */
public class CameraConfigHelpActivity extends ConfigDeviceWebViewActivity {
}
