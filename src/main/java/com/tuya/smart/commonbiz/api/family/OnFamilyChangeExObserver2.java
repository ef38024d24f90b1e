package com.tuya.smart.commonbiz.api.family;

import com.tuya.smart.home.sdk.bean.HomeBean;

import java.util.List;

/** Told of the family (home) changes the family service sees. */
public interface OnFamilyChangeExObserver2 {
    /** The current home was renamed. */
    void a(String homeName);

    void a(boolean b);

    void a();

    /** The home list was loaded; the second argument is the current home. */
    void a(List<HomeBean> homeBeans, HomeBean homeBean);

    /** The current home changed. */
    void a(long currentHomeId, String currentHomeName);

    void a(long homeId, String homeName, boolean isShare);
}
