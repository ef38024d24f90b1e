/*
 * Callback-based data contract. getDevicesList answers once through GetDevicesListCallback, with
 * either a page or a failure that carries no detail. checkSupportSearch answers with a single
 * boolean.
 */
package com.tuya.smart.deviceconfig.search.interactors;

import com.tuya.smart.deviceconfig.search.bean.PageDevicesBean;

/** Product search data from the cloud. */
public interface DevicesRepository {

    interface GetDevicesListCallback {
        void onSuccess(PageDevicesBean devicesBean);

        /**
         * Carries no error detail; callers can only treat the failure as generic.
         */
        void onFailure();
    }

    interface SupportSearchCallback {
        void onResult(boolean support);
    }

    void getDevicesList(String searchKey, int page, int size, GetDevicesListCallback callback);

    void checkSupportSearch(SupportSearchCallback callback);
}
