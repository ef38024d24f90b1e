/*
 * Wraps each OkHttp call: logs the outgoing URL, connection and headers, passes the request on,
 * then logs the response headers and elapsed time. When API event listeners are registered, it
 * also builds one ApiEventBean from the request URL and the timings and hands it to every
 * listener's onSuccess before returning the response unchanged.
 */
package com.tuya.sdk.network.interceptor;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.network.api.ApiEventBean;
import com.tuya.smart.android.network.api.IApiEvent;
import com.tuya.smart.android.network.stat.ApiEvent;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request and its response and reports the call to the registered API event listeners.
 */
public class LoggingInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        ArrayList<IApiEvent> list = ApiEvent.getApiEvents();

        // nanoTime measures the elapsed duration, while currentTimeMillis gives the wall-clock
        // stamps reported to listeners.
        long t1 = System.nanoTime();
        long requestTime = System.currentTimeMillis();
        try {
            L.d("OkHttp", String.format("Sending request %s on %s%n%s",
                    request.url(), chain.connection(), request.headers()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An IOException from the rest of the chain propagates from here, so listeners never hear
        // about calls that fail this way.
        Response response = chain.proceed(request);

        long responseTime = System.currentTimeMillis();

        long t2 = System.nanoTime();
        try {
            L.d("OkHttp", String.format("Received response for %s in %.1fms%n%s",
                    response.request().url(), (t2 - t1) / 1e6d, response.headers()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null == list || list.size() == 0) {
            return response;
        }

        ApiEventBean eventBean = new ApiEventBean();
        try {
            String url = request.url().toString();
            String a = "a=";
            String v = "v=";
            // Takes the text after the first "a=" up to the next "&". For ...?a=user.get&v=1.0
            // this yields api user.get and version 1.0. If a marker is absent, indexing [1]
            // throws, and the catch leaves the fields unset.
            String api = url.split(a)[1].split("&")[0];
            String apiVersion = url.split(v)[1].split("&")[0];
            eventBean.setApi(api);
            eventBean.setApiVersion(apiVersion);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Every call that gets this far is reported as a success with empty error fields, whatever
        // its HTTP status.
        eventBean.setSuccess(true);
        eventBean.setErrorCode("");
        eventBean.setErrorMsg("");

        try {
            eventBean.setRequestTime(requestTime + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        eventBean.setResponseTime(responseTime + "");
        // Duration in milliseconds, so 12,345,678 ns becomes "12.345678", while the log line above
        // shows it as 12.3ms.
        eventBean.setUseTime((((double) (t2 - t1)) / 1e6d) + "");
        for (IApiEvent event : list) {
            event.onSuccess(eventBean);
        }
        return response;
    }
}
