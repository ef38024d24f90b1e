// Stand-in for the vendor user SDK's callback of the data centres open to a phone country code.
package com.tuya.smart.android.user.api;

import com.tuya.smart.android.user.bean.Region;

public interface IGetRegionCallback {
    void onSuccess(Region region);

    void onError(String errorCode, String errorMsg);
}
