/*
 * Holds the known and unknown face lists for the settings screen and reads or changes the
 * face-service switches through the device manager inherited from CameraDeviceModel. The face
 * lists are only stored here: callers fill them with the setters and test them with hasFaces.
 * Every manager call is skipped when the manager was never created.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;

import java.util.ArrayList;
import java.util.List;

public class FaceSettingsModel extends CameraDeviceModel {
    /**
     * The result of getServiceMode, derived from two flags read from the manager.
     */
    public enum FaceServiceMode {
        ALL ,
        SERVICE ,
        FACE ,
        NONE
    }

    private List<FaceItem> unknownFaces;
    private List<FaceItem> knownFaces;

    public ArrayList<FaceItem> getUnknownFaces() {
        return (ArrayList<FaceItem>)unknownFaces;
    }

    public void setUnknownFaces(List<FaceItem> faces) {
        unknownFaces = faces;
    }

    public void setKnownFaces(List<FaceItem> faces ) {
        knownFaces = faces;
    }

    public ArrayList<FaceItem> getKnownFaces()  {
        return (ArrayList<FaceItem>)knownFaces;
    }

    /**
     * A faceType of 0 checks the known list and any other value checks the unknown list, matching
     * the type numbering used by getAquaintanceFaces.
     */
    public boolean hasFaces(int faceType) {
        if (faceType == 0) {
            return knownFaces != null && knownFaces.size() > 0;
        }

        return unknownFaces != null && unknownFaces.size() > 0;
    }

    public FaceSettingsModel(Context ctx, SafeHandler handler, String devId) {
        super(ctx, devId, handler);
    }

    public boolean isServiceEnabled() {
        if (deviceManager == null) {
            return false;
        }
        // Returns bk() from the manager, or false when there is no manager.
        return deviceManager.bk();
    }

    public void setServiceEnabled(boolean b) {
        if (deviceManager == null) {
            return;
        }
        deviceManager.t(b);
    }

    /**
     * Combines bm() and bl(): both true gives ALL, only bm() gives SERVICE, and only bl() gives
     * FACE. Neither flag, or no manager, gives NONE.
     */
    public FaceServiceMode getServiceMode() {
        if (deviceManager != null) {
            boolean isAiOpen = deviceManager.bm();
            boolean isFaceServe = deviceManager.bl();
            if (isAiOpen && isFaceServe) {
                return FaceServiceMode.ALL;
            } else if (isAiOpen) {
                return FaceServiceMode.SERVICE;
            } else if (isFaceServe) {
                return FaceServiceMode.FACE;
            }
        }

        return FaceServiceMode.NONE;
    }
}
