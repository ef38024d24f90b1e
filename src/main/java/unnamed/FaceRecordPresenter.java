/*
 * Loads and deletes face records through an IFaceRecognitionRecordModel and shows what comes back.
 * The model is built with this presenter's handler, and handleMessage turns each message code into
 * a refresh of the record list or an error on the view.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.ipc.recognition.bean.FaceRecordBean;
import com.tuya.smart.ipc.recognition.model.IFaceRecognitionRecordModel;
import com.tuya.smart.ipc.recognition.view.IFaceRecognitionRecordView;

import java.util.List;

/**
 * All face sightings of the home in the last days, paged; deleting a selection.
 */
public class FaceRecordPresenter extends BasePresenter {
    /**
     * Seven days in seconds: 7 × 24 × 3600 = 604800.
     */
    private static final long RANGE_SECONDS = 7 * 24 * 3600L;

    private IFaceRecognitionRecordModel model;
    private IFaceRecognitionRecordView view;
    private long toTime;

    public FaceRecordPresenter(Context context, IFaceRecognitionRecordView view, String devId) {
        super(context);
        this.view = view;
        model = new FaceRecordModel(context, mHandler);
        // The window ends at the construction time in seconds. Each loadMore passes the seven days
        // before it, from toTime − 604800 to toTime.
        toTime = System.currentTimeMillis() / 1000;
        loadMore();
    }

    public void loadMore() {
        model.a(toTime - RANGE_SECONDS, toTime);
    }

    public void deleteRecords(List<FaceRecordBean> records) {
        model.a(records);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Codes 11001, 11003 and 11010 redraw the list from the model. 11002 shows the fixed
        // network error text, and 11004 shows the text carried in msg.obj. Every message still
        // reaches the base handler.
        switch (msg.what) {
            case 11001:
            case 11003:
            case 11010:
                view.showRecords(model.a());
                break;
            case 11002:
                view.showError(mContext.getString(FaceResourceIds.Strings.network_error));
                break;
            case 11004:
                view.showError((String) msg.obj);
                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.onDestroy();
    }
}
