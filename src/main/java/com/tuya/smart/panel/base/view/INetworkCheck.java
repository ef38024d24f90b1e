/*
 * Declares a view that supplies the list of network check steps.
 */
package com.tuya.smart.panel.base.view;

import com.tuya.smart.panel.base.bean.NetworkCheckBean;

import java.util.List;

public interface INetworkCheck {

    interface INetworkCheckModelView {
        List<NetworkCheckBean> getNetworkChecks();
    }
}
