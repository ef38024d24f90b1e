/*
 * Loads one type of face list for a device through FaceAquaintanceModel and relays what comes back
 * on the presenter's handler. what 10101 carries a List of FaceItem to the view, and what 10102
 * shows a network error toast.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.camera.uiview.view.ToastUtil;
import com.tuya.smart.ipc.recognition.model.IFaceRecognitionModel;
import com.tuya.smart.ipc.recognition.view.IFaceRecognitionFragmentView;

import java.util.List;

public class FaceRecognitionFragmentPresenter extends BasePresenter {

    private IFaceRecognitionModel model;
    private IFaceRecognitionFragmentView view;

    private Context mContext;

    public FaceRecognitionFragmentPresenter(Context context, IFaceRecognitionFragmentView view, String devId, int faceType) {
        super(context);
        mContext = context;
        this.view = view;
        model = new FaceAquaintanceModel(context, devId, faceType, mHandler);
    }

    public void loadFaceRecognition() {
        model.loadFaces();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what){
            case 10101:
                // Unchecked cast: obj must hold a List of FaceItem.
                view.showFaces((List<FaceItem>)msg.obj);
                break;
            case 10102:
                ToastUtil.showToast(mContext, FaceResourceIds.Strings.network_error);
                break;
        }
        return super.handleMessage(msg);
    }
}
