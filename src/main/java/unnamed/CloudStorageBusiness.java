package unnamed;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * The cloud-storage queries of a camera, as observables: the time line of a span, the data tags of
 * its pieces, and its events.
 */
public class CloudStorageBusiness extends Business {

    /** The recorded pieces between two times (seconds). */
    public Observable<JSONArray> a(String devId, String timeGT, String timeLT) {
        // The times are sent as given, with no check that timeGT is before timeLT.
        ApiParams params = new ApiParams("tuya.m.ipc.storage.cloud.timeline", "1.0");
        params.putPostData("devId", devId);
        params.putPostData("timeGT", timeGT);
        params.putPostData("timeLT", timeLT);
        return request(params);
    }

    /** The data tags (JSON text) of the pieces with the given prefixes (a JSON list). */
    public Observable<String> c(String devId, String prefixes) {
        ApiParams params = new ApiParams("tuya.m.ipc.storage.cloud.tags", "1.0");
        params.putPostData("devId", devId);
        params.putPostData("prefixes", prefixes);
        // The tags are serialised back to JSON text, whatever type the response was parsed into.
        return request(params).map(new io.reactivex.functions.Function<Object, String>() {
            @Override
            public String apply(Object tags) {
                return com.alibaba.fastjson.JSON.toJSONString(tags);
            }
        });
    }

    /** A page of the events between two times: {totalCount, datas}; limit -1 gives them all. */
    public Observable<JSONObject> a(String devId, String timeGT, String timeLT, int offset, int limit) {
        ApiParams params = new ApiParams("tuya.m.ipc.storage.cloud.events", "1.0");
        params.putPostData("devId", devId);
        params.putPostData("timeGT", timeGT);
        params.putPostData("timeLT", timeLT);
        // Offset counts events from the start of the span. Paging is done by repeated calls with a
        // growing offset.
        params.putPostData("offset", offset);
        params.putPostData("limit", limit);
        return request(params);
    }

    /**
     * Cold: nothing is sent until subscription, and each subscription sends its own request. A
     * success emits one item and completes. A failure that arrives after the subscriber has
     * disposed goes to RxJavaPlugins' error handler as undeliverable.
     */
    private <T> Observable<T> request(final ApiParams params) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(final ObservableEmitter<T> emitter) {
                asyncRequest(params, new ResultListener<T>() {
                    @Override
                    public void onFailure(BusinessResponse response, T result, String apiName) {
                        emitter.onError(new Exception(response.getErrorMsg()));
                    }

                    @Override
                    public void onSuccess(BusinessResponse response, T result, String apiName) {
                        emitter.onNext(result);
                        emitter.onComplete();
                    }
                });
            }
        });
    }
}
