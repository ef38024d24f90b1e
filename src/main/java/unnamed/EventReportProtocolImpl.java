/*
 * Sends deviceId to DeviceConfigBusiness.addProductClickNumber inside an RxJava Observable that
 * runs on the io scheduler and is observed on the main thread. The outcome is only logged. A
 * successful response emits its Boolean, while an unsuccessful response or a failed request
 * becomes an error. The Observer disposes its stored subscription on either outcome before writing
 * the log line. Nothing comes back to the caller, so a() fires and forgets.
 */
package unnamed;

import android.annotation.SuppressLint;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.deviceconfig.search.interactors.EventReportProtocol;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class EventReportProtocolImpl implements EventReportProtocol {

    /**
     * Tag for the success and failure log lines written by the Observer.
     */
    public static String logTag="bic";

    /**
     * Created once in the constructor and reused by every a() call.
     */
    @SuppressLint("TuyaBusinessDestroy")
    private final DeviceConfigBusiness businessApi;
    /**
     * Holds the handle of the latest report; a second call before the first finishes replaces it.
     */
    private Disposable reportDisposable;

    public EventReportProtocolImpl() {
        businessApi=new DeviceConfigBusiness();
    }

    /**
     * The caller gets no result or callback from this method; the outcome shows only in the log.
     */
    @Override
    public void a(final String deviceId) {

        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                businessApi.addProductClickNumber(deviceId, new Business.ResultListener<Boolean>() {
                    @Override
                    public void onFailure(BusinessResponse bizResponse, Boolean o, String apiName) {
                        handleFailure(bizResponse, o, apiName);
                    }

                    @Override
                    public void onSuccess(BusinessResponse bizResponse, Boolean data, String apiName) {
                        handleSuccess(bizResponse, data, apiName);
                    }

                    public void handleFailure( BusinessResponse bizResponse , Boolean o , String apiName){
                        // A failed request becomes an error carrying the response's message, which
                        // the Observer does not log.
                        e.onError(new Throwable(bizResponse.getErrorMsg()));
                    }

                    public void handleSuccess( BusinessResponse bizResponse , Boolean data , String apiName){
                        // A response that is not marked successful also becomes an error, so both
                        // failure paths end in onError.
                        if (bizResponse.getSuccess()) {
                            e.onNext(data);
                        }
                        else {
                            e.onError(new Throwable());
                        }
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so the first value or error can dispose this subscription.
                        reportDisposable = d;
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        deliverResult(aBoolean);
                    }

                    private void deliverResult(Boolean aBoolean) {
                        // Releases the subscription on the first value, then logs success.
                        if (reportDisposable != null && !reportDisposable.isDisposed()) {
                            reportDisposable.dispose();
                            reportDisposable = null;
                        }
                        L.d(logTag,"Report device choose event success!");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same release on error, followed by a fixed error line; the Throwable
                        // itself is not logged.
                        if (reportDisposable != null && !reportDisposable.isDisposed()) {
                            reportDisposable.dispose();
                            reportDisposable = null;
                        }
                        L.e(logTag,"Report device choose event failure!");
                    }

                    // Left empty; release and logging happen in onNext and onError.
                    @Override
                    public void onComplete() {

                    }
                });
    }
}
