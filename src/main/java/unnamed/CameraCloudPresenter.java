/*
 * Connects a cloud playback screen to CameraCloudModel. Public methods turn user actions into
 * model calls, and handleMessage turns the model's numbered messages, posted on this presenter's
 * own handler, into view updates. A typical day starts with playDay, which fetches pieces and
 * ranges. The 2074 message then draws the timeline, and 2075 follows once data tags are set.
 * handlePlayStart then starts playback or defers to the view according to pendingTime. Decisions
 * such as pause versus resume read the model's play state at call time, and onDestroy stops
 * playback and drops queued messages, including delayed ones.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.camera.base.bean.CloudDayBean;
import com.tuya.smart.camera.base.bean.TimeRangeBean;
import com.tuya.smart.camera.uiview.bean.TimePieceBean;
import com.tuya.smart.ipc.cloud.panel.model.ICameraCloudModel;
import com.tuya.smart.ipc.cloud.panel.view.ICameraCloudView;
import com.tuya.smart.utils.DialogUtil;

import java.util.List;

public class CameraCloudPresenter extends BasePresenter {

    private ICameraCloudView view;
    private ICameraCloudModel model;
    /**
     * When true, onDestroy also calls model.w() before destroying the model.
     */
    private boolean keepCloudCache;
    private boolean needRestart = false;
    private Context context;

    /**
     * Starts at 0; only -1 makes handlePlayStart start playback by itself.
     */
    private int pendingTime;

    /**
     * The model posts to this presenter's mHandler, so all its results arrive in handleMessage.
     */
    public CameraCloudPresenter(Context context, String devId, ICameraCloudView view) {
        super(context);
        this.view = view;
        this.context = context;
        this.model = new CameraCloudModel(context, devId, mHandler);
    }

    /**
     * A null day is ignored. Any running recording is stopped before the view is reset and the day
     * is switched.
     */
    public void playDay(CloudDayBean currentDay) {
        if (currentDay == null) {
            return;
        }
        if (model.o()) {
            model.m();
        }
        view.b();
        view.a(1, R.string.ipc_status_stream);
        view.b(false);
        model.a(currentDay);
        // Both requests need the model to be listening (see startPlayback); they run in parallel
        // and report through 2074 and 2073.
        model.a(String.valueOf(currentDay.getCurrentStartDayTime()),
                String.valueOf(currentDay.getCurrentDayEndTime()));
        model.b(currentDay);
    }

    public void playTimeRange(TimeRangeBean data) {
        view.a(1, R.string.ipc_status_stream);
        view.b(false);
        // Plays from the range start with play set to true; the model derives the end itself, so
        // the range end has no effect.
        model.a(data.getStartTime(), data.getEndTime(), true);
    }

    public void playTimePiece(TimePieceBean currentPiece) {
        view.a(1, R.string.ipc_status_stream);
        view.b(false);
        // Falls back to the model's current piece; if neither exists, it reloads the whole day
        // from model.g(), and playDay returns silently when that is null.
        TimePieceBean piece = currentPiece != null ? currentPiece : model.h();
        if (piece == null) {
            playDay(model.g());
            return;
        }
        // A play time of 0 means start at the piece's beginning; for example, play time 0 and
        // start 3600 play from 3600, while play time 4000 plays from 4000.
        model.a(piece.getPlayTime() == 0 ? piece.getStartTime() : piece.getPlayTime(), piece.getEndTime(), false);
    }

    /**
     * Returns true as soon as the dialog is shown, before the user answers, so the caller should
     * wait; the recording stops only on the positive button.
     */
    public boolean confirmStopRecording() {
        if (model.o()) {
            DialogUtil.a(context, context.getString(R.string.point_out), context.getString(R.string.pps_video_shift_tip),
                    context.getString(R.string.Confirm),
                    context.getString(R.string.cancel),
                    "", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                model.m();
                            }
                        }
                    }).show();
            return true;
        }
        return false;
    }

    public void stopRecordIfActive() {
        if (model.o()) {
            model.m();
        }
    }

    public void toggleMute() {
        model.s();
    }

    public int getPlayState() {
        return model.n();
    }

    /**
     * State 3 pauses with the flag set to true; any other state, including idle or stopped,
     * requests a resume.
     */
    public void togglePlayPause() {
        if (model.n() == 3) {
            model.a(true);
        } else {
            model.j();
        }
    }

    /**
     * Does nothing when already paused. Otherwise it pauses with the flag set to false so that
     * startPlayback resumes later. t() then mutes without changing the saved mute value, which the
     * delayed 2078 after a resume restores.
     */
    public void stopPlayback() {
        if (model.n() != 4) {
            model.a(false);
            model.t();
        }
    }

    public void createView(Object context) {
        model.a(context);
    }

    public List<CloudDayBean> getCloudDays() {
        return model.i();
    }

    public void takeSnapshot() {
        // Snapshot and recording both need write storage permission, requested with code 10 when
        // missing.
        if (PermissionUtil.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE, 10, R.string.pps_open_storage)) {
            model.r();
        }
    }

    public void toggleRecord() {
        if (PermissionUtil.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE, 10, R.string.pps_open_storage)) {
            if (model.o()) {
                model.m();
            } else {
                model.l();
            }
        }
    }

    /**
     * Registers the model's listener first, then resumes only if the last pause was not the user's
     * and a piece is loaded.
     */
    public void startPlayback() {
        model.q();
        if (!model.p() &&model.h() != null) {
            model.j();
        }
    }

    /**
     * Stops the model listening and finishes any recording so the clip is saved.
     */
    public void stopListening() {
        model.v();
        if (model.o()) {
            model.m();
        }
    }

    /**
     * Stops playback before the model is destroyed, then removes every queued message, including
     * the delayed 2078 and 7105, so none reaches a destroyed view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        model.k();
        if (keepCloudCache) {
            model.w();
        }
        model.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Every message still goes to the base handler after the switch.
     */
    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what) {
            case 2100:
                handleCloudDay(msg);
                break;
            case 2072:
                view.b();
                view.c();
                break;
            case 2073:
                handleTimeRange(msg);
                break;
            case 2074:
                handleTimeLineResult(msg);
                break;
            case 2075:
                handlePlayStart();
                break;
            case 2076:
                handlePlayResult(msg);
                break;
            case 2077:
                handlePauseResult(msg);
                break;
            case 2078:
                handleResumeDelayed(msg);
                break;
            case 2080:
                handleCloudTimeReady(msg);
                break;
            case 2079:
                handleStopResult(msg);
                break;
            case 2089:
                onCameraError();
                break;
            case 2020:
                handleRecordResult(msg);
                break;
            case 2019:
                onPlaybackStopped();
                break;
            case 2018:
                onPlaybackFailed();
                break;
            case 2017:
                handleSnapshotResult(msg);
                break;
            case 2024:
                handleMuteResult(msg);
                break;
            case 2092:
                handleStorageUrl(msg);
                break;
            case 2088:
                handleCloudReady();
                break;
            case 7105:
                view.h();
                break;
        }
        return super.handleMessage(msg);
    }

    /**
     * pendingTime set to -1 plays from the first piece of the day; any other value, including the
     * default 0, leaves the start to view.d().
     */
    private void handlePlayStart() {
        if (pendingTime == -1) {
            model.a(-1, -1, false);
        } else {
            view.d();
        }
    }

    /**
     * Code 0 opens the address built by model.x(); any other code shows the no-network toast.
     */
    private void handleStorageUrl(Message msg) {
        if (msg.arg1 == 0) {
            String url = (String) msg.obj;
            UrlRouter.open(AppHolder.getAppContext(), url);
        } else {
            ToastUtil2.showToast(context, context.getString(R.string.voice_nonetwork));
        }
    }

    /**
     * msg.obj must be an Integer, or the unboxing cast throws.
     */
    private void handleCloudDay(Message msg) {
        int day = (int) msg.obj;
        view.a(day);
    }

    private void onCameraError() {
        view.a(3, R.string.ipc_status_stream_failed);
    }

    /**
     * arg1 0 shows the loaded ranges, 1 shows the failed status, and any other value, such as -1
     * for an empty day, calls view.e().
     */
    private void handleTimeRange(Message msg) {
        if (msg.arg1 == 0) {
            view.a(model.f());
        } else if (1 == msg.arg1) {
            view.a(3, R.string.ipc_status_stream_failed);
            view.b(false);
        } else {
            view.e();
            view.b(false);
        }
    }

    /**
     * An empty day list passes 0 to the view; otherwise the view is refreshed with the days.
     */
    private void handleCloudReady() {
        if (model.i().size() == 0) {
            view.a(0);
        } else {
            view.a();
            view.b();
            view.c();
        }
    }

    private void handlePauseResult(Message msg) {
        if (msg.arg1 == 0) {
            view.f();
        }
    }

    /**
     * Restores the saved mute value once a resume has settled.
     */
    private void handleResumeDelayed(Message msg) {
        view.g();
        model.u();
    }

    /**
     * The time in msg.obj is in seconds and is passed on in milliseconds; for example, 90 becomes
     * 90000.
     */
    private void handleCloudTimeReady(Message msg) {
        if (msg.arg1 == 0) {
            long cloudTime = NumberUtil.toLong(msg.obj);
            view.a(cloudTime * 1000);
        } else {
            view.a(3, R.string.ipc_status_cloudstorage_stream_failed);
            view.b(false);
        }
    }

    /**
     * After a normal end, any recording is stopped so the file is finished.
     */
    private void handleStopResult(Message msg) {
        if (msg.arg1 == 0) {
            view.b(R.string.ipc_video_end);
            if (model.o()) {
                model.m();
            }
        } else {
            view.a(3, R.string.ipc_status_cloudstorage_stream_failed);
        }
    }

    private void onPlaybackStopped() {
        view.i();
        view.a(false);
    }

    private void onPlaybackFailed() {
        view.j();
        view.b(R.string.fail, 1);
        view.a(true);
    }

    /**
     * Both outcomes reset the recording controls; success shows the saved path from msg.obj.
     */
    private void handleRecordResult(Message msg) {
        view.j();
        view.a(true);
        if (msg.arg1 == 0) {
            String path = (String) msg.obj;
            view.a(path, context.getResources().getString(R.string.ipc_video_saved_tips_android));
        } else {
            view.b(R.string.ipc_errmsg_record_failed, 1);
        }
    }

    private void handleSnapshotResult(Message msg) {
        if (msg.arg1 == 0) {
            String path = (String) msg.obj;
            view.a(path, context.getResources().getString(R.string.ipc_screenshot_saved_tips_android));
        } else {
            view.b(R.string.fail, 1);
        }
    }

    /**
     * A success without a value leaves the mute icon unchanged.
     */
    private void handleMuteResult(Message msg) {
        if (msg.arg1 == 0) {
            if (msg.obj != null) {
                int mute = (int) msg.obj;
                view.c(mute);
            }
        } else {
            view.b(R.string.fail, 1);
        }
    }

    /**
     * On success it shows the streaming status and enables the controls, and toggles mute once if
     * needRestart is set.
     */
    private void handlePlayResult(Message msg) {
        if (msg.arg1 == 0) {
            view.a(2, R.string.ipc_status_stream);
            view.g();
            view.b(true);
            if (needRestart) {
                toggleMute();
                needRestart = false;
            }
        } else {
            view.f();
            view.a(3, R.string.ipc_status_stream_failed);
            view.b(false);
        }
    }

    /**
     * The piece in the Result is the first of the day's list as sent by the model; its start
     * positions the timeline.
     */
    private void handleTimeLineResult(Message msg) {
        if (msg.arg1 == 0) {
            Result result = (Result) msg.obj;
            TimePieceBean lastPiece = (TimePieceBean) result.obj;
            if (lastPiece == null) {
                view.a(4, R.string.ipc_cloudstorage_no_data);
                view.b(false);
            } else {
                view.a(model.e(), lastPiece.getStartTimeInMillisecond());
            }
        } else {
            view.a(3, R.string.ipc_status_stream_failed);
            view.b(false);
        }
    }

    public void setPendingTime(int time) {
        pendingTime = time;
    }

    public void loadStorageUrl() {
        model.x();
    }

    /**
     * Calls view.h() after 6 s unless onDestroy clears the message first.
     */
    public void scheduleTimeout() {
        mHandler.sendEmptyMessageDelayed(7105, 6000);
    }

    /**
     * Runs model.c() again; the constructor already runs it when the cache manager's c() value is
     * not empty.
     */
    public void initCloud() {
        model.c();
    }

    public List<TimeRangeBean> getTimeRanges() {
        return model.f();
    }

    public boolean isPlaying() {
        return model.n() == 3;
    }

    public void setKeepCloudCache(boolean keep) {
        keepCloudCache = keep;

    }
}
