package com.tuya.smart.camera.blackpanel.fragment;

/** Told when the memory points were changed in the edit dialog. */
public interface ICollectionModify {
    /**
     * This is the only callback, and it carries no detail of what changed.
     */
    void a();
}
