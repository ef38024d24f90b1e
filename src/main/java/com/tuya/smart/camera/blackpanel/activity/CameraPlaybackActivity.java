/*
 * Binds the playback layout to a CameraPlaybackPresenter: list and button taps call the presenter,
 * and the presenter drives the screen back through the ICameraPlaybackView callbacks below. Most
 * callbacks only set the status line, the retry button, the controls bar or the recordings list,
 * and several have empty bodies. Resume, pause and destroy are forwarded to the presenter.
 */
package com.tuya.smart.camera.blackpanel.activity;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tuya.smart.camera.blackpanel.view.ICameraPlaybackView;
import com.tuya.smart.camera.uiview.bean.TimePieceBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity2;
import unnamed.CameraPlaybackPresenter;
import unnamed.R;
import unnamed.ToastUtil2;

/**
 * SD-card playback (route camera_playback_panel, extra extra_camera_uuid): connects to the camera, lists a day's
 * recordings on its card (today first; the day opens the presenter's calendar of days with recordings) and plays them. The player shows no picture here.
 */
public class CameraPlaybackActivity extends BaseActivity2 implements ICameraPlaybackView {
    private CameraPlaybackPresenter presenter;
    /**
     * Row n of records always shows pieces[n], so a tap on row n plays pieces.get(n); both are
     * refilled together in a(List, long).
     */
    private final List<TimePieceBean> pieces = new ArrayList<>();
    private ArrayAdapter<String> records;
    private TextView status, time, dayText, play, mute, retry;
    private View controls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_playback);
        status = findViewById(R.id.camera_playback_status);
        time = findViewById(R.id.camera_playback_time);
        dayText = findViewById(R.id.camera_playback_day);
        play = findViewById(R.id.camera_playback_play);
        mute = findViewById(R.id.camera_playback_mute);
        retry = findViewById(R.id.camera_playback_retry);
        controls = findViewById(R.id.camera_playback_controls);
        records = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView list = findViewById(R.id.camera_playback_records);
        list.setAdapter(records);
        // These listeners read the presenter field when tapped, so creating the presenter a few
        // lines later is fine.
        list.setOnItemClickListener((parent, view, position, id) -> presenter.playSegment(pieces.get(position)));
        dayText.setOnClickListener(v -> presenter.queryUsableDays());
        play.setOnClickListener(v -> presenter.togglePlayState());
        mute.setOnClickListener(v -> presenter.toggleMute());
        findViewById(R.id.camera_playback_snapshot).setOnClickListener(v -> presenter.takeSnapshot());
        presenter = new CameraPlaybackPresenter(this, getIntent().getStringExtra("extra_camera_uuid"), this);
        // Shows the presenter's selected day and clears any rows before playback starts.
        a(presenter.getSelectedDayString());
        presenter.enterPlayback();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.resumePlayback();
    }

    @Override
    protected void onPause() {
        // Playback is paused before the activity itself pauses.
        presenter.pausePlayback();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void a(String day) {
        dayText.setText(day);
        // Only the rows are cleared; pieces keeps the old day, but with no rows there is nothing
        // to tap.
        records.clear();
    }

    @Override
    public void a(int type, int textRes) {
        // The type is ignored; only the text reaches the status line.
        b(textRes);
    }

    @Override
    public void a(int errorRes) {
        // An error always offers the retry label, so its button reconnects.
        b(errorRes, R.string.ipc_panel_monitor_retry);
    }

    @Override
    public void a() {
        b(R.string.ipc_errmsg_device_offline);
    }

    @Override
    public void a(boolean show) {
        controls.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean e() {
        // Reports whether the controls bar is currently shown.
        return controls.getVisibility() == View.VISIBLE;
    }

    @Override
    public void b(int textRes, int buttonRes) {
        // The retry button hides itself on tap, and its label picks the action:
        // ipc_panel_open_camera wakes the camera, any other label reconnects. Each call replaces
        // the previous click listener.
        b(textRes);
        retry.setText(buttonRes);
        retry.setVisibility(View.VISIBLE);
        retry.setOnClickListener(v -> {
            retry.setVisibility(View.GONE);
            if (buttonRes == R.string.ipc_panel_open_camera) {
                presenter.wakeCamera();
            } else {
                presenter.reconnect();
            }
        });
    }

    @Override
    public void b(int textRes) {
        status.setText(textRes);
    }

    @Override
    public void c(int textRes, int type) {
        // The type is ignored; the text is shown as a toast.
        ToastUtil2.showToast(this, textRes);
    }

    @Override
    public void c(int muted) {
        // Only the value 1 shows the muted label; any other value shows the mute label.
        mute.setText(muted == 1 ? R.string.ipc_panel_muted : R.string.ipc_panel_mute);
    }

    @Override
    public void g() {
        b(R.string.pps_formate_sd);
    }

    @Override
    public void k() {
        records.clear();
    }

    @Override
    public void f(boolean portrait) {
    }

    @Override
    public void f() {
    }

    @Override
    public void b(boolean show) {
    }

    @Override
    public void b() {
    }

    @Override
    public void c() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void c(boolean sleep) {
    }

    @Override
    public void h() {
        // Clears the status text and hides any retry button.
        status.setText("");
        retry.setVisibility(View.GONE);
    }

    @Override
    public void d(boolean playing) {
        play.setText(playing ? R.string.ipc_video_playing : R.string.ipc_video_paused);
    }

    @Override
    public void a(List<TimePieceBean> dayPieces, long startMillis) {
        pieces.clear();
        pieces.addAll(dayPieces);
        records.clear();
        for (TimePieceBean piece : dayPieces) {
            // Piece times are seconds, turned into milliseconds for DateFormat in the device's
            // time zone; in UTC, start 3600 and end 3660 give "01:00:00 - 01:01:00".
            records.add(DateFormat.format("HH:mm:ss", piece.getStartTime() * 1000L) + " - " + DateFormat.format("HH:mm:ss", piece.getEndTime() * 1000L));
        }
    }

    @Override
    public void a(long positionMillis) {
        // positionMillis is already in milliseconds, unlike piece times.
        time.setText(DateFormat.format("yyyy-MM-dd HH:mm:ss", positionMillis));
    }

    @Override
    public void e(boolean enabled) {
    }

    @Override
    public void j() {
    }

    @Override
    public void d() {
    }

    @Override
    public void a(String path, String tip) {
        ToastUtil2.showToast(this, tip);
    }

    @Override
    public void i() {
    }

    @Override
    protected String getPageName() {
        return "CameraPlaybackActivity";
    }
}
