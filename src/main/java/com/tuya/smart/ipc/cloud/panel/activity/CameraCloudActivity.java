/*
 * Acts as the passive view for CameraCloudPresenter. onCreate reads the extras, hands the pending
 * event time and cache flag to the presenter, and then calls createView and startPlayback. The
 * presenter reports back through the one-letter callbacks. c() refills the day list and, once per
 * page, plays the day containing the pending time. d() turns the pending time into a zero-length
 * range, plays it and clears it. List taps index straight into the presenter's day and range
 * lists, so row order must match theirs.
 */
package com.tuya.smart.ipc.cloud.panel.activity;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tuya.smart.camera.base.bean.CloudDayBean;
import com.tuya.smart.camera.base.bean.TimeRangeBean;
import com.tuya.smart.camera.camerasdk.bean.TuyaAudioFrameInfo;
import com.tuya.smart.camera.camerasdk.bean.TuyaVideoFrameInfo;
import com.tuya.smart.camera.camerasdk.typlayer.callback.IRegistorIOTCListener;
import com.tuya.smart.camera.uiview.bean.TimePieceBean;
import com.tuya.smart.ipc.cloud.panel.view.ICameraCloudView;

import java.nio.ByteBuffer;
import java.util.List;

import unnamed.BaseActivity2;
import unnamed.CameraCloudPresenter;
import unnamed.R;
import unnamed.ToastUtil2;

/**
 * The cloud-storage panel (route camera_cloud_panel; extras extra_camera_uuid, timeRangeBean, the start of the
 * event to play or -1, and clearCache, whether the cached days are dropped on leaving, by default yes): the days with recordings, the chosen day's events and the player's controls. It opens on
 * the day of the event asked for, else the latest day. The player shows no picture here.
 */
