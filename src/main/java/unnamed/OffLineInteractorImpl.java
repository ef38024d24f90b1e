/*
 * Switches a device's offline-related status through OfflineStatusRepository and reports the
 * outcome to a listener; it also reads the current setting back. Turning the status off is a
 * single update call. Turning it on first fetches a warning text and only then updates, merging
 * both results into one UpdateOffLineBean. Every failure path calls onUpdateFailure with the
 * inverse of the requested status. A null listener or callback simply drops the result.
 */
package unnamed;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.panel.base.data.bean.Response;
import com.tuya.smart.panel.base.interactor.OffLineInteractor;
import com.tuya.smart.panel.base.interactor.bean.UpdateOffLineBean;
import com.tuya.smart.panel.base.interactor.repository.OfflineStatusRepository;

import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class OffLineInteractorImpl implements OffLineInteractor {

    private final OfflineStatusRepository offlineStatusRepository;
    private static final String TAG = "OffLineInteractorImpl";

    public OffLineInteractorImpl(OfflineStatusRepository offlineStatusRepository) {
        this.offlineStatusRepository = offlineStatusRepository;
    }


    @Override
    public void updateOfflineStatus(final String devId, final boolean status, final UpdateOfflineStatusListener listener) {
        // On success the listener gets the repository's own bean; a failed response or a stream
        // error both call onUpdateFailure(true). No schedulers are set here, so callbacks run
        // wherever the repository emits.
        if (!status) { // 下线时直接更新状态
            offlineStatusRepository.updateOfflineStatus(devId, status).subscribe(new Consumer<Response<UpdateOffLineBean>>() {
                @Override
                public void accept(Response<UpdateOffLineBean> updateOffLineBeanResponse) throws Exception {
                    if (listener != null) {
                        if (updateOffLineBeanResponse.isSuccess()) {
                            listener.onUpdateSuccess(updateOffLineBeanResponse.getData());
                        } else {
                            listener.onUpdateFailure(!status);
                        }
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    if (listener != null) {
                        listener.onUpdateFailure(!status);
                    }
                }
            });
        } else { // 上线时先获取提示文案再更新状态
            // flatMap nests the status update inside a Single, so the update starts only after the
            // warning text arrives. If the text request did not succeed, the Single fails without
            // updating.
            offlineStatusRepository.getOfflineWarnText().flatMap(new Function<Response<String>, ObservableSource<Response<UpdateOffLineBean>>>() {
                @Override
                public ObservableSource<Response<UpdateOffLineBean>> apply(final Response<String> textResponse) throws Exception {
                    return Single.create(new SingleOnSubscribe<Response<UpdateOffLineBean>>() {
                        @Override
                        public void subscribe(final SingleEmitter<Response<UpdateOffLineBean>> emitter) throws Exception {
                            final Response<UpdateOffLineBean> result = new Response<>();
                            final UpdateOffLineBean bean = new UpdateOffLineBean();
                            // The bean is built here rather than taken from the update response.
                            // It carries the requested status plus the warning text, for example
                            // status true with the fetched text.
                            bean.setStatus(status);
                            if (textResponse.isSuccess()) {
                                offlineStatusRepository.updateOfflineStatus(devId, status).subscribe(new Consumer<Response<UpdateOffLineBean>>() {
                                    @Override
                                    public void accept(Response<UpdateOffLineBean> updateOffLineBeanResponse) throws Exception {
                                        if (updateOffLineBeanResponse.isSuccess()) {
                                            result.setSuccess(true);
                                            String warnText = textResponse.getData();
                                            bean.setWarnText(warnText);
                                            result.setData(bean);
                                            emitter.onSuccess(result);
                                        } else {
                                            result.setSuccess(false);
                                            // A failed update response becomes a stream error, so
                                            // the outer error consumer, not the success consumer,
                                            // reports onUpdateFailure(false).
                                            emitter.onError(new Throwable());
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        result.setSuccess(false);
                                        emitter.onError(throwable);
                                    }
                                });
                            } else {
                                L.e(TAG, "Get warn text failure!");
                                result.setSuccess(false);
                                emitter.onError(new Throwable());
                            }
                        }
                    }).toObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Response<UpdateOffLineBean>>() {
                @Override
                public void accept(Response<UpdateOffLineBean> updateOffLineBeanResponse) throws Exception {
                    if (listener != null) {
                        if (updateOffLineBeanResponse.isSuccess()) {
                            listener.onUpdateSuccess(updateOffLineBeanResponse.getData());
                        } else {
                            listener.onUpdateFailure(!status);
                        }
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    if (listener != null) {
                        listener.onUpdateFailure(!status);
                    }
                }
            });

        }
    }

    @Override
    public void queryOfflineStatus(String devId, final OffLineStatusCallback callback) {
        offlineStatusRepository.getQuickFunctionEnabled(devId).subscribe(new Consumer<Response<Boolean>>() {
            @Override
            public void accept(Response<Boolean> booleanResponse) throws Exception {
                if (callback != null && booleanResponse.isSuccess()) {
                    callback.onOfflineStatus(booleanResponse.getData());
                }
            }
        }, new Consumer<Throwable>() {
            // The empty error consumer keeps errors from reaching RxJava's global error handler.
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }
}
