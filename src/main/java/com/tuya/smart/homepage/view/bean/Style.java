package com.tuya.smart.homepage.view.bean;

/** How a home's devices are laid out in each room page. */
public enum Style {
    LIST,
    GRID
}
