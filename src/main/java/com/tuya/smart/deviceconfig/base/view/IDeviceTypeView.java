package com.tuya.smart.deviceconfig.base.view;

import android.util.SparseArray;

import com.tuya.smart.deviceconfig.base.bean.GrideData;

import java.util.List;

/** The "add device" category page. */
public interface IDeviceTypeView {
    /** Shows an error message. */
    void a(String error);

    /** Shows the category tabs and, per tab, its grid of device types. */
    void a(List<String> tags, SparseArray<List<GrideData>> items);

    void finishActivity();
}
