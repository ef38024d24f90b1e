/*
 * Backs the face-recognition settings screen. A FaceSettingsModel holds the enable switch, the
 * service mode and the known and unknown face lists, with tab 0 meaning known and any other tab
 * unknown. A FaceServiceStatusModel fetches the service status and cloud domains and posts the
 * results to this presenter's handler as what 3101 and 3102. handleMessage turns a status result
 * into a view update and a domain into a routed web page carrying device, language and home
 * parameters. The remaining methods read the face lists to open the add, delete or merge screens,
 * tint the face text, and fetch the unconfirmed-face count.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.ipc.recognition.activity.FaceRecognitionAddFaceActivity;
import com.tuya.smart.ipc.recognition.activity.FaceRecognitionDeleteFaceActivity;
import com.tuya.smart.ipc.recognition.activity.FaceRecognitionMergeFaceActivity;
import com.tuya.smart.ipc.recognition.bean.FaceServiceStatueBean;
import com.tuya.smart.ipc.recognition.view.IFaceDetectView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FaceDetectPresenter extends BasePresenter {

    private FaceSettingsModel faceDetectManager;
    private FaceServiceStatusModel faceServiceModel;

    private Context context;

    private IFaceDetectView view;

    public FaceDetectPresenter(Context context, IFaceDetectView view, String deviceId) {
        super(context);

        this.view = view;
        this.context = context;

        faceDetectManager = new FaceSettingsModel(context, mHandler, deviceId);
        faceServiceModel = new FaceServiceStatusModel(context, deviceId, mHandler);
    }

    public boolean isFaceEnabled() {
        return faceDetectManager.isServiceEnabled();
    }

    public void setFaceDetect(boolean detect) {
        faceDetectManager.setServiceEnabled(detect);
    }

    /**
     * Public entry that re-evaluates the text colour for the given tab.
     */
    public void refreshColor(int position) {
        updateFaceColor(position);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 3101:
                // arg1 0 marks a successful status fetch; any other value passes null to the view
                // in place of the bean.
                if (msg.arg1 == 0) {
                    FaceServiceStatueBean body = (FaceServiceStatueBean) msg.obj;
                    view.showServiceStatus(body);
                } else {
                    view.showServiceStatus(null);
                }
                break;
            case 3102:
                // obj is the https domain string built by the service model.
                String urlRouter = (String) msg.obj;

                urlRouter += "?instanceId=" + faceServiceModel.getDeviceUuid()
                        + "&deviceId=" + faceServiceModel.getDeviceUuid()
                        + "&lang=" + Locale.getDefault().getLanguage()
                        + "&serveType=ai_vision"
                        + "&homeId=" + CameraContextHolder.getInstance().getHomeId();
                // Opened with the application context from AppHolder rather than the presenter's
                // own context.
                UrlRouter.open(AppHolder.getContext(), urlRouter);
                break;

        }
        return super.handleMessage(msg);
    }

    public void gotoAddFace() {
        view.gotoActivity(FaceRecognitionAddFaceActivity.createIntent(context));
    }

    public void gotoDeleteFace(int position) {
        Intent intent;

        // Tab 0 passes the known faces and any other position passes the unknown faces; the
        // position is also handed to createIntent.
        ArrayList<FaceItem> list = position == 0 ? faceDetectManager.getKnownFaces() : faceDetectManager.getUnknownFaces();

        intent = FaceRecognitionDeleteFaceActivity.createIntent(context, position, list);

        view.gotoActivity(intent);
    }

    public void gotoMergeFace(int position) {
        Intent intent;

        ArrayList<FaceItem> list = position == 0 ? faceDetectManager.getKnownFaces() : faceDetectManager.getUnknownFaces();

        intent = FaceRecognitionMergeFaceActivity.createIntent(context, position, list);

        view.gotoActivity(intent);
    }

    public void checkFaceState(int position) {

        // The view is notified only when the tab has faces; nothing is sent for an empty tab.
        if (faceDetectManager.hasFaces(position)) {
            view.onFacesAvailable();
        }
    }

    private void updateFaceCount(int count) {
        view.showNewFaceCount(count);
    }

    /**
     * Tabs with faces get the face_TC1 resource colour, and empty tabs get plain gray.
     */
    private void updateFaceColor(int position) {
        if (faceDetectManager.hasFaces(position)) {
            view.setFaceTextColor(context.getResources().getColor(FaceResourceIds.Colors.face_TC1));
        } else {
            view.setFaceTextColor(Color.GRAY);
        }
    }

    public void loadFaceCount() {
        FaceAiBusiness business = new FaceAiBusiness();
        business.getUnconfirmedCount(CameraContextHolder.getInstance().getHomeId(), new Business.ResultListener<JSONObject>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, JSONObject jsonObject, String errorMessage) {

            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, JSONObject jsonObject, String apiErrorCode) {
                int count = jsonObject.getInteger("count");

                // Counts of zero or less leave the view untouched, so only positive counts are
                // shown.
                if (count > 0) {
                    updateFaceCount(count);
                }
            }
        });
    }

    public FaceSettingsModel.FaceServiceMode getFaceState() {
        return faceDetectManager.getServiceMode();
    }

    public void refreshServiceStatus() {
        faceServiceModel.loadFaceServiceStatus();
    }

    public void refreshCloudUrls() {
        faceServiceModel.loadCloudUrls();
    }

    public void updateSelection(List<FaceItem> faceList, int position) {

        // Same tab rule as gotoDeleteFace: 0 stores the list as known faces and anything else as
        // unknown faces.
        if (position == 0) {
            faceDetectManager.setKnownFaces(faceList);
        } else {
            faceDetectManager.setUnknownFaces(faceList);
        }
    }
}
