/*
 * Screen side of a face list, which is handed the faces to show.
 */
package com.tuya.smart.ipc.recognition.view;

import java.util.List;

import unnamed.FaceItem;

public interface IFaceRecognitionFragmentView {
    void showFaces(List<FaceItem> faces);
}
