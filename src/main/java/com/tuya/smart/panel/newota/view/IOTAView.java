package com.tuya.smart.panel.newota.view;

/** The firmware upgrade screen's parts. */
public interface IOTAView {

    /** Told by the upgrade model of each step: 0 started, 1 progress, 2 failed, 3 succeeded, 10 error. */
    interface IOTAControlModel {
        /**
         * action is one of the step codes above. devId names the device whose upgrade changed.
         */
        void onStatusChanged(int action, int otaType, String devId, Object object);
    }
}