public class CameraCloudActivity extends BaseActivity2 implements ICameraCloudView, IRegistorIOTCListener {
    private CameraCloudPresenter presenter;
    /**
     * -1 means no pending event. d() resets it to -1 after playing, both here and in the
     * presenter.
     */
    private int pendingTime;
    /**
     * Makes sure c() auto-plays a day only once, however often the day list is refreshed.
     */
    private boolean dayChosen;
    /**
     * Set by a(int) whenever cloudState is not 1. While it is true, b(int) leaves the purchase
     * notice in the status text.
     */
    private boolean unbought;
    private TextView status, time, play, mute, snapshot, record;
    /**
     * Day labels come from c() and event labels from a(List); both clear before refilling.
     */
    private ArrayAdapter<String> days, events;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_cloud);
        status = findViewById(R.id.camera_cloud_status);
        time = findViewById(R.id.camera_cloud_time);
        play = findViewById(R.id.camera_cloud_play);
        mute = findViewById(R.id.camera_cloud_mute);
        snapshot = findViewById(R.id.camera_cloud_snapshot);
        record = findViewById(R.id.camera_cloud_record);
        days = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        events = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView dayList = findViewById(R.id.camera_cloud_days);
        ListView eventList = findViewById(R.id.camera_cloud_events);
        dayList.setAdapter(days);
        eventList.setAdapter(events);
        // Defaults to -1 when the extra is missing, which means open on a day without a pending
        // event.
        pendingTime = getIntent().getIntExtra("timeRangeBean", -1);
        // This activity is passed twice: once as the context and once as the third argument.
        presenter = new CameraCloudPresenter(this, getIntent().getStringExtra("extra_camera_uuid"), this);
        // The presenter needs the same pending time that c() and d() use here.
        presenter.setPendingTime(pendingTime);
        // The extra is passed as it is; when it is absent, true is passed.
        presenter.setKeepCloudCache(getIntent().getBooleanExtra("clearCache", true));
        // createView runs before startPlayback, so the presenter's view is set up before any
        // playback callbacks.
        presenter.createView(this);
        presenter.startPlayback();
        // The position indexes getCloudDays(), which relies on c() having added day rows in that
        // list's order.
        dayList.setOnItemClickListener((parent, view, position, id) -> presenter.playDay(presenter.getCloudDays().get(position)));
        // The position indexes getTimeRanges(), which assumes the event rows were added in that
        // list's order.
        eventList.setOnItemClickListener((parent, view, position, id) -> presenter.playTimeRange(presenter.getTimeRanges().get(position)));
        play.setOnClickListener(v -> presenter.togglePlayPause());
        mute.setOnClickListener(v -> presenter.toggleMute());
        snapshot.setOnClickListener(v -> presenter.takeSnapshot());
        record.setOnClickListener(v -> presenter.toggleRecord());
        // The controls start disabled until the presenter calls b(true).
        b(false);
    }

    @Override
    protected void onDestroy() {
        // Listening stops before the presenter is destroyed.
        presenter.stopListening();
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void a() {
    }

    @Override
    public void b() {
        // Clears only the event rows; the days stay.
        events.clear();
    }

    @Override
    public void c() {
        // Rebuilds the day rows from the presenter's current list on every call.
        List<CloudDayBean> cloudDays = presenter.getCloudDays();
        days.clear();
        CloudDayBean chosen = null;
        for (CloudDayBean day : cloudDays) {
            days.add(day.getUploadDay());
            // The bounds are inclusive. With days [100,199] and [200,299], pendingTime 250 picks
            // the second. With -1 every day matches, so the last day in the list wins. A time
            // inside no day leaves chosen null.
            if (pendingTime == -1 || (pendingTime >= day.getCurrentStartDayTime() && pendingTime <= day.getCurrentDayEndTime())) {
                chosen = day;
            }
        }
        // If nothing matched, dayChosen stays false and a later c() can still pick a day.
        if (!dayChosen && chosen != null) {
            dayChosen = true;
            presenter.playDay(chosen);
        }
    }

    @Override
    public void d() {
        // Start and end are the same, giving a zero-length range at the pending time.
        TimeRangeBean event = new TimeRangeBean();
        event.setStartTime(pendingTime);
        event.setEndTime(pendingTime);
        // After this reset, c() treats every day as a match; only dayChosen keeps it from picking
        // again.
        pendingTime = -1;
        presenter.setPendingTime(-1);
        presenter.playTimeRange(event);
    }

    @Override
    public void e() {
        events.clear();
    }

    @Override
    public void f() {
        // The label follows the presenter's state rather than a flag kept here.
        play.setText(presenter.isPlaying() ? R.string.ipc_video_playing : R.string.ipc_video_paused);
    }

    @Override
    public void g() {
        // Does the same refresh of the play label as f().
        f();
    }

    @Override
    public void h() {
        // Set directly, bypassing the unbought guard in b(int), so this text replaces even a
        // purchase notice.
        status.setText(R.string.ipc_status_stream_failed);
    }

    @Override
    public void i() {
        record.setSelected(true);
    }

    @Override
    public void j() {
        record.setSelected(false);
    }

    @Override
    public void a(int cloudState) {
        // State 1 clears the flag. State 2 shows the expired text, and any other value shows the
        // purchase text. State 1 leaves the earlier status text as it was.
        unbought = cloudState != 1;
        if (unbought) {
            status.setText(cloudState == 2 ? R.string.ipc_live_page_cstorage_over : R.string.ipc_live_page_cstorage_purchase);
        }
    }

    @Override
    public void a(int type, int textRes) {
        // The type is ignored; going through b(int) keeps the unbought guard.
        b(textRes);
    }

    @Override
    public void a(long timeMillis) {
        // Formats in the local time zone on a 24-hour clock; timeMillis is in milliseconds.
        time.setText(DateFormat.format("yyyy-MM-dd HH:mm:ss", timeMillis));
    }

    @Override
    public void a(boolean timeLineEnabled) {
        // Both lists are looked up again on each call and enabled or disabled together.
        findViewById(R.id.camera_cloud_days).setEnabled(timeLineEnabled);
        findViewById(R.id.camera_cloud_events).setEnabled(timeLineEnabled);
    }

    @Override
    public void a(List<TimeRangeBean> ranges) {
        events.clear();
        for (TimeRangeBean range : ranges) {
            // startTime is multiplied by 1000L as a long, so second values above about 2.1 million
            // do not overflow int. For example, 3600 becomes 3,600,000 ms, formatted as HH:mm:ss,
            // with a space and the description after it.
            events.add(DateFormat.format("HH:mm:ss", range.getStartTime() * 1000L) + " " + range.getDescribe());
        }
    }

    @Override
    public void a(List<TimePieceBean> pieces, long startMillis) {
        // The pieces are ignored; only the time label moves to startMillis.
        a(startMillis);
    }

    @Override
    public void a(String path, String tip) {
        // The path is ignored; only the tip is shown as a toast.
        ToastUtil2.showToast(this, tip);
    }

    @Override
    public void b(boolean controlsEnabled) {
        // The mute button is not part of this group and keeps its own state.
        play.setEnabled(controlsEnabled);
        snapshot.setEnabled(controlsEnabled);
        record.setEnabled(controlsEnabled);
    }

    @Override
    public void b(int textRes) {
        // While the cloud service is unbought, the purchase notice stays and this text is dropped.
        if (!unbought) {
            status.setText(textRes);
        }
    }

    @Override
    public void b(int textRes, int type) {
        // The type is ignored; every call gives the same toast.
        ToastUtil2.showToast(this, textRes);
    }

    @Override
    public void c(int muted) {
        // Only 1 shows the muted label; any other value shows the unmuted one.
        mute.setText(muted == 1 ? R.string.ipc_panel_muted : R.string.ipc_panel_mute);
    }

    @Override
    public void receiveFrameYUVData(int sessionId, ByteBuffer y, ByteBuffer u, ByteBuffer v, TuyaVideoFrameInfo info, Object camera) {
    }

    @Override
    public void onSessionStatusChanged(Object camera, int sessionId, int status) {
    }

    @Override
    public void receivePCMData(int sessionId, ByteBuffer pcm, TuyaAudioFrameInfo info, Object camera) {
    }

    @Override
    protected String getPageName() {
        return "CameraCloudActivity";
    }
}
