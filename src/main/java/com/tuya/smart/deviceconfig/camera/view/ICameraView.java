package com.tuya.smart.deviceconfig.camera.view;

import android.graphics.Bitmap;

/** The camera pairing page that shows the QR code for the camera to read. */
public interface ICameraView {
    /**
     * Shows the generated QR code bitmap for the camera to read.
     */
    void a(Bitmap bitmap);
}
