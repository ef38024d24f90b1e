/*
 * Shows a short toast from a string resource id or from text. Each call makes a new Toast.
 */
package com.tuya.smart.camera.uiview.view;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts of the camera pages.
 */
public class ToastUtil {

    public static void showToast(Context context, int textId) {
        Toast.makeText(context, textId, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
