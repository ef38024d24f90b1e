/*
 * Callbacks the add-face presenter makes into its screen, from showing the step to closing.
 */
package com.tuya.smart.ipc.recognition.view;

public interface IFaceAddView {
    void showStep(int sum, int current);

    void onRequestFailed();

    void onFaceListLoaded();

    void onConfirmFinished();

    void closeView();
}
