package com.tuya.smart.camera.uiview.utils;

import unnamed.AppHolder;

/** Sizes of the camera pages in pixels of the app's screen. */
public class DensityUtil {
    public static int dip2px(float dp) {
        // This uses the app context, so it works without a view or activity.
        return unnamed.DensityUtil.dip2px(AppHolder.getAppContext(), dp);
    }
}
