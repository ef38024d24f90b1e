/*
 * Builds a page that is nothing but a TuyaWebView, titles it from the intent, and loads whatever
 * URL pageUrl() yields. Subclasses change only pageUrl() to pick another URL. The presenter is
 * created once the view exists, reaches it through h_(), and is released in onDestroy before the
 * activity itself.
 */
package com.tuya.smart.deviceconfig.result.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.tuya.smart.deviceconfig.base.view.IConfigDeviceWebViewView;
import com.tuyasmart.stencil.component.webview.webview.TuyaWebView;

import unnamed.BaseActivity2;
import unnamed.DeviceConfigWebViewPresenter;

/**
 * A pairing help page: the web page of the intent's "Uri", titled by its "Title"; its script reaches the pairing
 * pages through the "TYSmartConfig" plugin.
 */
public class ConfigDeviceWebViewActivity extends BaseActivity2 implements IConfigDeviceWebViewView {

    /**
     * Protected so that subclasses can reach the same view h_() hands to the presenter.
     */
    protected TuyaWebView webView;
    private DeviceConfigWebViewPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The web view is the whole content; no layout resource is inflated.
        webView = new TuyaWebView(this);
        setContentView(webView);
        // Created after webView is assigned, so h_() already returns the view and not null.
        presenter = new DeviceConfigWebViewPresenter(this, this);
        String title = getIntent().getStringExtra("Title");
        // A missing or empty title leaves the activity's default title in place.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        // Overridable hook; ConfigHelpActivity overrides it to fall back to the help URL extras.
        String url = pageUrl();
        // With no URL the web view stays blank and nothing is loaded.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public TuyaWebView h_() {
        return webView;
    }

    @Override
    protected void onDestroy() {
        // The presenter is released first, while the web view is still alive.
        presenter.onDestroy();
        super.onDestroy();
    }

    protected String pageUrl() {
        return getIntent().getStringExtra("Uri");
    }

    @Override
    protected String getPageName() {
        // Uses the runtime class, so each subclass reports its own name, e.g.
        // "ConfigHelpActivity".
        return getClass().getSimpleName();
    }
}
