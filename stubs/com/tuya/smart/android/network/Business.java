// Stand-in for the vendor SDK's API client: each request is answered by the cloud stand-in
// (TuyaCloud) and delivered on the main thread, as the real client delivers its HTTP replies.
package com.tuya.smart.android.network;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.http.BusinessResponse;

import java.util.ArrayList;

public class Business {

    public interface ResultListener<T> {
        void onFailure(BusinessResponse response, T result, String apiName);

        void onSuccess(BusinessResponse response, T result, String apiName);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private volatile boolean destroyed;
    private volatile int generation;

    public <T> void asyncRequest(ApiParams params, final Class<T> type, final ResultListener<T> listener) {
        request(params, new Converter<T>() {
            @Override
            public T convert(Object json) {
                return json == null ? null : JSON.parseObject(JSON.toJSONString(json), type);
            }
        }, listener);
    }

    public <T> void asyncArrayList(ApiParams params, final Class<T> type, final ResultListener<ArrayList<T>> listener) {
        request(params, new Converter<ArrayList<T>>() {
            @Override
            public ArrayList<T> convert(Object json) {
                return json == null ? null : new ArrayList<>(JSON.parseArray(JSON.toJSONString(json), type));
            }
        }, listener);
    }

    public void asyncRequestBoolean(ApiParams params, ResultListener<Boolean> listener) {
        asyncRequest(params, Boolean.class, listener);
    }

    /** The answer as fastjson gives it (JSONObject, JSONArray, String, Boolean ...), typed as the listener expects. */
    public <T> void asyncRequest(ApiParams params, ResultListener<T> listener) {
        request(params, new Converter<T>() {
            @Override
            @SuppressWarnings("unchecked")
            public T convert(Object json) {
                return json == null ? null : (T) JSON.parse(JSON.toJSONString(json));
            }
        }, listener);
    }

    /** A request whose answer nobody waits for. */
    public void asyncRequest(ApiParams params) {
        TuyaCloud.getInstance().call(params);
    }

    /** Blocks for the answer; null when the call fails. */
    public <T> T syncRequest(ApiParams params, Class<T> type) {
        BusinessResponse response = TuyaCloud.getInstance().call(params);
        Object result = response.getResult();
        return response.isSuccess() && result != null ? JSON.parseObject(JSON.toJSONString(result), type) : null;
    }

    private interface Converter<T> {
        T convert(Object json);
    }

    private <T> void request(final ApiParams params, final Converter<T> converter, final ResultListener<T> listener) {
        // The answer is worked out on the caller's thread before anything is posted, so the caller
        // waits for it, unlike a real HTTP request; only the listener call waits for the main
        // thread.
        final BusinessResponse response = TuyaCloud.getInstance().call(params);
        final int sent = generation;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || listener == null || sent != generation) {
                    return;
                }
                if (response.isSuccess()) {
                    listener.onSuccess(response, converter.convert(response.getResult()), params.getApiName());
                } else {
                    listener.onFailure(response, null, params.getApiName());
                }
            }
        });
    }

    /** Drops the answers still on their way; later requests are answered again. */
    public void cancelAll() {
        generation++;
    }

    public void onDestroy() {
        destroyed = true;
    }
}
