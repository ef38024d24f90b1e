/*
 * Shows faces passed in through the intent for deletion, with the logic held in
 * FaceDeletePresenter and this activity acting as its IFaceDeleteView. createIntent packs the list
 * and the current index into extras. onCreate binds the views, then initViews creates the
 * presenter, wires the cancel, select-all and delete controls, and hands the presenter the
 * launching intent and the RecyclerView. The presenter calls back to swap the delete button's
 * listener and background, close the page or show the confirmation dialog, whose affirm option
 * runs the deletion.
 */
package com.tuya.smart.ipc.recognition.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tuya.smart.ipc.recognition.view.IFaceDeleteView;

import java.util.ArrayList;

import unnamed.BaseActivity2;
import unnamed.BaseDialog;
import unnamed.FaceDeletePresenter;
import unnamed.FaceItem;
import unnamed.FaceResourceIds;

public class FaceRecognitionDeleteFaceActivity extends BaseActivity2 implements IFaceDeleteView {
    /**
     * Assigned by DeleteFaceDialog when it is created, not by the activity's onCreate.
     */
    private TextView affirmDeleteText;
    private TextView warningText;
    private TextView cancelText;
    private TextView selectAllText;
    private TextView toolbarTitle;
    private RecyclerView faceList;
    private Button deleteButton;
    private TextView tipText;
    private FaceDeletePresenter presenter;

    /**
     * Callers start this screen with the returned intent. Its "list" and "cur_item" extras are
     * what the presenter later receives through getIntent.
     */
    public static Intent createIntent(Context context, int curItem, ArrayList<FaceItem> personList) {
        Intent intent = new Intent(context, FaceRecognitionDeleteFaceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", personList);
        bundle.putInt("cur_item", curItem);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(FaceResourceIds.LayoutRes.camera_activity_delete_or_merge_face);
        cancelText = (TextView) findViewById(FaceResourceIds.IdRes2.tv_edit_face_cancel);
        selectAllText = (TextView) findViewById(FaceResourceIds.IdRes2.tv_edit_face_select_all);
        toolbarTitle = (TextView) findViewById(FaceResourceIds.IdRes2.tv_toolbar_title);
        faceList = (RecyclerView) findViewById(FaceResourceIds.IdRes2.rv_face_to_delete_list);
        deleteButton = (Button)findViewById(FaceResourceIds.IdRes2.bt_delete_or_merge);
        tipText = (TextView) findViewById(FaceResourceIds.IdRes2.tv_tip_merge_or_delete);
        // Must run after the lookups above, because initViews attaches listeners to these fields.
        initViews();
    }

    private void initViews() {
        // Created before any listener is set, so every click handler below can use it.
        presenter = new FaceDeletePresenter(getBaseContext(),this);
        toolbarTitle.setText(FaceResourceIds.StringRes.ipc_ai_fr_list_person_delete);
        tipText.setText(FaceResourceIds.StringRes.ipc_ai_fr_list_person_more_delete_tips);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.refreshView();
            }
        });
        selectAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label doubles as state. While it reads select-all, a tap flips it to
                // deselect and turns delete mode on. Otherwise it flips back and turns delete mode
                // off. The comparison uses the resolved string, so it follows the current locale.
                if (selectAllText.getText().toString().equals(getString(FaceResourceIds.StringRes.ty_ez_select_all))) {
                    selectAllText.setText(FaceResourceIds.StringRes.ty_ez_deselect);
                    presenter.setDeleteMode(true);
                } else {
                    selectAllText.setText(FaceResourceIds.StringRes.ty_ez_select_all);
                    presenter.setDeleteMode(false);
                }
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This default listener is replaced whenever the presenter calls setDeleteButton.
                presenter.showDeleteConfirm();
            }
        });
        // The launching intent carries the list and index that createIntent stored.
        presenter.loadSelectedFaces(getIntent());
        presenter.setupRecycler(faceList);
        deleteButton.setText(FaceResourceIds.StringRes.confirm_delete);
    }

    @Override
    public void setDeleteButton(View.OnClickListener deleteListener,
                                        Drawable drawable) {
        // Replaces the listener set in initViews, because a View holds only one click listener.
        deleteButton.setOnClickListener(deleteListener);
        deleteButton.setBackground(drawable);
    }

    @Override
    public void closePage() {
        finishActivity();
    }

    @Override
    public void showDeleteDialog() {
        // Each call builds a new dialog bound to this activity's presenter.
        new DeleteFaceDialog(this, FaceResourceIds.DialogLayoutRes.face_delete_affirm_dialog).show();
    }

    @Override
    public String getPageName() {
        return "FaceRecognitionDeleteFaceActivity";
    }

    /**
     * Inner and non-static, so its listeners can reach the activity's presenter and view fields.
     */
    class DeleteFaceDialog extends BaseDialog {

        DeleteFaceDialog(Context context, int themeResId) {
            super(context, themeResId);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            setContentView(FaceResourceIds.LayoutRes.camera_dialog_sure_delete_face);
            warningText = (TextView) findViewById(FaceResourceIds.IdRes2.tv_camera_conceal_delete_warning);
            affirmDeleteText = (TextView) findViewById(FaceResourceIds.IdRes2.tv_camera_affirm_delete);
            bindListeners();
        }

        private void bindListeners() {
            warningText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the warning text only dismisses the dialog and leaves the selection
                    // untouched.
                    dismiss();
                }
            });
            affirmDeleteText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletion is requested before dismissing, and the outcome is left to the
                    // presenter.
                    presenter.deleteSelectedFaces();
                    dismiss();
                }
            });

        }

    }
}
