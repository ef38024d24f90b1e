package com.tuya.smart.scene.main.view;

/** The "create smart" page. */
public interface ISmartCreateView {
    /** Shows the scene's conditions again. */
    void a();
}
