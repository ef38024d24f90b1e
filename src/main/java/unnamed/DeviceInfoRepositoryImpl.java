/*
 * Uploads a new device icon image, then records it on the device, chaining two callback-based
 * network calls as an RxJava pipeline. The upload result triggers a device update that sends the
 * generated file name as the icon. The string that update returns is cached through
 * DeviceCacheUtils and handed to the callback on the main thread. A failure at either step skips
 * the rest and calls callback.onFailure instead.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.panel.base.interactor.repository.DeviceInfoRepository;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class DeviceInfoRepositoryImpl implements DeviceInfoRepository {

    /**
     * Used only to build a fresh FileUploadBusiness for each upload.
     */
    private final Context context;

    public DeviceInfoRepositoryImpl(Context context) {
        this.context = context;
    }

    @Override
    public void uploadDeviceIcon(
            final String devId,
            final String name,
            final File imgFile,
            final UploadDeviceImgCallback callback
    ) {
        final FileUploadBusiness uploadBusiness = new FileUploadBusiness(context);
        // The name joins devId, the current epoch millis and a random 0–99 suffix. For example,
        // devId "abc", millis 5000 and random 42 give "abc500042.png". The same name is later sent
        // to updateDevice as the icon.
        final String fileName = devId + System.currentTimeMillis() + ((int) (Math.random() * 100d)) + ".png";
        Observable.create(new ObservableOnSubscribe<FileUploadBusiness.UploadResult>() {
            @Override
            public void subscribe(final ObservableEmitter<FileUploadBusiness.UploadResult> emitter) throws Exception {
                // The upload emits its single result with onNext, which starts the flatMap step
                // below.
                uploadBusiness.uploadFile(fileName, imgFile, "image", "DEVICE_ICON", new Business.ResultListener<FileUploadBusiness.UploadResult>() {
                    @Override
                    public void onFailure(BusinessResponse bizResponse, FileUploadBusiness.UploadResult result, String apiName) {
                        // The failure response is dropped; downstream sees only a bare Throwable,
                        // which routes to the error consumer at the end.
                        emitter.onError(new Throwable());
                    }

                    @Override
                    public void onSuccess(BusinessResponse bizResponse, FileUploadBusiness.UploadResult result, String apiName) {
                        emitter.onNext(result);
                    }
                });

            }
        })
                .flatMap(new Function<FileUploadBusiness.UploadResult, ObservableSource<String>>() {

                    @Override
                    public ObservableSource<String> apply(final FileUploadBusiness.UploadResult result) throws Exception {
                        // Wraps updateDevice in a Single so its one reply becomes one emission,
                        // subscribed on the io scheduler.
                        return Single.create(new SingleOnSubscribe<String>() {
                            @Override
                            public void subscribe(final SingleEmitter<String> emitter) throws Exception {
                                // Sends the generated fileName, not the upload result, as the
                                // icon. An empty name is omitted from the request by updateDevice.
                                new DevInfoBusiness().updateDevice(devId, name, fileName, new Business.ResultListener<String>() {
                                    @Override
                                    public void onFailure(BusinessResponse bizResponse, String s, String apiName) {
                                        emitter.onError(new Throwable());
                                    }

                                    @Override
                                    public void onSuccess(BusinessResponse bizResponse, String s, String apiName) {
                                        emitter.onSuccess(s);
                                    }
                                });
                            }
                        })
                                .toObservable()
                                .subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String deviceUrl) throws Exception {
                        // The cache is written before the callback runs, so the new icon is
                        // already stored when the caller is notified, even if callback is null.
                        DeviceCacheUtils.saveDeviceIcon(devId, deviceUrl);
                        if (callback != null) {
                            callback.onSuccess(deviceUrl);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An error from either the upload or the update lands here. A null
                        // callback simply drops the failure.
                        if (callback != null) {
                            callback.onFailure();
                        }
                    }
                });
    }
}
