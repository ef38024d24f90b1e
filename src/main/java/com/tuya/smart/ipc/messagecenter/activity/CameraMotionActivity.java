/*
 * Shows one camera's alarm messages and hands every user action to MotionPanelPresenter, which
 * answers through the IMoreMotionView methods below. The presenter must exist before showMonth
 * first runs, since showMonth asks it for the month's days. The messages list mirrors the adapter
 * row for row, so a clicked position indexes both. Edit mode is read from the presenter's
 * EditMode, where any state above 0 counts as editing.
 */
package com.tuya.smart.ipc.messagecenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tuya.smart.ipc.messagecenter.bean.CameraMessageBean;
import com.tuya.smart.ipc.messagecenter.bean.CameraMessageClassifyBean;
import com.tuya.smart.ipc.messagecenter.model.IMoreMotionPanelModel;
import com.tuya.smart.ipc.messagecenter.view.IMoreMotionView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import unnamed.BaseActivity2;
import unnamed.MotionPanelPresenter;
import unnamed.R;

/**
 * A camera's alarm messages (route camera_message_panel; extras extra_camera_uuid and extra_camera_daytime, a day
 * "yyyyMMdd", else today): the categories, the month's days with messages, the chosen day's messages. A tap opens
 * the message's video or picture; in edit mode it selects the message to delete.
 */
public class CameraMotionActivity extends BaseActivity2 implements IMoreMotionView {
    private MotionPanelPresenter presenter;
    private final Calendar month = Calendar.getInstance();
    /**
     * Same order as the adapter rows, so a list position picks the clicked message.
     */
    private final List<CameraMessageBean> messages = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private LinearLayout classifies, days;
    private TextView delete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_motion);
        classifies = findViewById(R.id.camera_message_classifies);
        days = findViewById(R.id.camera_message_days);
        delete = findViewById(R.id.camera_message_delete);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView list = findViewById(R.id.camera_message_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            // A state above 0 means editing (UN_EDIT is 0), so in edit mode the tap selects the
            // message instead of opening it.
            if (presenter.getEditMode().getState() > 0) {
                presenter.toggleMessageSelection(messages.get(position));
            } else {
                presenter.onMessageClick(messages.get(position));
            }
        });
        findViewById(R.id.camera_message_prev).setOnClickListener(v -> showMonth(-1));
        findViewById(R.id.camera_message_next).setOnClickListener(v -> showMonth(1));
        // When editing, the button returns to UN_EDIT; otherwise it enters edit mode with nothing
        // selected (SELECT_NONE).
        findViewById(R.id.camera_message_edit).setOnClickListener(v -> presenter.setEditMode(presenter.getEditMode().getState() > 0
                ? IMoreMotionPanelModel.EditMode.UN_EDIT : IMoreMotionPanelModel.EditMode.SELECT_NONE));
        findViewById(R.id.camera_message_select_all).setOnClickListener(v -> presenter.setEditMode(IMoreMotionPanelModel.EditMode.SELECT_ALL));
        delete.setOnClickListener(v -> presenter.deleteSelected());
        // Created before showMonth(0) and the day selection, both of which call into it.
        presenter = new MotionPanelPresenter(this, getIntent(), getIntent().getStringExtra("extra_camera_uuid"), this);
        showMonth(0);
        // A missing day falls back to today; a given one goes on as the yyyyMMdd string it came
        // in.
        String day = getIntent().getStringExtra("extra_camera_daytime");
        if (day == null) {
            presenter.selectToday();
        } else {
            presenter.selectDate(day);
        }
    }

    private void showMonth(int offset) {
        // Calendar rolls the year over, so MONTH 11 plus 1 becomes MONTH 0 of the next year;
        // offset 0 only redraws the current month.
        month.add(Calendar.MONTH, offset);
        ((TextView) findViewById(R.id.camera_message_month)).setText(DateFormat.format("yyyy-MM", month));
        // The old day labels go at once, before the presenter answers.
        days.removeAllViews();
        // Calendar.MONTH counts from 0, hence the +1: MONTH 0 is sent as month 1.
        presenter.loadMonthDays(month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1);
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void showMonthDays(Map<String, List<String>> daysByMonth) {
        // Only the shown month's entry is drawn; if the map has no entry for it, the row stays
        // empty.
        String key = DateFormat.format("yyyyMM", month).toString();
        days.removeAllViews();
        if (daysByMonth.get(key) != null) {
            for (String day : daysByMonth.get(key)) {
                TextView view = new TextView(this);
                view.setText(day);
                view.setPadding(16, 0, 16, 0);
                // The month key plus a two-digit day gives the same yyyyMMdd form as
                // extra_camera_daytime.
                view.setOnClickListener(v -> presenter.selectDate(key + day));
                days.addView(view);
            }
        }
    }

    @Override
    public void showEmptyDays() {
        days.removeAllViews();
    }

    @Override
    public void showClassifies(List<CameraMessageClassifyBean> list) {
        classifies.removeAllViews();
        // Copied so the null entry for all messages is not added to the caller's list.
        List<CameraMessageClassifyBean> all = new ArrayList<>(list);
        all.add(0, null);
        for (CameraMessageClassifyBean classify : all) {
            TextView view = new TextView(this);
            view.setText(classify == null ? getString(R.string.ipc_message_all) : classify.getDescribe());
            view.setPadding(16, 0, 16, 0);
            // The first entry, labelled as all messages, passes null.
            view.setOnClickListener(v -> presenter.selectClassify(classify));
            classifies.addView(view);
        }
    }

    @Override
    public void showMessages(List<CameraMessageBean> list) {
        // The messages list is refilled together with the adapter, or click positions would point
        // at old rows.
        messages.clear();
        messages.addAll(list);
        adapter.clear();
        for (CameraMessageBean message : list) {
            // Messages marked for deleting get a check in front of their time and text.
            adapter.add((message.isDelete() ? "✓ " : "") + message.getDateTime() + " " + message.getMsgContent());
        }
    }

    @Override
    public void showSelectedCount(int count) {
        delete.setText(getString(R.string.ipc_message_delete_count, count));
    }

    @Override
    public void setEditing(boolean editing) {
        int visibility = editing ? View.VISIBLE : View.GONE;
        delete.setVisibility(visibility);
        findViewById(R.id.camera_message_select_all).setVisibility(visibility);
        // Passes a copy because showMessages clears messages before adding the list; passing
        // messages itself would empty it. The redraw adds or drops the check marks.
        showMessages(new ArrayList<>(messages));
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void gotoActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    protected String getPageName() {
        return "CameraMotionActivity";
    }
}
