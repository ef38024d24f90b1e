package com.tuya.smart.panel.base.interactor;

import com.tuya.smart.panel.base.interactor.bean.UpdateOffLineBean;

/** Switches a device's offline reminder and reads its state. */
public interface OffLineInteractor {

    interface UpdateOfflineStatusListener {
        /**
         * The bean's warnText may be empty. A dialog is shown only when it is not.
         */
        void onUpdateSuccess(UpdateOffLineBean bean);

        /** @param status the state the reminder stays in */
        void onUpdateFailure(boolean status);
    }

    interface OffLineStatusCallback {
        void onOfflineStatus(boolean enabled);
    }

    /**
     * status is the requested state. On failure the listener receives the state the reminder
     * keeps.
     */
    void updateOfflineStatus(String devId, boolean status, UpdateOfflineStatusListener listener);

    void queryOfflineStatus(String devId, OffLineStatusCallback callback);
}
