/*
 * Runs the merge-selection screen in the same shape as the delete screen. Faces arrive through an
 * Intent into a FacePersonModel, appear in a four-column grid in merge mode, and messages from the
 * shared handler enable or disable the merge button. Clicking the enabled button sends the ids of
 * faces in the MERGE_SELECTED state straight away, with no confirm step. On success the view shows
 * a dialog and the list for the same tab is fetched again. setupRecycler must run before a reload
 * or a what 1 message reaches faceAdapter.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.ipc.recognition.adapter.FaceDetectAdapter;
import com.tuya.smart.ipc.recognition.bean.AquaintanceFaceBean;
import com.tuya.smart.ipc.recognition.view.IFaceMergeView;

import java.util.ArrayList;

/**
 * 合并选择presenter
 */
public class FaceMergePresenter extends BasePresenter {

    private FacePersonModel selectionManager;
    private Context context;
    private IFaceMergeView view;

    private FaceDetectAdapter faceAdapter;

    /**
     * Tab index from the Intent, 0 when absent, reused when reloading the list.
     */
    private int currentItem;

    public FaceMergePresenter(Context context, IFaceMergeView view) {
        super(context);
        this.context = context;
        this.view = view;
        selectionManager = new FacePersonModel(context, mHandler);
    }

    public void loadSelectionFromIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        // Without a bundle, the model and currentItem stay as they were, and the merge button is
        // not reset here.
        if (bundle != null) {
            ArrayList<FaceItem> faces = (ArrayList<FaceItem>) bundle.getSerializable("list");
            selectionManager.setPersons(faces);
            currentItem = bundle.getInt("cur_item", 0);
        }
    }

    private void mergeSelectedFaces() {
        FaceAiBusiness business = new FaceAiBusiness();
        // Declared final so the failure callback can log exactly the ids that were sent.
        final String ids = selectionManager.buildStateList(FaceItem.PersonState.MERGE_SELECTED);
        business.mergeAquaintance(CameraContextHolder.getInstance().getHomeId(), ids, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean result, String errorMessage) {
                L.i("FaceMergePresenter", "faceIds = " + ids);
                // A failed merge is only logged; no view update follows.
                L.i("FaceMergePresenter", "merge fail");
            }

            @Override//merge成功，刷新列表
            public void onSuccess(BusinessResponse bizResponse, Boolean result, String apiErrorCode) {
                L.i("FaceMergePresenter", "merge success");

                view.showSuccessDialog();

                // The reload starts after the dialog is requested and refreshes the grid behind
                // it.
                reloadFaceList();
            }
        });
    }

    private void reloadFaceList() {
        FaceAiBusiness business = new FaceAiBusiness();
        business.getAquaintanceFaces(currentItem, CameraContextHolder.getInstance().getHomeId(), new Business.ResultListener<ArrayList<AquaintanceFaceBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<AquaintanceFaceBean> aquaintanceFaceBeen, String errorMessage) {
                L.i("FaceMergePresenter", "updateList failed");
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<AquaintanceFaceBean> aquaintanceFaceBeen, String apiErrorCode) {
                L.i("FaceMergePresenter", "updateList success");

                // The new persons replace the old ones, and the merge button then returns to
                // inactive with no listener.
                selectionManager.setPersonsFromBeans(aquaintanceFaceBeen);

                faceAdapter.notifyDataSetChanged();

                view.setMergeButton(null, context.getResources().getDrawable(FaceResourceIds.Drawables.camera_face_button_unselected_bg));
            }
        });

    }

    public void dismissView() {
        view.closePage();
    }

    public void setupRecycler(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        faceAdapter = new FaceDetectAdapter(context, selectionManager.getPersons(), FaceDetectAdapter.SelectMode.MERGE_SELECT);
        faceAdapter.setClickDelegate(new FaceDetectAdapter.ClickDelegate() {
            @Override
            public void onItemClick(FaceItem faceItem) {
                // Each tap re-runs the selection check with argument 1, the same call setMergeMode
                // makes, unlike the 0 used on the delete screen.
                selectionManager.checkSelectionLimit(1);//设置merge是否可点击
            }
        });
        recyclerView.setAdapter(faceAdapter);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 3://设置merge是否可点击
                // Only this branch attaches mergeClickListener, so a merge can start only while
                // the button is in its active state.
                view.setMergeButton(mergeClickListener, context.getResources()
                        .getDrawable(FaceResourceIds.Drawables.camera_face_recognition_merge_shape));
                break;
            case 2://取消merge点击代理
                view.setMergeButton(null, context.getResources()
                        .getDrawable(FaceResourceIds.Drawables.camera_face_recognition_delete_unsel_shape));
                break;
            case 1: //loaded后刷新列表
                faceAdapter.notifyDataSetChanged();
                break;
        }

        return super.handleMessage(msg);
    }

    /**
     * Created with the presenter; it is the only caller of the private mergeSelectedFaces.
     */
    private View.OnClickListener mergeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mergeSelectedFaces();
        }
    };

    public void setMergeMode(boolean isMerge) {
        // setAllStates gets MERGE_SELECTED when merge mode is on and UNDERMINED when it is off.
        selectionManager.setAllStates(isMerge ? FaceItem.PersonState.MERGE_SELECTED : FaceItem.PersonState.UNDERMINED);

        selectionManager.checkSelectionLimit(1);//设置merge是否可点击

    }
}
