package com.tuyasmart.stencil.component.webview.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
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
 * through window.TuyaJSBridge.invoke(plugin, action, params), while the page shown is of the origin the app loaded.
 */
public class TuyaWebView extends WebView {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String loadedOrigin;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public TuyaWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient());
        addJavascriptInterface(new Bridge(), "TuyaJSBridge");
    }

    @Override
    public void loadUrl(String url) {
        loadedOrigin = originOf(url);
        super.loadUrl(url);
    }

    private static String originOf(String url) {
        Uri uri = Uri.parse(url == null ? "" : url);
        return uri.getScheme() + "://" + uri.getAuthority();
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
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (originOf(getUrl()).equals(loadedOrigin)) {
                        invokePlugin(name, action, params);
                    }
                }
            });
        }
    }
}
