package com.tuya.smart.camera.uiview.utils;

import android.support.v7.widget.LinearSnapHelper;

/** Snaps a horizontal list of thumbnails so that one item rests in the middle after a fling. */
public class GallerySnapHelper extends LinearSnapHelper {
}
