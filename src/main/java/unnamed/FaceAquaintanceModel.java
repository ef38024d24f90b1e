/*
 * Loads the known or unknown face list for the current camera group and posts it to the handler as
 * FaceItem objects. Because it extends CameraDeviceModel, it also gets the device lookup and event
 * handling. faceType, fixed at construction, decides which list loadFaces requests, and the result
 * list is reused between loads.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.ipc.recognition.bean.AquaintanceFaceBean;
import com.tuya.smart.ipc.recognition.model.IFaceRecognitionModel;

import java.util.ArrayList;
import java.util.List;

public class FaceAquaintanceModel extends CameraDeviceModel implements IFaceRecognitionModel {
    private FaceAiBusiness business;
    private int faceType;

    private List<FaceItem> faces;

    public FaceAquaintanceModel(Context ctx, String devId, int faceType, SafeHandler handler) {
        super(ctx, devId, handler);
        this.faceType = faceType;
        business = new FaceAiBusiness();
        faces = new ArrayList<>();
    }


    @Override
    public void loadFaces() {
        if (business != null) {
            // The group id is read from CameraContextHolder when the call is made, not at
            // construction.
            business.getAquaintanceFaces(faceType, CameraContextHolder.getInstance().getGid(), new Business.ResultListener<ArrayList<AquaintanceFaceBean>>() {
                @Override
                public void onFailure(BusinessResponse businessResponse, ArrayList<AquaintanceFaceBean> beans, String s) {
                    mHandler.sendMessage(MessageFactory.create(10102));
                }

                @Override
                public void onSuccess(BusinessResponse businessResponse, ArrayList<AquaintanceFaceBean> beans, String s) {
                    // Refills the same list instance, so a consumer holding the earlier list sees
                    // the new contents. 10101 carries that shared list, while failures post 10102
                    // with no data.
                    if (faces == null) faces = new ArrayList<>();
                    else faces.clear();
                    for (AquaintanceFaceBean e: beans) {
                        faces.add(toFaceItem(e));
                    }
                    mHandler.sendMessage(MessageFactory.create(10101, faces));
                }
            });
        }
    }

    private FaceItem toFaceItem(AquaintanceFaceBean bean) {
        // Every converted item starts in the UNDERMINED state.
        return new FaceItem(bean.getName(), bean.getPath(),
                FaceItem.PersonState.UNDERMINED, bean.getId(), bean.getType(), bean.getEncryption());
    }

    @Override
    public void onDestroy() {
        // Parent teardown runs first, then pending requests are released.
        super.onDestroy();
        business.onDestroy();
    }
}
