package com.tuya.reactnativesweeper.view.laserMap;

/** Tells a laser map's owner when its map is placed in the view (init) and when it must be placed anew (refresh). */
public interface LaserMapListener {
    /**
     * Called each time the map is fitted to the view.
     */
    void onMapInit();

    /**
     * Called before a fitted map is fitted again, when the map's size or origin changes or the
     * view's size changes.
     */
    void onMapRefresh();
}
