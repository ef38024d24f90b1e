package com.tuya.smart.deviceconfig.base.view;

import com.tuyasmart.stencil.component.webview.webview.TuyaWebView;

/** A pairing help web page, as the presenter that registers its script plugins sees it. */
public interface IConfigDeviceWebViewView {
    /** The page's web view. */
    TuyaWebView h_();
}
