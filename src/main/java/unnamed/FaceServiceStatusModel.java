/*
 * Fetches the face service status and the cloud domain list for one device and reports them as
 * handler messages. Status arrives as what 3101, with arg1 0 on success or 1 on failure and the
 * bean in obj. Each domain entry keyed "ipc" arrives as what 3102 carrying an https URL. Both
 * loads check their business field first, and onDestroy releases and nulls those fields, so the
 * load calls do nothing afterwards.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.camera.base.bean.CloudUrlBean;
import com.tuya.smart.ipc.recognition.bean.FaceServiceStatueBean;
import com.tuya.smart.ipc.recognition.model.IFaceServiceStatueModel;

import java.util.ArrayList;

public class FaceServiceStatusModel extends CameraDeviceModel implements IFaceServiceStatueModel {

    private FaceAiBusiness mFaceBusiness = new FaceAiBusiness();
    private CloudUrlModel mUrlBusiness = new CloudUrlModel();

    public FaceServiceStatusModel(Context context, String mDevId, SafeHandler mHandler) {
        super(context, mDevId, mHandler);
    }

    @Override
    public String getDeviceUuid() {
        return super.getDeviceUuid();
    }

    @Override
    public void loadFaceServiceStatus() {
        if (mFaceBusiness != null) {
            mFaceBusiness.getServiceStatus(getProductId(), getDeviceUuid(), new Business.ResultListener<FaceServiceStatueBean>() {
                @Override
                public void onFailure(BusinessResponse bizResponse, FaceServiceStatueBean faceServiceStatueBean, String errorMessage) {
                    // Failure still sends whatever bean the callback received, which may be null;
                    // the presenter ignores obj when arg1 is 1.
                    mHandler.sendMessage(MessageFactory.create(3101, 1, faceServiceStatueBean));
                }

                @Override
                public void onSuccess(BusinessResponse bizResponse, FaceServiceStatueBean faceServiceStatueBean, String errorMessage) {
                    mHandler.sendMessage(MessageFactory.create(3101, 0, faceServiceStatueBean));
                }
            });
        }
    }

    @Override
    public void loadCloudUrls() {
        if (mUrlBusiness != null) {
            // The field only gates the call; the query itself runs on a new CloudUrlModel created
            // here.
            CloudUrlModel model = new CloudUrlModel();
            model.queryCloudUrls(new Business.ResultListener<ArrayList<CloudUrlBean>>() {
                @Override
                public void onFailure(BusinessResponse bizResponse, ArrayList<CloudUrlBean> apiResponse, String errorMessage) {
                    ToastUtil2.showToast(mContext, mContext.getString(FaceResourceIds.Strings.voice_nonetwork));
                }

                @Override
                public void onSuccess(BusinessResponse bizResponse, ArrayList<CloudUrlBean> apiResponse, String apiErrorCode) {
                    // A null list gets the same no-network toast as a failed request.
                    if (apiResponse == null) {
                        ToastUtil2.showToast(mContext, mContext.getString(FaceResourceIds.Strings.voice_nonetwork));
                        return;
                    }

                    for (CloudUrlBean bean : apiResponse) {
                        // Each entry keyed "ipc" posts its own message, so two such entries open
                        // two pages, and no match posts nothing.
                        if ("ipc".equals(bean.getKey())) {
                            String httpUrl = "https://" + bean.getAppDomain();

                            mHandler.sendMessage(MessageFactory.create(3102, 0, httpUrl));
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // Base cleanup runs first; then each business object is destroyed and nulled so that later
        // loads are skipped.
        super.onDestroy();
        if (mFaceBusiness != null) {
            mFaceBusiness.onDestroy();
        }
        mFaceBusiness = null;

        if (mUrlBusiness != null) {
            mUrlBusiness.onDestroy();
        }
        mUrlBusiness = null;
    }
}
