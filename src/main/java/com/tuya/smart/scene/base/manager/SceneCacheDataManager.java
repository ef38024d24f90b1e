package com.tuya.smart.scene.base.manager;

/** The scene cache's listener types. */
public class SceneCacheDataManager {
    /** Told when the cached scenes' look (names, backgrounds) changes. */
    public interface SceneAppearanceListener {
        /**
         * Takes no arguments, so listeners learn only that something changed, not which scene.
         */
        void onAppearanceChanged();
    }
}
