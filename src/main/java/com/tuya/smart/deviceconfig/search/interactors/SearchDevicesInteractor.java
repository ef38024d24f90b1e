/*
 * Mirrors DevicesRepository method for method, but declares its own listener types. The
 * presenter's callbacks therefore depend only on this interface and not on the repository's types.
 */
package com.tuya.smart.deviceconfig.search.interactors;

import com.tuya.smart.deviceconfig.search.bean.PageDevicesBean;

/** The product search as the search page's presenter uses it. */
public interface SearchDevicesInteractor {

    interface GetDevicesListListener {
        void onSuccess(PageDevicesBean devicesBean);

        void onFailure();
    }

    interface SupportSearchCallback {
        void onResult(boolean support);
    }

    void getDevicesList(String searchKey, int page, int size, GetDevicesListListener callback);

    void checkSupportSearch(SupportSearchCallback callback);
}
