/*
 * Holds the photos of one face as display items and tracks which one is current. setPhotos
 * converts FacePhoto beans into FacePhotoItem entries and replaces the previous contents;
 * setCurrentIndex and getCurrentPhotoName then work on that list. Nothing here talks to the
 * network or the handler.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.ipc.recognition.bean.FacePhoto;

import java.util.ArrayList;
import java.util.List;

public class FacePhotoModel extends BaseModel {
    private List<FacePhotoItem> photos;
    private int currentIndex = 0;


    public FacePhotoModel(Context ctx, SafeHandler handler) {
        super(ctx, handler);
        photos = new ArrayList<>();
    }

    public List<FacePhotoItem> getPhotos() {
        return photos;
    }

    public int getPhotoCount() {
        return photos == null? 0 : photos.size();
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Returns the same value as getPhotoCount.
     */
    public int getSize() {
        return photos == null? 0 : photos.size();
    }

    public void setCurrentIndex(int index) {
        L.i("setCurIndex", "" + index);
        // Stores the index without checking it; getCurrentPhotoName tests it against the count.
        currentIndex = index;
    }

    /**
     * Returns the current item's id, or an empty string when the index is past the end or the slot
     * holds null. For example, with 3 photos and index 3 it returns "".
     */
    public String getCurrentPhotoName() {
        if (currentIndex < getPhotoCount()) {
            if (photos.get(currentIndex) == null) {
                return "";
            }
            return photos.get(currentIndex).getId();
        }
        return "";
    }

    public void setPhotos(List<FacePhoto> items) {
        // Reuses the existing list, so a reference obtained from getPhotos sees the new items.
        if (photos == null) {
            photos = new ArrayList<>();
        } else {
            photos.clear();
        }

        for (FacePhoto item : items) {
            photos.add(toPhotoItem(item));
        }
    }
    private FacePhotoItem toPhotoItem(FacePhoto info) {
        return new FacePhotoItem(info.getScenePath(), info.getFacePath(), info.getCreateTime(), info.getDevName(), info.getId(), info.getEncryption());
    }


    @Override
    public void onDestroy() {

    }
}
