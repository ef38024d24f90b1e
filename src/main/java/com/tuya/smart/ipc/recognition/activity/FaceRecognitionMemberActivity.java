/*
 * Shows one recognised face member's name, avatar and paged list of records, and lets the user
 * select records and send their ids to the presenter, rename the member or delete it.
 * FaceMemberPresenter reads the member from the launch intent, loads pages of records and calls
 * back through the IFaceMemberView methods here, which grow the shared records list and refresh
 * the adapter. A single editMode field drives the toolbar label, the cancel and delete controls
 * and whether paging runs. The more menu enters MODE_MERGE, the edit label toggles between
 * MODE_MERGE and MODE_DELETE, and cancel returns to MODE_ENABLE.
 */
package com.tuya.smart.ipc.recognition.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.camera.uiview.utils.EndlessRecyclerOnScrollListener;
import com.tuya.smart.ipc.recognition.adapter.FaceRecognitionDetailRecycleAdapter;
import com.tuya.smart.ipc.recognition.bean.FaceRecordBean;
import com.tuya.smart.ipc.recognition.view.IFaceMemberView;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionSheetAdapter;
import unnamed.ActivityNavigator;
import unnamed.BaseCameraActivity;
import unnamed.FaceItem;
import unnamed.FaceMemberPresenter;
import unnamed.FaceMenuItems;
import unnamed.FaceResourceIds;
import unnamed.RecordItemAnimator;
import unnamed.ScreenUtils;
import unnamed.ToastUtil2;
import unnamed.ToolbarAction;

public class FaceRecognitionMemberActivity extends BaseCameraActivity implements IFaceMemberView {

    /**
     * Edit states held in editMode. MODE_ENABLE is normal browsing with the more menu. MODE_MERGE
     * is selection where nothing is forced on and the label offers select all. MODE_DELETE follows
     * select all: every loaded record is selected and the label offers deselect.
     */
    private static final int MODE_ENABLE = 0;
    private static final int MODE_MERGE = 1;
    private static final int MODE_DELETE = 2;

    private TextView memberNameView, editFaceView, cancelEditView;

    private SimpleDraweeView memberAvatar;

    private RecyclerView recordList;

    private Button deleteButton;

    private FaceMemberPresenter presenter;

    /**
     * Chooses which entries the more menu lists; read from the faceType extra, 0 when absent.
     */
    private int faceType;

    /**
     * records is handed to the adapter and afterwards only mutated in place. selectedRecords is
     * the snapshot taken at the last delete click and stays null until then, which
     * onDeleteFinished checks.
     */
    private List<FaceRecordBean> records, selectedRecords;
    private FaceRecognitionDetailRecycleAdapter adapter;
    private int editMode = MODE_ENABLE;

