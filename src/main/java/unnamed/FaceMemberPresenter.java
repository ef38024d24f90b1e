/*
 * Manages one recognised member's detail page. The member's name, profile and id come from an
 * Intent into FaceMemberDataManager, and the presenter then renames or deletes that member and
 * pages through their records 30 at a time. loadedCount is the offset for the next page and grows
 * by each page's size, so repeated loadRecords calls continue where the last one stopped. Rename,
 * member delete and record-load failures are ignored, while record deletion reports both outcomes
 * to the view.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.ipc.recognition.bean.FaceRecordBean;
import com.tuya.smart.ipc.recognition.view.IFaceMemberView;

import java.util.ArrayList;
import java.util.List;

public class FaceMemberPresenter extends BasePresenter {

    private FaceMemberDataManager recordManager;
    private IFaceMemberView view;

    /**
     * Offset into the member's records: after pages of 30 and 12, the next request starts at 42.
     */
    private int loadedCount = 0;
    /**
     * Each page received is appended here as well as passed to the view.
     */
    private List<FaceRecordBean> records;

    public FaceMemberPresenter(Context context, IFaceMemberView view, String deviceId) {
        super(context);
        this.view = view;

        recordManager = new FaceMemberDataManager(context, mHandler);
        records = new ArrayList<>();
    }

    @Override
    public boolean handleMessage(Message msg) {
        return super.handleMessage(msg);
    }

    public void loadMemberFromIntent(Intent intent) {
        String name = intent.getStringExtra("name");
        String profile = intent.getStringExtra("profile");

        String id = intent.getStringExtra("id");

        recordManager.setMemberInfo(name, profile, id);

        view.showMemberInfo(name, profile);

        // Paging restarts from offset 0 for the member just loaded.
        loadedCount = 0;

        loadRecords();
    }

    public void updateMemberName(final String name) {
        FaceAiBusiness business = new FaceAiBusiness();

        business.renameAquaintance(CameraContextHolder.getInstance().getHomeId(), name, recordManager.getMemberId(), new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean aBoolean, String errorMessage) {

            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean aBoolean, String apiErrorCode) {
                // The new name is shown only after the server accepts it, paired with the stored
                // profile.
                view.showMemberInfo(name, recordManager.getProfile());
            }
        });
    }

    public void deleteMember() {
        FaceAiBusiness business = new FaceAiBusiness();

        // The single id is wrapped in brackets to form a one-element list string.
        business.deleteAquaintance(CameraContextHolder.getInstance().getHomeId(), "[" + recordManager.getMemberId() + "]", new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean aBoolean, String errorMessage) {

            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean aBoolean, String apiErrorCode) {
                view.closePage();
            }
        });
    }

    public void loadRecords() {
        FaceAiBusiness business = new FaceAiBusiness();

        // Requests up to 30 records starting at loadedCount.
        business.queryRecordsById(CameraContextHolder.getInstance().getHomeId(), recordManager.getMemberId(), loadedCount, 30, new Business.ResultListener<JSONObject>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, JSONObject jsonObject, String errorMessage) {

            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, JSONObject jsonObject, String apiErrorCode) {
                List<FaceRecordBean> list = null;
                try {
                    // Parse errors are swallowed and leave list null, so a bad or missing "datas"
                    // field adds nothing and does not move the offset.
                    list = JSONArray.parseArray(jsonObject.getString("datas"), FaceRecordBean.class);
                } catch (Exception e) {
                }

                if (list != null) {
                    records.addAll(list);
                    // A page of 0 records leaves the offset unchanged, so the next call repeats
                    // the same request.
                    loadedCount+= list.size();
                    view.appendRecords(list);
                }
            }
        });
    }

    /**
     * Calls deleteRecordsById with the given id. Failure reports false, and success reports the
     * Boolean the service returned.
     */
    public void setMemberFaceEnabled(String id) {
        FaceAiBusiness business = new FaceAiBusiness();

        business.deleteRecordsById(CameraContextHolder.getInstance().getHomeId(), id, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean aBoolean, String errorMessage) {
                view.onDeleteFinished(false);
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean aBoolean, String apiErrorCode) {
                view.onDeleteFinished(aBoolean);
            }
        });
    }

    public void showNameEditor() {
        view.showRenameDialog();
    }

    public void showDeleteTip() {
        view.showDeleteDialog();
    }
}
