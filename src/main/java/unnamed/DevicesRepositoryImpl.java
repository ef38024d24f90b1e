/*
 * Wraps two DeviceConfigBusiness requests in RxJava Observables: a paged product search and a call
 * to getNetworkSearchLangSupport. Each request runs on the io scheduler and delivers to a
 * main-thread Observer. That Observer keeps its Disposable in a field, disposes it on the first
 * value or error, then calls the caller's callback. Each kind of call has its own Disposable
 * field, so a second call of the same kind overwrites the stored handle. A failed search becomes
 * onFailure, and a failed support check becomes onResult(false).
 */
package unnamed;

import android.annotation.SuppressLint;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.deviceconfig.search.bean.PageDevicesBean;
import com.tuya.smart.deviceconfig.search.interactors.DevicesRepository;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DevicesRepositoryImpl implements DevicesRepository {

    /**
     * Tag for the error log line written when the product search fails.
     */
    private static final String logTag = "bib";

    @SuppressLint("TuyaBusinessDestroy")
    private DeviceConfigBusiness businessApi;
    /**
     * Handle for the latest list request; set in onSubscribe and cleared once a page or an error
     * arrives.
     */
    private Disposable devicesDisposable;
    /**
     * Handle for the latest support check, set and cleared the same way as devicesDisposable.
     */
    private Disposable supportSearchDisposable;

    public DevicesRepositoryImpl() {
        businessApi = new DeviceConfigBusiness();
    }

    /**
     * Passes i, size and s to searchProducts in that order, then reports the page or the failure
     * to getDevicesListCallback on the main thread.
     */
    @SuppressLint("CheckResult")
    @Override
    public void getDevicesList(final String s, final int i, final int size, final GetDevicesListCallback getDevicesListCallback) {

        Observable.create(new ObservableOnSubscribe<PageDevicesBean>() {
            @Override
            public void subscribe(ObservableEmitter<PageDevicesBean> e) throws Exception {
                // searchProducts answers through this listener, and each of its handlers pushes
                // into the emitter e captured by subscribe.
                businessApi.searchProducts(i, size, s, new Business.ResultListener<PageDevicesBean>() {
                    @Override
                    public void onFailure(BusinessResponse bizResponse, PageDevicesBean o, String apiName) {
                        handleFailure(bizResponse, o, apiName);
                    }

                    @Override
                    public void onSuccess(BusinessResponse bizResponse, PageDevicesBean data, String apiName) {
                        handleSuccess(bizResponse, data, apiName);
                    }

                    public void handleFailure( BusinessResponse bizResponse , PageDevicesBean o , String apiName){
                        L.e(logTag, "Request error   " + bizResponse.getErrorCode() + ":" + bizResponse.getErrorMsg());
                        // The response's error message becomes the Throwable's message; the
                        // Observer below turns any error into onFailure.
                        e.onError(new Throwable(bizResponse.getErrorMsg()));
                    }

                    public void handleSuccess( BusinessResponse bizResponse , PageDevicesBean data , String apiName){
                        // Only a successful response with non-null data is emitted; any other
                        // answer sends nothing to the Observer.
                        if (bizResponse.getSuccess()&&data!=null) {
                            e.onNext(data);
                        }
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PageDevicesBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so deliverPage and onError can dispose this subscription.
                        devicesDisposable = d;
                    }

                    @Override
                    public void onNext(PageDevicesBean pageDevicesBean) {
                        deliverPage(pageDevicesBean);
                    }

                    private void deliverPage(PageDevicesBean pageDevicesBean) {
                        // Disposing on the first page ends the subscription, so any later emission
                        // from the same request is dropped; the field is then nulled so a second
                        // check finds nothing to dispose.
                        if (devicesDisposable != null && !devicesDisposable.isDisposed()) {
                            devicesDisposable.dispose();
                            devicesDisposable = null;
                        }
                        // A null callback is allowed; the page is then discarded.
                        if (getDevicesListCallback != null) {
                            getDevicesListCallback.onSuccess(pageDevicesBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same teardown as for a page, so a failed request also releases its
                        // subscription before the callback runs.
                        if (devicesDisposable != null && !devicesDisposable.isDisposed()) {
                            devicesDisposable.dispose();
                            devicesDisposable = null;
                        }
                        if (getDevicesListCallback != null) {
                            // onFailure carries no detail; the error code and message are only
                            // logged in handleFailure.
                            getDevicesListCallback.onFailure();
                        }
                    }

                    // Left empty, because the emitter above never calls onComplete and delivery
                    // happens in onNext and onError.
                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Calls getNetworkSearchLangSupport and reports the Boolean it returns to
     * supportSearchCallback on the main thread.
     */
    @Override
    public void checkSupportSearch(final SupportSearchCallback supportSearchCallback) {

        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                businessApi.getNetworkSearchLangSupport(new Business.ResultListener<Boolean>() {
                    @Override
                    public void onFailure(BusinessResponse bizResponse, Boolean o, String apiName) {
                        handleFailure(bizResponse, o, apiName);
                    }

                    @Override
                    public void onSuccess(BusinessResponse bizResponse, Boolean data, String apiName) {
                        handleSuccess(bizResponse, data, apiName);
                    }

                    public void handleFailure( BusinessResponse bizResponse , Boolean o , String apiName){
                        // The failure detail is dropped, since the Observer maps any error to
                        // onResult(false).
                        e.onError(new Throwable());
                    }

                    public void handleSuccess( BusinessResponse bizResponse , Boolean data , String apiName){
                        // The data is emitted whatever the response's success flag says, unlike
                        // the product search.
                        e.onNext(data);

                    }
                });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so deliverSupport and onError can dispose this subscription.
                        supportSearchDisposable = d;
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        deliverSupport(aBoolean);
                    }

                    private void deliverSupport(Boolean aBoolean) {
                        if (supportSearchDisposable != null && !supportSearchDisposable.isDisposed()) {
                            supportSearchDisposable.dispose();
                            supportSearchDisposable = null;
                        }
                        if (supportSearchCallback != null) {
                            supportSearchCallback.onResult(aBoolean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (supportSearchDisposable != null && !supportSearchDisposable.isDisposed()) {
                            supportSearchDisposable.dispose();
                            supportSearchDisposable = null;
                        }
                        // A null callback is skipped; otherwise every error reaches the caller as
                        // false.
                        if (supportSearchCallback != null) {
                            supportSearchCallback.onResult(false);
                        }
                    }

                    // Left empty; the result is delivered in onNext or onError.
                    @Override
                    public void onComplete() {

                    }
                });
    }
}
