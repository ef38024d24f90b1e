/*
 * Shows a device's face recognition records in a paged list and lets the user select and delete
 * them. The presenter loads pages and calls back showRecords, which refills the records list that
 * the adapter also renders; showError and gotoActivity are the other view callbacks. The edit
 * label cycles between three modes, and cancel is the only way back to normal browsing. Selection
 * flags live on the record beans themselves, so the activity, the adapter and the delete button
 * all read the same state. More pages are requested only while in normal mode.
 */
package com.tuya.smart.ipc.recognition.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tuya.smart.camera.uiview.utils.EndlessRecyclerOnScrollListener;
import com.tuya.smart.ipc.recognition.adapter.FaceRecognitionRecycleAdapter;
import com.tuya.smart.ipc.recognition.bean.FaceRecordAllBean;
import com.tuya.smart.ipc.recognition.bean.FaceRecordBean;
import com.tuya.smart.ipc.recognition.view.IFaceRecognitionRecordView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseCameraActivity;
import unnamed.FaceRecordPresenter;
import unnamed.FaceResourceIds;
import unnamed.RecordItemAnimator;
import unnamed.ToastUtil2;
import unnamed.ToolbarAction;
import unnamed.ActivityNavigator;

public class FaceRecognitionRecordActivity extends BaseCameraActivity implements IFaceRecognitionRecordView {

    /**
     * MODE_GENERAL is plain browsing; MODE_EDIT shows checkboxes and the edit label offers
     * select-all; MODE_EDIT_ALL follows a select-all, and the label then offers deselect.
     */
    private static final int MODE_GENERAL = 0;
    private static final int MODE_EDIT = 1;
    private static final int MODE_EDIT_ALL = 2;

    private TextView editView, cancelView, emptyText;
    private Button deleteButton;
    private RecyclerView recordList;
    private FaceRecognitionRecycleAdapter adapter;
    private FaceRecordPresenter presenter;
    private List<FaceRecordAllBean> records;
    private int editMode = MODE_GENERAL;

