/*
 * Model contract: start loading faces, and release the model's work on destroy.
 */
package com.tuya.smart.ipc.recognition.model;

public interface IFaceRecognitionModel {
    void loadFaces();

    void onDestroy();
}
