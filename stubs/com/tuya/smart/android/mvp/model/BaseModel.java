// Stand-in for the vendor SDK's MVP model base: results go to the presenter's handler as messages.
package com.tuya.smart.android.mvp.model;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.bean.Result;

public abstract class BaseModel {
    protected Context mContext;
    protected SafeHandler mHandler;

    public BaseModel(Context context) {
        this(context, null);
    }

    public BaseModel(Context context, SafeHandler handler) {
        mContext = context;
        mHandler = handler;
    }

    /**
     * Results are dropped silently when the model was built without a handler.
     */
    protected void resultSuccess(int what, Object obj) {
        if (mHandler != null) {
            mHandler.sendMessage(Message.obtain(mHandler, what, new Result(obj)));
        }
    }

    protected void resultError(int what, String errorCode, String error) {
        if (mHandler != null) {
            Result result = new Result();
            result.error = error;
            result.errorCode = errorCode;
            mHandler.sendMessage(Message.obtain(mHandler, what, result));
        }
    }

    public abstract void onDestroy();
}
