/*
 * Declares the model that reads and writes a device's two synchronous-control values in a group.
 */
package com.tuya.smart.panel.base.view;

/** The synchronous-control page. */
public interface IDevSyncControl {

    interface IDevSyncControlModel {
        void queryDevSyncControl(long groupId, String devId);

        void updateDevSyncControl(long groupId, String devId, long val1, long val2);

        void onDestroy();
    }
}
