package unnamed;

import android.content.Context;

import com.tuyasmart.stencil.component.webview.webview.TuyaWebView;

/** A native handler of a web page's script calls (registered by name in UrlRouter2). */
public abstract class WebViewPlugin {

    /**
     * Nothing here assigns it. A subclass receives the context through init and must store it
     * itself.
     */
    protected Context context;

    /** Set up for a call: the app context, the calling web view and the arguments given at registration. */
    public abstract void init(Context context, TuyaWebView tuyaWebView, Object[] args);

    /** Handles the script's action; true if it was taken. */
    public abstract boolean handle(String action, String params, JsCallback jsCallback);
}
