package com.tuyasmart.stencil.component.webview.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import unnamed.JsCallback;
import unnamed.UrlRouter2;
import unnamed.WebViewPlugin;

/**
 * The app's web view: the page's script calls a native plugin registered in UrlRouter2 by its name,
 * through window.TuyaJSBridge.invoke(plugin, action, params).
 */
public class TuyaWebView extends WebView {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public TuyaWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient());
        addJavascriptInterface(new Bridge(), "TuyaJSBridge");
    }

    /** Runs the action on the plugin registered under the name; false if none is or it did not take the action. */
    public boolean invokePlugin(String name, String action, String params) {
        WebViewPlugin plugin = UrlRouter2.create(name);
        if (plugin == null) {
            return false;
        }
        plugin.init(getContext(), this, UrlRouter2.args(name));
        return plugin.handle(action, params, new JsCallback(this));
    }

    private class Bridge {
        @JavascriptInterface
        public void invoke(final String name, final String action, final String params) {
            // JavascriptInterface methods run on a WebView background thread. The post moves the
            // plugin call to the main thread, where the WebView and plugins are used.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The result is dropped, so the page hears back only through the JsCallback.
                    invokePlugin(name, action, params);
                }
            });
        }
    }
}
