/*
 * Exposes the offline reminder's cloud calls as RxJava Observables, each wrapping its data in a
 * Response, plus a method that releases held resources.
 */
package com.tuya.smart.panel.base.interactor.repository;

import com.tuya.smart.panel.base.data.bean.Response;
import com.tuya.smart.panel.base.interactor.bean.UpdateOffLineBean;

import io.reactivex.Observable;

/** The cloud side of a device's offline reminder. */
public interface OfflineStatusRepository {

    Observable<Response<String>> getOfflineWarnText();

    Observable<Response<UpdateOffLineBean>> updateOfflineStatus(String devId, boolean enabled);

    Observable<Response<Boolean>> getQuickFunctionEnabled(String devId);

    void releaseResources();
}