    @Override
    public String getPageName() {
        return getLocalClassName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(FaceResourceIds.LayoutRes.camera_activity_face_detect_record);
        initToolbar();
        initViews();
        loadData();
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        setTitle(FaceResourceIds.StringRes.ipc_ai_fr_record_list_title);
        setDisplayHomeAsUpEnabled(ToolbarAction.BACK.getResId(), null);
        editView = (TextView) findViewById(FaceResourceIds.IdRes2.tv_edit_face);
        editView.setText(FaceResourceIds.StringRes.edit);
        // Edit stays disabled and dimmed until showRecords receives at least one record.
        setEditEnabled(false);
        cancelView = (TextView) findViewById(FaceResourceIds.IdRes2.tv_edit_face_cancel);
        editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every edit-label click hides the back arrow; only the cancel listener restores
                // it.
                if (mToolBar != null) {
                    mToolBar.setNavigationIcon(null);
                }
                switch (editMode) {
                    // Leaving normal mode shows cancel and delete, turns on select mode and clears
                    // any leftover flags, so delete starts disabled.
                    case MODE_GENERAL:
                        editView.setText(FaceResourceIds.StringRes.ty_ez_select_all);
                        cancelView.setVisibility(View.VISIBLE);
                        deleteButton.setVisibility(View.VISIBLE);
                        editMode = MODE_EDIT;
                        adapter.setSelectMode(true);
                        for (int i = 0; i < records.size(); i++) {
                            records.get(i).setSelect(false);
                        }
                        adapter.notifyDataSetChanged();
                        deleteButton.setEnabled(false);
                        break;

                    // Select-all flags every bean, so delete is enabled exactly when the list is
                    // non-empty; with three records hasSelection() returns true, with none it
                    // returns false.
                    case MODE_EDIT:
                        editView.setText(FaceResourceIds.StringRes.ty_ez_deselect);
                        cancelView.setVisibility(View.VISIBLE);
                        deleteButton.setVisibility(View.VISIBLE);
                        editMode = MODE_EDIT_ALL;
                        for (int i = 0; i < records.size(); i++) {
                            records.get(i).setSelect(true);
                        }
                        adapter.notifyDataSetChanged();
                        deleteButton.setEnabled(hasSelection());
                        break;

                    // Deselect-all returns to MODE_EDIT, not to normal, so the checkboxes stay
                    // visible.
                    case MODE_EDIT_ALL:
                        editView.setText(FaceResourceIds.StringRes.ty_ez_select_all);
                        cancelView.setVisibility(View.VISIBLE);
                        deleteButton.setVisibility(View.VISIBLE);
                        editMode = MODE_EDIT;
                        for (int i = 0; i < records.size(); i++) {
                            records.get(i).setSelect(false);
                        }
                        adapter.notifyDataSetChanged();
                        deleteButton.setEnabled(false);
                        break;

                    default:
                        break;
                }
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores the back arrow, hides the edit controls, clears every flag and turns
                // off select mode before the redraw.
                setDisplayHomeAsUpEnabled(ToolbarAction.BACK.getResId(), null);
                editView.setText(FaceResourceIds.StringRes.edit);
                cancelView.setVisibility(View.GONE);
                deleteButton.setVisibility(View.GONE);
                editMode = MODE_GENERAL;
                for (int i = 0; i < records.size(); i++) {
                    records.get(i).setSelect(false);
                }
                adapter.setSelectMode(false);
                adapter.notifyDataSetChanged();
            }
        });
        emptyText = (TextView) findViewById(FaceResourceIds.IdRes2.empty_tv);
    }

    private void initViews() {
        recordList = (RecyclerView) findViewById(FaceResourceIds.IdRes2.record_rv);
        deleteButton = (Button) findViewById(FaceResourceIds.IdRes2.btn_delete);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recordList.setLayoutManager(layoutManager);
        RecordItemAnimator itemAnimator = new RecordItemAnimator();
        recordList.setItemAnimator(itemAnimator);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects the flagged beans and hands them to the presenter; with nothing
                // selected no call is made. This listener does not remove rows from records
                // itself.
                List<FaceRecordBean> selectedList = new ArrayList<>();
                for (FaceRecordBean bean : records) {
                    if (bean.isSelect()) {
                        selectedList.add(bean);
                    }
                }
                if (selectedList.size() > 0) {
                    presenter.deleteRecords(selectedList);
                }
            }
        });

        // The loading indicator stays until showRecords or showError hides it.
        showLoading();
    }

    private void loadData() {
        // The activity is passed as both context and view, with mDevId from the base class.
        presenter = new FaceRecordPresenter(this, this, mDevId);
        // The one list shared with the adapter; showRecords refills it in place, so the adapter
        // keeps seeing the same instance.
        records = new ArrayList<>();
        adapter = new FaceRecognitionRecycleAdapter(this, records);
        recordList.setAdapter(adapter);
        recordList.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Paging is blocked in the edit modes so new rows cannot arrive while a selection
                // is in progress.
                if (editMode == MODE_GENERAL) {
                    presenter.loadMore();
                }
            }
        });
        adapter.setClickDelegate(new FaceRecognitionRecycleAdapter.ClickDelegate() {
            @Override
            public void onItemClick(boolean editMode, FaceRecordAllBean record) {
                // The adapter has already flipped the bean's flag, so rescanning gives the current
                // state; in normal mode a click changes nothing here.
                if (editMode) {
                    deleteButton.setEnabled(hasSelection());
                }
            }
        });
    }

    private boolean hasSelection() {
        // Stops at the first flagged record; an empty list gives false.
        boolean hasSelected = false;
        for (int i = 0; i < records.size(); i++) {
            if (records.get(i).isSelect()) {
                hasSelected = true;
                break;
            }
        }
        return hasSelected;
    }

    @Override
    public void showRecords(List<FaceRecordAllBean> recordsLoaded) {
        // Replaces the contents in place; an empty result disables edit and shows the empty text.
        records.clear();
        records.addAll(recordsLoaded);
        adapter.notifyDataSetChanged();
        setEditEnabled(records.size() > 0);
        emptyText.setVisibility(records.size() > 0 ? View.GONE : View.VISIBLE);
        hideLoading();
    }

    private void setEditEnabled(boolean enabled) {
        editView.setEnabled(enabled);
        // Half opacity marks the disabled edit label.
        editView.setAlpha(enabled ? 1.0f : 0.5f);
    }

    @Override
    public void showError(String errorMsg) {
        ToastUtil2.showToast(this, errorMsg);
        // Hides the loading indicator so it does not stay up after a failed load.
        hideLoading();
    }

    @Override
    public void gotoActivity(Intent intent) {
        ActivityNavigator.startActivity(this, intent, 0, false);
    }
}
