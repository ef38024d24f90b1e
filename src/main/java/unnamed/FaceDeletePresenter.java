/*
 * Runs the delete-selection screen for a face list passed in through an Intent. A FacePersonModel
 * holds the faces and their selection states, a four-column grid shows them, and messages posted
 * to the shared handler switch the delete button between an active and an inactive look. Pressing
 * the active button opens a confirm dialog. deleteSelectedFaces then sends the ids of faces in the
 * DELETED_SELECTED state and, on success, fetches the same tab's list again and resets the button.
 * setupRecycler must run before a reload or a what 1 message, because both use faceAdapter.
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
import com.tuya.smart.ipc.recognition.view.IFaceDeleteView;

import java.util.ArrayList;

/**
 * delete选择presenter
 */
public class FaceDeletePresenter extends BasePresenter {

    /**
     * Holds the faces and their selection states; the adapter is built from its getPersons() list
     * in setupRecycler.
     */
    private FacePersonModel selectionManager;
    private Context context;
    private IFaceDeleteView view;

    private FaceDetectAdapter faceAdapter;

    /**
     * Tab index read from the Intent, 0 when absent, and passed back to getAquaintanceFaces so the
     * reload fetches the same list.
     */
    private int currentItem;

    public FaceDeletePresenter(Context context, IFaceDeleteView view) {
        super(context);

        this.context = context;
        this.view = view;
        selectionManager = new FacePersonModel(context, mHandler);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The model was given mHandler in the constructor. what 3 attaches the click listener with
        // the active drawable, and what 2 passes a null listener so the button does nothing.
        switch (msg.what) {
            case 3://设置delete是否可点击
                view.setDeleteButton(deleteClickListener, context.getResources()
                        .getDrawable(FaceResourceIds.Drawables.camera_face_recognition_delete_shape));
                break;
            case 2://取消delete点击代理
                view.setDeleteButton(null, context.getResources()
                        .getDrawable(FaceResourceIds.Drawables.camera_face_recognition_delete_unsel_shape));
                break;
            case 1: //loaded后刷新列表
                // Requires setupRecycler to have set faceAdapter first.
                faceAdapter.notifyDataSetChanged();
                break;
        }
        // The base handler still receives every message after the local handling.
        return super.handleMessage(msg);
    }

    public void loadSelectedFaces(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // Unchecked cast: the "list" extra must hold an ArrayList of FaceItem.
            ArrayList<FaceItem> faces = (ArrayList<FaceItem>) bundle.getSerializable("list");
            selectionManager.setPersons(faces);
            // Without a bundle, currentItem keeps its default of 0 and the model keeps whatever
            // list it had.
            currentItem = bundle.getInt("cur_item", 0);
        }
        // Runs whether or not extras were present, so the button starts with no listener and the
        // unselected background.
        view.setDeleteButton(null, context.getResources().getDrawable(FaceResourceIds.Drawables.camera_face_button_unselected_bg));
    }

    public void setDeleteMode(boolean isDeleteMode) {
        // setAllStates gets DELETED_SELECTED when the mode is on and UNDERMINED when it is off.
        selectionManager.setAllStates(isDeleteMode ? FaceItem.PersonState.DELETED_SELECTED : FaceItem.PersonState.UNDERMINED);
        selectionManager.checkSelectionLimit(0);//设置delete是否可点击
    }

    public void setupRecycler(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        faceAdapter = new FaceDetectAdapter(context, selectionManager.getPersons(), FaceDetectAdapter.SelectMode.DELETE_SELECT);
        faceAdapter.setClickDelegate(new FaceDetectAdapter.ClickDelegate() {
            @Override//点击item时设置delete状态
            public void onItemClick(FaceItem faceItem) {
                // Each item tap re-runs the same selection check that setDeleteMode makes, with
                // argument 0, so the button follows the current picks.
                selectionManager.checkSelectionLimit(0);
            }
        });
        recyclerView.setAdapter(faceAdapter);
    }

    /**
     * handleMessage hands this listener to the view only for what 3, so the confirm dialog can
     * open only from an enabled button.
     */
    private View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            showDeleteConfirm();
        }
    };

    public void showDeleteConfirm() {
        view.showDeleteDialog();
    }

    public void deleteSelectedFaces() {
        FaceAiBusiness business = new FaceAiBusiness();
        // The id string comes from the faces in DELETED_SELECTED state and is sent in whatever
        // form buildStateList produces.
        final String idList = selectionManager.buildStateList(FaceItem.PersonState.DELETED_SELECTED);
        business.deleteAquaintance(CameraContextHolder.getInstance().getHomeId(), idList, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean aBoolean, String errorMessage) {
                // A failed delete is only logged; the view is not notified and the list is not
                // reloaded.
                L.i("deleteFace", "Failed");
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean aBoolean, String apiErrorCode) {
                L.i("deleteFace", "Success");
                // Success leads straight into a fresh fetch, so removed faces drop out of the
                // grid.
                reloadFaceList();
            }
        });
    }

    private void reloadFaceList() {
        FaceAiBusiness business = new FaceAiBusiness();
        business.getAquaintanceFaces(currentItem, CameraContextHolder.getInstance().getHomeId(), new Business.ResultListener<ArrayList<AquaintanceFaceBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<AquaintanceFaceBean> aquaintanceFaceBeen, String errorMessage) {
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<AquaintanceFaceBean> aquaintanceFaceBeen, String apiErrorCode) {
                // Replacing the model's persons and then notifying the adapter redraws the grid.
                // The button goes back to the inactive background with no listener.
                selectionManager.setPersonsFromBeans(aquaintanceFaceBeen);

                faceAdapter.notifyDataSetChanged();
                view.setDeleteButton(null, context.getResources().getDrawable(FaceResourceIds.Drawables.camera_face_button_unselected_bg));

            }
        });
    }

    /**
     * Closes the page through the view; nothing is redrawn here.
     */
    public void refreshView() {
        view.closePage();
    }
}
