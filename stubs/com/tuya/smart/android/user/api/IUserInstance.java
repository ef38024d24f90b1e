// Stand-in for the vendor SDK's user part: the signed-in account of the cloud stand-in.
package com.tuya.smart.android.user.api;

import com.tuya.smart.android.network.TuyaCloud;

public class IUserInstance {
    public boolean isLogin() {
        return TuyaCloud.getInstance().isLogin();
    }
}
