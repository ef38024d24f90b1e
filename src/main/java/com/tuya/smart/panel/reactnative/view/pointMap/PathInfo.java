/*
 * Immutable coordinate of one contour point: x is the bitmap column and y its row.
 */
package com.tuya.smart.panel.reactnative.view.pointMap;

/** One pixel of a traced contour. */
public class PathInfo {
    private final int x;
    private final int y;

    public PathInfo(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
