package com.tuya.smart.ipc.recognition.fragment;

import java.util.List;

import unnamed.FaceItem;

/** Told the faces of a face list once they are loaded. */
public interface IFaceRecognitionListener {
    /**
     * faceType names which face list these faces belong to.
     */
    void onFacesLoaded(List<FaceItem> faces, int faceType);
}
