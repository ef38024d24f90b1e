/*
 * Receives the search support flag, a page of results, or a failed load.
 */
package com.tuya.smart.deviceconfig.search.view;

import com.tuya.smart.deviceconfig.search.bean.PageDevicesBean;

public interface ISearchDevicesView {
    void onSupportSearch(boolean support);

    void showDevices(PageDevicesBean devicesBean);

    void onGetDevicesFailed();
}
