/*
 * Declares the source of the message centre's tabs: loadMessageContainers delivers them later
 * through Callback, getMessageContainers returns them directly, and onDestroy releases the
 * repository.
 */
package com.tuya.smart.personal.base.lifecycle.repository;

import android.content.Context;

import com.tuya.smart.personal.base.bean.MessageContainerBean;

import java.util.List;

/** The message centre's tabs and their "new" flags. */
public interface MessageContainerRepository {
    interface Callback<T> {
        void onResult(T result);
    }

    void loadMessageContainers(Context context, Callback<List<MessageContainerBean>> callback);

    List<MessageContainerBean> getMessageContainers(Context context);

    void onDestroy();
}
