package com.tuya.smart.deviceconfig.result.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import unnamed.BaseActivity2;

/** A pairing help page: the web page of the intent's "Uri", titled by its "Title". */
public class ConfigDeviceWebViewActivity extends BaseActivity2 {

    protected WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String title = getIntent().getStringExtra("Title");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        String url = pageUrl();
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    protected String pageUrl() {
        return getIntent().getStringExtra("Uri");
    }

    @Override
    protected String getPageName() {
        return getClass().getSimpleName();
    }
}
