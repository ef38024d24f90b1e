/*
 * Shows a camera's face recognition state and switches between two face lists, leaving the work to
 * FaceDetectPresenter. The current tab is kept in tab, so delete, merge and the colour refresh act
 * on the list on show. Service state and new-face count are fetched in onResume, so they refresh
 * each time the page comes back to the front, for example after the add or delete pages.
 */
package com.tuya.smart.ipc.recognition.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.tuya.smart.ipc.recognition.bean.FaceServiceStatueBean;
import com.tuya.smart.ipc.recognition.fragment.IFaceRecognitionListener;
import com.tuya.smart.ipc.recognition.view.IFaceDetectView;

import java.util.List;

import unnamed.BaseActivity2;
import unnamed.FaceDetectPresenter;
import unnamed.FaceItem;
import unnamed.FaceListFragment;
import unnamed.R;

/**
 * Face recognition (route camera_face_recognition, extra extra_camera_uuid): the service state, the count of new
 * faces to confirm, the known faces and the strangers in two tabs, and the ways to add, delete and merge faces and
 * to see all recognition records.
 */
public class FaceDetectActivity extends BaseActivity2 implements IFaceDetectView, IFaceRecognitionListener {
    private FaceDetectPresenter presenter;
    private String devId;
    /**
     * 0 for known faces, 1 for new faces; set only by showTab.
     */
    private int tab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_face_detect);
        devId = getIntent().getStringExtra("extra_camera_uuid");
        presenter = new FaceDetectPresenter(this, this, devId);
        findViewById(R.id.camera_face_tab_known).setOnClickListener(v -> showTab(0));
        findViewById(R.id.camera_face_tab_new).setOnClickListener(v -> showTab(1));
        findViewById(R.id.camera_face_add).setOnClickListener(v -> presenter.gotoAddFace());
        findViewById(R.id.camera_face_delete).setOnClickListener(v -> presenter.gotoDeleteFace(tab));
        findViewById(R.id.camera_face_merge).setOnClickListener(v -> presenter.gotoMergeFace(tab));
        // The records page gets the same camera id extra.
        findViewById(R.id.camera_face_records).setOnClickListener(v ->
                startActivity(new Intent(this, FaceRecognitionRecordActivity.class).putExtra("extra_camera_uuid", devId)));
        // Starts on the known faces tab.
        showTab(0);
    }

    private void showTab(int type) {
        tab = type;
        // A new fragment replaces the old one on every switch, so each tab loads its list again;
        // this activity listens for the faces it loads.
        FaceListFragment list = FaceListFragment.newInstance(type, devId);
        list.setListener(this);
        getSupportFragmentManager().beginTransaction().replace(R.id.camera_face_list, list).commit();
        // Asks the presenter to recolour for the new tab.
        presenter.refreshColor(type);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.refreshServiceStatus();
        presenter.loadFaceCount();
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onFacesLoaded(List<FaceItem> faces, int faceType) {
        // The colour refresh uses tab, the tab on show, not faceType.
        presenter.updateSelection(faces, faceType);
        presenter.refreshColor(tab);
    }

    /**
     * A null status reads as not served.
     */
    @Override
    public void showServiceStatus(FaceServiceStatueBean status) {
        ((TextView) findViewById(R.id.camera_face_service)).setText(status != null && status.isServed() ? R.string.ipc_ai_fr_served : R.string.ipc_ai_fr_not_served);
    }

    @Override
    public void gotoActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void onFacesAvailable() {
    }

    @Override
    public void showNewFaceCount(int count) {
        ((TextView) findViewById(R.id.camera_face_new_count)).setText(getString(R.string.ipc_ai_fr_new_count, count));
    }

    /**
     * Delete and merge share one colour.
     */
    @Override
    public void setFaceTextColor(int color) {
        ((TextView) findViewById(R.id.camera_face_delete)).setTextColor(color);
        ((TextView) findViewById(R.id.camera_face_merge)).setTextColor(color);
    }

    @Override
    protected String getPageName() {
        return "FaceDetectActivity";
    }
}
