/*
 * Shows a list of faces to merge, with a select-all toggle, a cancel action and a merge button.
 * createIntent packs a current item index and the face list. FaceMergePresenter is handed the
 * intent and the RecyclerView and drives the screen through setMergeButton, showSuccessDialog and
 * closePage. The success dialog closes itself after two seconds through DismissTimer.
 */
package com.tuya.smart.ipc.recognition.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tuya.smart.ipc.recognition.view.IFaceMergeView;

import java.util.ArrayList;

import unnamed.BaseActivity2;
import unnamed.BaseDialog;
import unnamed.FaceItem;
import unnamed.FaceMergePresenter;
import unnamed.FaceResourceIds;

public class FaceRecognitionMergeFaceActivity extends BaseActivity2 implements IFaceMergeView {

    private TextView titleView;
    private TextView cancelView;
    private TextView selectAllView;
    private RecyclerView faceList;
    private Button mergeButton;
    private TextView tipView;

    private FaceMergePresenter presenter;

    /**
     * Both values go into one Bundle under cur_item and list, with the list stored as a
     * Serializable.
     */
    public static Intent createIntent(Context ctx, int curItem, ArrayList<FaceItem> list) {
        Intent intent = new Intent(ctx, FaceRecognitionMergeFaceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("cur_item", curItem);
        bundle.putSerializable("list", list);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(FaceResourceIds.LayoutRes.camera_activity_delete_or_merge_face);

        titleView = (TextView) findViewById(FaceResourceIds.IdRes2.tv_toolbar_title);
        cancelView = (TextView) findViewById(FaceResourceIds.IdRes2.tv_edit_face_cancel);
        selectAllView = (TextView) findViewById(FaceResourceIds.IdRes2.tv_edit_face_select_all);
        faceList = (RecyclerView) findViewById(FaceResourceIds.IdRes2.rv_face_to_delete_list);
        mergeButton = (Button) findViewById(FaceResourceIds.IdRes2.bt_delete_or_merge);
        tipView = (TextView) findViewById(FaceResourceIds.IdRes2.tv_tip_merge_or_delete);

        initViews();
    }

    /**
     * The presenter is created and given the intent and RecyclerView before any listener is
     * attached, since every handler below calls into it.
     */
    private void initViews() {
        presenter = new FaceMergePresenter(getBaseContext(), this);
        presenter.loadSelectionFromIntent(getIntent());
        presenter.setupRecycler(faceList);

        titleView.setText(FaceResourceIds.StringRes.ipc_ai_fr_list_person_merge);
        tipView.setText(FaceResourceIds.StringRes.ipc_ai_fr_list_person_merge_tips);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.dismissView();
            }
        });

        selectAllView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label doubles as the toggle state. If it reads the localized select-all
                // text, it switches to deselect and merge mode turns on; otherwise the reverse
                // happens. Any other label text is therefore treated like deselect.
                if (selectAllView.getText().toString().equals(getString(FaceResourceIds.StringRes.ty_ez_select_all))) {
                    selectAllView.setText(FaceResourceIds.StringRes.ty_ez_deselect);
                    presenter.setMergeMode(true);
                } else {
                    selectAllView.setText(FaceResourceIds.StringRes.ty_ez_select_all);
                    presenter.setMergeMode(false);
                }
            }
        });

        mergeButton.setText(FaceResourceIds.StringRes.ipc_ai_fr_list_person_merge_done);
    }

    /**
     * The presenter decides both the click action and the background of the merge button.
     */
    @Override
    public void setMergeButton(View.OnClickListener listener, Drawable d) {
        mergeButton.setOnClickListener(listener);
        mergeButton.setBackground(d);
    }

    @Override
    public void showSuccessDialog() {
        // The dialog is shown and then closed by the timer after 2000 ms. The 1000 ms tick
        // interval has no effect because onTick is empty.
        MergeSuccessDialog dialog = new MergeSuccessDialog(FaceRecognitionMergeFaceActivity.this, FaceResourceIds.StyleRes.face_detect_dialog);
        DismissTimer timer = new DismissTimer(2000, 1000, dialog);
        dialog.show();
        timer.start();
    }

    @Override
    public void closePage() {
        finishActivity();
    }

    @Override
    public String getPageName() {
        return "FaceRecognitionMergeFaceActivity";
    }

    /**
     * A CountDownTimer that only dismisses its dialog when the full duration ends.
     */
    static class DismissTimer extends CountDownTimer {

        private BaseDialog dialog;

        DismissTimer(long millisInFuture, long countDownInterval, BaseDialog dialog) {
            super(millisInFuture, countDownInterval);
            this.dialog = dialog;
        }

        @Override
        public void onFinish() {
            dialog.dismiss();
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }
    }

    /**
     * A dialog whose only content is the merge-success layout.
     */
    static class MergeSuccessDialog extends BaseDialog {
        MergeSuccessDialog(Context context, int theme) {
            super(context, theme);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            setContentView(FaceResourceIds.LayoutRes.camera_dialog_merge_success);
        }
    }
}
