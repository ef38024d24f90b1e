package com.tuya.smart.homepage.view.classic.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** The header above the Home tab's rooms. */
public interface IHomeHeadView {
    View createView(LayoutInflater layoutInflater, ViewGroup containerView, boolean attachToRoot);

    void setHomeId(long homeId);

    void release();
}