    /**
     * The presenter reads the member fields back in loadMemberFromIntent, and initData reads
     * faceType directly.
     */
    public static Intent createIntent(Context ctx, FaceItem item, String uuid, int faceType) {
        Intent intent = new Intent(ctx, FaceRecognitionMemberActivity.class);
        intent.putExtra("name", item.getName());
        intent.putExtra("profile", item.getProfile());
        intent.putExtra("extra_camera_uuid", uuid);
        intent.putExtra("id", item.getId());
        intent.putExtra("faceType", faceType);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(FaceResourceIds.LayoutRes.camera_activity_face_detail);
        memberNameView = (TextView) findViewById(FaceResourceIds.IdRes2.tv_member_name);
        memberAvatar = (SimpleDraweeView) findViewById(FaceResourceIds.IdRes2.sv_face_member);
        // Order matters here. initToolbar only registers listeners that reach deleteButton,
        // records and adapter later, initViews creates recordList and deleteButton, and initData
        // needs recordList to attach the adapter.
        initToolbar();
        initViews();
        initData();
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        setTitle(FaceResourceIds.StringRes.ipc_ai_fr_list_person_toptitle);
        int icon = ToolbarAction.BACK.getResId();
        setDisplayHomeAsUpEnabled(icon, null);
        cancelEditView = (TextView) findViewById(FaceResourceIds.IdRes2.tv_edit_face_cancel);
        editFaceView = (TextView) findViewById(FaceResourceIds.IdRes2.tv_edit_face);
        editFaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From MODE_MERGE, every loaded record is selected and the mode switches to
                // MODE_DELETE. Delete becomes enabled only if at least one record is loaded.
                if (editMode == MODE_MERGE) {
                    // Selection modes hide the back icon; the cancel handler puts it back.
                    if (mToolBar != null) {
                        mToolBar.setNavigationIcon(null);
                    }
                    updateEditLabel(MODE_DELETE);
                    cancelEditView.setVisibility(View.VISIBLE);
                    deleteButton.setVisibility(View.VISIBLE);
                    editMode = MODE_DELETE;
                    for (int i = 0; i < records.size(); i++) {
                        records.get(i).setSelect(true);
                    }
                    adapter.notifyDataSetChanged();
                    deleteButton.setEnabled(hasSelection());
                } else if (editMode == MODE_DELETE) {
                    if (mToolBar != null) {
                        mToolBar.setNavigationIcon(null);
                    }
                    updateEditLabel(MODE_MERGE);
                    cancelEditView.setVisibility(View.VISIBLE);
                    deleteButton.setVisibility(View.VISIBLE);
                    editMode = MODE_MERGE;
                    for (int i = 0; i < records.size(); i++) {
                        records.get(i).setSelect(false);
                    }
                    adapter.notifyDataSetChanged();
                    deleteButton.setEnabled(false);
                } else {
                    showMoreMenu();
                }
            }
        });
        // Leaves either selection mode. It restores the back icon and the more label, hides cancel
        // and delete, clears all selections and turns off the adapter's select mode.
        cancelEditView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int icon = ToolbarAction.BACK.getResId();
                setDisplayHomeAsUpEnabled(icon, null);
                updateEditLabel(MODE_ENABLE);
                cancelEditView.setVisibility(View.GONE);
                deleteButton.setVisibility(View.GONE);
                editMode = MODE_ENABLE;
                for (int i = 0; i < records.size(); i++) {
                    records.get(i).setSelect(false);
                }
                adapter.setSelectMode(false);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void initViews() {
        deleteButton = (Button) findViewById(FaceResourceIds.IdRes2.btn_delete);
        recordList = (RecyclerView) findViewById(FaceResourceIds.IdRes2.record_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recordList.setLayoutManager(layoutManager);
        recordList.setItemAnimator(new RecordItemAnimator());

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a bracketed, comma-separated list of the selected ids; for example, ids 5
                // and 9 give "[5,9]". A length of 1 means only '[' is present, so the first id
                // gets no leading comma. With nothing selected the string is "[]". The selected
                // beans are kept so that onDeleteFinished can remove them from the list.
                selectedRecords = new ArrayList<>();
                StringBuilder recordBuilder = new StringBuilder();
                recordBuilder.append('[');
                for (FaceRecordBean bean : records) {
                    if (bean.isSelect()) {
                        if (recordBuilder.length() == 1) {
                            recordBuilder.append(bean.getId());
                        } else {
                            recordBuilder.append(',');
                            recordBuilder.append(bean.getId());
                        }
                        selectedRecords.add(bean);
                    }
                }
                recordBuilder.append(']');
                presenter.setMemberFaceEnabled(recordBuilder.toString());
            }
        });
    }

    private void initData() {
        presenter = new FaceMemberPresenter(getBaseContext(), this, mDevId);
        presenter.loadMemberFromIntent(getIntent());
        faceType = getIntent().getIntExtra("faceType", 0);

        records = new ArrayList<>();
        adapter = new FaceRecognitionDetailRecycleAdapter(this, records);
        recordList.setAdapter(adapter);
        // Further pages are requested only in MODE_ENABLE, so the list does not grow while records
        // are being selected.
        recordList.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                if (editMode == MODE_ENABLE) {
                    presenter.loadRecords();
                }
            }
        });

        // When the adapter reports a placeholder click, the delete button's enabled state is
        // recomputed from the current selections. Other clicks are ignored here.
        adapter.setClickDelegate(new FaceRecognitionDetailRecycleAdapter.ClickDelegate() {
            @Override
            public void onItemClick(boolean isPlaceHolder, FaceRecordBean info) {
                if (isPlaceHolder) {
                    deleteButton.setEnabled(hasSelection());
                }
            }
        });
    }

    /**
     * Both selection modes drop the icon and show a text label. Any other mode clears the text and
     * puts the more icon on the right. setBounds is required there because setCompoundDrawables
     * uses the drawable's bounds as given.
     */
    private void updateEditLabel(int mode) {
        if (mode == MODE_MERGE) {
            editFaceView.setCompoundDrawables(null, null, null, null);
            editFaceView.setText(FaceResourceIds.StringRes.ty_ez_select_all);
        } else if (mode == MODE_DELETE) {
            editFaceView.setCompoundDrawables(null, null, null, null);
            editFaceView.setText(FaceResourceIds.StringRes.ty_ez_deselect);
        } else {
            Drawable more = getResources().getDrawable(FaceResourceIds.DrawableRes.camera_face_recognition_menu_more);
            more.setBounds(0, 0, more.getMinimumWidth(), more.getMinimumHeight());
            editFaceView.setCompoundDrawables(null, null, more, null);
            editFaceView.setText("");
        }
    }

    private void showMoreMenu() {
        LinearLayout ll = (LinearLayout) getLayoutInflater().inflate(FaceResourceIds.LayoutRes.dialog_action_sheet, null);
        ListView actionSheet = (ListView) ll.findViewById(FaceResourceIds.IdRes2.dialog_action_sheet);
        TextView cancelBtn = (TextView) ll.findViewById(FaceResourceIds.IdRes2.dialog_action_sheet_cancel);
        // Menu entries depend on faceType, but the switch below acts on position alone. Position 0
        // enters selection mode, 1 opens rename and 2 asks to delete the member.
        actionSheet.setAdapter(new ActionSheetAdapter(FaceMenuItems.getMenuItems(faceType), FaceRecognitionMemberActivity.this));
        final Dialog dialog = ScreenUtils.createDialog(FaceRecognitionMemberActivity.this, ll, FaceResourceIds.StyleRes.Theme_BottomDialog);
        // Selection starts in MODE_MERGE with nothing selected, so delete starts disabled.
        final AdapterView.OnItemClickListener clickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        if (mToolBar != null) {
                            mToolBar.setNavigationIcon(null);
                        }
                        updateEditLabel(MODE_MERGE);
                        cancelEditView.setVisibility(View.VISIBLE);
                        deleteButton.setVisibility(View.VISIBLE);
                        deleteButton.setEnabled(false);
                        editMode = MODE_MERGE;
                        adapter.setSelectMode(true);
                        adapter.notifyDataSetChanged();
                        break;
                    case 1:
                        presenter.showNameEditor();
                        break;
                    case 2:
                        presenter.showDeleteTip();
                        break;
                    default:
                        break;
                }
            }
        };
        // Wraps the handler so that every menu pick also dismisses the sheet.
        actionSheet.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                clickListener.onItemClick(parent, view, position, id);
                dialog.dismiss();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Returns true as soon as one loaded record is selected. An empty list gives false, which
     * keeps delete disabled.
     */
    private boolean hasSelection() {
        boolean shouldEnable = false;
        for (int i = 0; i < records.size(); i++) {
            if (records.get(i).isSelect()) {
                shouldEnable = true;
                break;
            }
        }
        return shouldEnable;
    }

    @Override
    public void showRenameDialog() {
        // Prefills the input with the name currently shown, which may be the unnamed placeholder
        // text.
        FamilyDialogUtils.showInputDialog(this, getString(FaceResourceIds.StringRes.ipc_ai_fr_list_person_name), "",
                memberNameView.getText().toString(), getString(FaceResourceIds.StringRes.ty_cancel), getString(FaceResourceIds.StringRes.save),
                new FamilyDialogUtils.InputDialogListener() {
                    @Override
                    public boolean onConfirm(String s) {
                        // Empty input is not passed to the presenter, and the listener returns
                        // false.
                        if (!TextUtils.isEmpty(s)) {
                            presenter.updateMemberName(s);
                            return true;
                        } else {
                            return false;
                        }
                    }
                });
    }

    @Override
    public void showDeleteDialog() {
        // Only confirm acts, by asking the presenter to delete the whole member; cancel does
        // nothing.
        FamilyDialogUtils.showConfirmDialog(this, getString(FaceResourceIds.StringRes.ipc_ai_fr_list_person_delete_confirm),
                getString(FaceResourceIds.StringRes.ipc_ai_fr_list_person_delete_warn),
                new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {
                        presenter.deleteMember();
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
    }

    @Override
    public void closePage() {
        finishActivity();
    }

    @Override
    public void onDeleteFinished(boolean success) {
        // On success, the records captured at the last delete click are removed. Delete stays
        // enabled only if other selections remain, and the edit mode is left as it is. Failure
        // leaves the list unchanged.
        if (success) {
            ToastUtil2.showToast(this, "delete success");
            if (selectedRecords != null) {
                records.removeAll(selectedRecords);
            }
            adapter.notifyDataSetChanged();
            deleteButton.setEnabled(hasSelection());
        } else {
            ToastUtil2.showToast(this, "delete failed");
        }

    }

    @Override
    public void showMemberInfo(String name, String avatar) {
        // An empty name shows the unnamed string. Any other name, including null, goes to setText
        // as is.
        if ("".equals(name)) {
            memberNameView.setText(FaceResourceIds.StringRes.ipc_ai_fr_list_person_unnamed);
        } else {
            memberNameView.setText(name);
        }
        // If parsing throws, the stack trace is printed and the avatar is set with a null Uri.
        Uri profile = null;
        try {
            profile = Uri.parse(avatar);
        } catch (Exception e) {
            e.printStackTrace();
        }
        memberAvatar.setImageURI(profile);
    }

    @Override
    public void appendRecords(List<FaceRecordBean> items) {
        // Each page is appended after the existing entries; nothing here removes duplicates.
        records.addAll(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void gotoActivity(Intent intent) {
        ActivityNavigator.navigate(this, intent, 0 , false);
    }

    @Override
    public String getPageName() {
        return "FaceRecognitionMemberActivity";
    }
}
