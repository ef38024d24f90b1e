package com.tuya.smart.commonbiz.api.family;

import com.tuya.smart.home.sdk.bean.HomeBean;

import java.util.List;

/** The family module's service: the account's homes, the current one, and observers of their changes. */
public abstract class AbsFamilyService {

    /**
     * The id of the home c() names and that switchHome replaces.
     */
    public abstract long getCurrentHomeId();

    /** The current home's name. */
    public abstract String c();

    /** The account's homes. */
    public abstract List<HomeBean> d();

    /** Makes another home of the account the current one and tells the observers. */
    public abstract void switchHome(long homeId);

    public abstract void a(OnFamilyChangeExObserver2 observer);

    public abstract void b(OnFamilyChangeExObserver2 observer);
}
