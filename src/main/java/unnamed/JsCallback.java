package unnamed;

import com.tuyasmart.stencil.component.webview.webview.TuyaWebView;

/** The reply channel of a script call: hands a result back to the calling page. */
public class JsCallback {

    private final TuyaWebView webView;

    public JsCallback(TuyaWebView webView) {
        this.webView = webView;
    }

    public void success(String json) {
        // json is placed into the script as it is, so it must already be a valid script value. The
        // guards skip the call when the page has no bridge.
        webView.evaluateJavascript("window.TuyaJSBridge && TuyaJSBridge.onResult && TuyaJSBridge.onResult(" + json + ")", null);
    }
}
