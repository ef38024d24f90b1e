/*
 * Steps the user through newly caught faces one page at a time. onCreate wires the accept and
 * refuse buttons to the presenter and asks it to load the new faces. Once they load, the presenter
 * fills the pager and the progress line. Each answered face moves the pager on by one page, and
 * after the last page the presenter is asked to finish, which comes back here as closeView. The
 * activity and presenter exchange results through the IFaceAddView callbacks below.
 */
package com.tuya.smart.ipc.recognition.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tuya.smart.camera.uiview.view.ProgressLine;
import com.tuya.smart.ipc.recognition.view.IFaceAddView;
import com.tuya.smart.ipc.recognition.widget.AddFaceItemViewPager;

import unnamed.BaseActivity2;
import unnamed.FaceAddPresenter;
import unnamed.FaceResourceIds;
import unnamed.R;
import unnamed.ToastUtil2;

/**
 * New faces the cameras caught, one page each: the user accepts or refuses each in turn.
 */
public class FaceRecognitionAddFaceActivity extends BaseActivity2 implements IFaceAddView {
    private FaceAddPresenter presenter;
    private AddFaceItemViewPager viewPager;
    private ProgressLine progressLine;
    private TextView stepText;

    public static Intent createIntent(Context context) {
        return new Intent(context, FaceRecognitionAddFaceActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_add_face);
        viewPager = (AddFaceItemViewPager) findViewById(R.id.camera_face_add_pager);
        progressLine = (ProgressLine) findViewById(R.id.camera_face_add_progress);
        stepText = (TextView) findViewById(R.id.camera_face_add_step);
        findViewById(R.id.camera_face_add_accept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.acceptOrRefuseAdd(true);
            }
        });
        findViewById(R.id.camera_face_add_refuse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.acceptOrRefuseAdd(false);
            }
        });
        // Created after the listeners are attached but still inside onCreate, so it exists before
        // any click can reach them.
        presenter = new FaceAddPresenter(this, this);
        presenter.loadNewFaceList();
    }

    @Override
    public void showStep(int sum, int current) {
        // Shows the position as current over total: current 2 and sum 5 give "2/5".
        stepText.setText(current + "/" + sum);
    }

    @Override
    public void onRequestFailed() {
        ToastUtil2.showToast(this, FaceResourceIds.Strings.network_error);
    }

    @Override
    public void onFaceListLoaded() {
        // Pager setup waits until the face list has loaded.
        presenter.setupPager(viewPager, progressLine);
    }

    @Override
    public void onConfirmFinished() {
        // With 3 pages, answering page 0 or 1 moves to the next page. Answering page 2 gives next
        // 3, which is not below the count, so the presenter is asked to finish. A pager with no
        // adapter also goes straight to finishing.
        int next = viewPager.getCurrentItem() + 1;
        if (viewPager.getAdapter() != null && next < viewPager.getAdapter().getCount()) {
            viewPager.setCurrentItem(next);
        } else {
            presenter.finishView();
        }
    }

    @Override
    public void closeView() {
        // Ends the screen through the base class's finishActivity.
        finishActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released after the activity's own teardown.
        presenter.onDestroy();
    }

    @Override
    protected String getPageName() {
        return "FaceRecognitionAddFaceActivity";
    }
}
