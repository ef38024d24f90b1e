/*
 * Issues the message-center API requests: the camera message list, message removal, the days that
 * have messages, and message categories. All of them are asynchronous requests through the
 * Business base class. The list query is wrapped in an RxJava Observable, so the caller chooses
 * the scheduler it subscribes on. The other three requests take a result listener directly.
 */
package unnamed;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.ipc.messagecenter.bean.CameraMessageClassifyBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;

public class MessageBusiness extends Business {

    public Observable queryMessageList(String str) {
        // Nothing is sent until the Observable is subscribed, and each subscription issues one
        // request. Success emits the JSON object and then completes; failure emits an error
        // carrying the response's error message.
        Observable observable = Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe (final ObservableEmitter emitter) {
                ApiParams apiParams = new ApiParams("tuya.m.msg.list.by.json", "1.0");
                // str is already-serialised JSON query parameters, posted under the key json.
                apiParams.putPostData("json", str);
                asyncRequest(apiParams, JSONObject.class, new ResultListener<JSONObject>() {
                    @Override
                    public void onFailure(BusinessResponse businessResponse, JSONObject o, String errorMsg) {
                        handleFailure(businessResponse, o, errorMsg);
                    }

                    @Override
                    public void onSuccess(BusinessResponse businessResponse, JSONObject o, String errorMsg) {
                        handleSuccess(businessResponse, o, errorMsg);
                    }

                    void handleFailure(BusinessResponse businessResponse, JSONObject o, String errorMsg) {
                        emitter.onError(new Exception(errorMsg));
                    }

                    void handleSuccess(BusinessResponse businessResponse, JSONObject o, String errorMsg) {
                        emitter.onNext(o);
                        emitter.onComplete();
                    }
                });
            }
        });

        return observable;
    }

    public void removeMessages(String str, ResultListener<Boolean> resultListener) {
        ApiParams apiParams = new ApiParams("tuya.m.msg.remove","1.0");
        // Only removal marks its request as requiring a session. ids receives the comma-separated
        // id list built by MotionPanelModel.deleteMessages.
        apiParams.setSessionRequire(true);
        apiParams.putPostData("ids", str);
        asyncRequest(apiParams, Boolean.class, resultListener);
    }

    public void queryMessageDays(String str, ResultListener<JSONArray> resultListener) {
        ApiParams apiParams = new ApiParams("tuya.m.msg.days.by.json","2.0");
        apiParams.putPostData("json", str);
        asyncRequest(apiParams, JSONArray.class, resultListener);
    }

    public void queryClassifies(String devId, ResultListener<ArrayList<CameraMessageClassifyBean>> resultListener) {
        ApiParams apiParams = new ApiParams("tuya.m.ipc.msg.sort.tag.get","1.0");
        apiParams.putPostData("devId", devId);
        // asyncArrayList parses the response into a list of classify beans rather than a single
        // object.
        asyncArrayList(apiParams, CameraMessageClassifyBean.class, resultListener);
    }
}
