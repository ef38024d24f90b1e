// Stand-in for the vendor's home SDK entry point: hands out the SDK parts, all backed by the cloud stand-in.
package com.tuya.smart.home.sdk;

import com.tuya.smart.android.user.api.IUserInstance;

public class TuyaHomeSdk {
    private static final IUserInstance USER = new IUserInstance();

    public static IUserInstance getUserInstance() {
        return USER;
    }
}
