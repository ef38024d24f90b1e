package com.tuya.smart.camera.uiview.utils;

import unnamed.AppHolder;

/** Sizes of the camera pages in pixels of the app's screen. */
public class DensityUtil {
    public static int dip2px(float dp) {
        return (int) (dp * AppHolder.getAppContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
