package com.tuya.smart.api.loginapi;

import com.tuya.smart.android.base.bean.CountryBean;

import java.util.List;

/** The login module's service: the countries an account can be registered in. */
public abstract class LoginCountryService {

    /**
     * Returns the countries offered at registration; subclasses supply the list.
     */
    public abstract List<CountryBean> getCountryList();
}
