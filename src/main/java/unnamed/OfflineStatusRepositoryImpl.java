/*
 * Turns DevInfoBusiness callbacks for the offline warning text and the quick-function switch into
 * RxJava Observables of Response wrappers. Each Observable starts its request on subscribe,
 * subscribes on the io scheduler and delivers on the main thread. All three methods share one
 * DevInfoBusiness, which releaseResources cancels and destroys. Failures surface differently: the
 * two reads call onError, while updateOfflineStatus emits a Response with success false.
 */
package unnamed;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.panel.base.bean.OffLineStatusBean;
import com.tuya.smart.panel.base.bean.OffLineWarnText;
import com.tuya.smart.panel.base.data.bean.Response;
import com.tuya.smart.panel.base.interactor.bean.UpdateOffLineBean;
import com.tuya.smart.panel.base.interactor.repository.OfflineStatusRepository;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class OfflineStatusRepositoryImpl implements OfflineStatusRepository {

    private static final String TAG = "clk";

    /**
     * Final and shared by every method of this instance, so releaseResources cancels pending
     * requests for all of them at once.
     */
    private final DevInfoBusiness deviceBusiness = new DevInfoBusiness();

    @Override
    public Observable<Response<String>> getOfflineWarnText() {
        return Observable.create(new ObservableOnSubscribe<Response<String>>() {
            @Override
            public void subscribe(final ObservableEmitter<Response<String>> emitter) throws Exception {
                deviceBusiness.getOfflineWarnText(new Business.ResultListener<OffLineWarnText>() {

                    @Override
                    public void onFailure(BusinessResponse bizResponse, OffLineWarnText offLineWarnText, String apiName) {
                        emitter.onError(new Throwable());
                    }

                    @Override
                    public void onSuccess(BusinessResponse bizResponse, OffLineWarnText offLineWarnText, String apiName) {
                        // Needs both a success flag and a non-null bean. Otherwise the subscriber
                        // gets onError even though the call reached onSuccess.
                        if (bizResponse.getSuccess() && offLineWarnText != null) {
                            Response<String> response = new Response<>();
                            response.setSuccess(true);
                            // Only the offline switch reminder text from the bean is emitted;
                            // other fields of OffLineWarnText are ignored.
                            response.setData(offLineWarnText.getOfflineSwitchRemind());
                            emitter.onNext(response);
                        } else {
                            emitter.onError(new Throwable());
                        }
                    }
                });
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<Response<UpdateOffLineBean>> updateOfflineStatus(final String devId, final boolean enabled) {
        return Observable.create(new ObservableOnSubscribe<Response<UpdateOffLineBean>>() {
            @Override
            public void subscribe(final ObservableEmitter<Response<UpdateOffLineBean>> emitter) throws Exception {
                deviceBusiness.setQuickFunctionEnabled(devId, enabled, new Business.ResultListener<Boolean>() {
                    @Override
                    public void onFailure(BusinessResponse bizResponse, Boolean aBoolean, String apiName) {
                        // Logs the error code and message, then emits success false instead of an
                        // error. Subscribers must therefore check isSuccess rather than rely on
                        // onError.
                        L.e(TAG, "Request error   " + bizResponse.getErrorCode() + ":" + bizResponse.getErrorMsg());
                        Response<UpdateOffLineBean> result = new Response<>();
                        result.setSuccess(false);
                        emitter.onNext(result);
                    }

                    @Override
                    public void onSuccess(BusinessResponse bizResponse, Boolean aBoolean, String apiName) {
                        Response<UpdateOffLineBean> result = new Response<>();
                        // The bean carries the requested enabled value, not one read back from the
                        // server. For example, enabled false with a true reply emits success with
                        // status false.
                        if (aBoolean) {
                            result.setSuccess(true);
                            UpdateOffLineBean updateOffLineBean = new UpdateOffLineBean();
                            updateOffLineBean.setStatus(enabled);
                            result.setData(updateOffLineBean);
                        } else {
                            result.setSuccess(false);
                        }
                        // A false reply and a network failure both give success false with no
                        // data.
                        emitter.onNext(result);
                    }
                });

            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void releaseResources() {
        if (deviceBusiness != null) {
            // Pending requests are cancelled before onDestroy, so no callback fires into an
            // emitter after release.
            deviceBusiness.cancelAll();
            deviceBusiness.onDestroy();
        }
    }

    @Override
    public Observable<Response<Boolean>> getQuickFunctionEnabled(final String devId) {
        return Observable.create(new ObservableOnSubscribe<Response<Boolean>>() {
            @Override
            public void subscribe(final ObservableEmitter<Response<Boolean>> emitter) throws Exception {
                // Success starts as true and is cleared only when the list comes back null or
                // empty.
                final Response<Boolean> result = new Response<>();
                result.setSuccess(true);
                deviceBusiness.getQuickFunctionList(devId, new Business.ResultListener<ArrayList<OffLineStatusBean>>() {
                    @Override
                    public void onFailure(BusinessResponse bizResponse, ArrayList<OffLineStatusBean> offLineStatusBeans, String apiName) {
                        emitter.onError(new Throwable());
                    }

                    @Override
                    public void onSuccess(BusinessResponse bizResponse, ArrayList<OffLineStatusBean> offLineStatusBeans, String apiName) {
                        if (offLineStatusBeans != null && offLineStatusBeans.size() > 0) {
                            // Only the first bean's flag counts. For example, a list of [enabled,
                            // disabled] yields data true.
                            boolean enabled = offLineStatusBeans.get(0).isEnabled();
                            result.setData(enabled);
                        } else {
                            // A null or empty list emits success false with no data, not an error.
                            result.setSuccess(false);
                        }
                        emitter.onNext(result);
                    }
                });
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
