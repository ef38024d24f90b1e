package com.tuya.smart.personal.base.bean.result;

import android.arch.lifecycle.MutableLiveData;

/** A request's outcome as the screens observe it: the data and the request's state. */
public class Result<T> {
    /**
     * Two independent LiveData. Nothing ties a value of one to a value of the other.
     */
    public final MutableLiveData<T> data = new MutableLiveData<>();
    public final MutableLiveData<NetworkState> networkState = new MutableLiveData<>();
}
