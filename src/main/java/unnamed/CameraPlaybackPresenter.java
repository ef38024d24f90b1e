/*
 * Runs a playback screen for one device id, linking an ICameraPlaybackView, a CalendarManager and
 * a CameraPlaybackModel built with the presenter's mHandler. Public methods and the two calendar
 * listeners call into the model, and coded messages arriving in handleMessage drive the rest: day
 * lists pick a current TimePieceBean and play it, 2080 ticks record play time and step to later
 * pieces, and progress messages keep re-posting a delayed 1025 poll. Connection results are acted
 * on only while model.v() returns PLAYBACK. Orientation, pause, recording and pending-stream flags
 * are shared between the public methods and the handlers.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Message;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.camera.blackpanel.model.INewUICameraPalybackModel;
import com.tuya.smart.camera.blackpanel.view.ICameraPlaybackView;
import com.tuya.smart.camera.ipccamerasdk.p2p.ICameraP2P;
import com.tuya.smart.camera.uiview.bean.TimePieceBean;
import com.tuya.smart.camera.uiview.calendar.Calendar;
import com.tuya.smart.camera.uiview.calendar.CalendarManager;
import com.tuya.smart.uispecs.component.ProgressView;
import com.tuya.smart.utils.DialogUtil;

import java.util.List;
import java.util.Map;

public class CameraPlaybackPresenter extends BasePresenter {

    private ICameraPlaybackView view;
    private CalendarManager calendarManager;
    private INewUICameraPalybackModel model;
    private Context context;

    /**
     * Non-null only from the first successful progress report in handleFormatProgress until the
     * report that leaves the 0 to 99 range, which sets it back to null.
     */
    private ProgressView progressView;
    /**
     * Starts true, so toggleLandscapeControls does nothing until updateOrientation reports a
     * non-portrait configuration.
     */
    private boolean isPortrait = true;
    /**
     * Set by pausePlayback and enterPlayback and cleared by resumePlayback; while it is set,
     * handleSpeedResult drops its message.
     */
    private boolean isUserPaused = false;
    /**
     * Changes only through setRecording. When true, pausePlayback also calls stopStream, and
     * onDestroy calls model.x() before clearing the handler.
     */
    private boolean isRecording;
    /**
     * Set by startStream. The next 2045 message calls model.p() once and clears it, while a 2046
     * message clears it without that call.
     */
    private boolean isStreamPending = false;

    /**
     * Day taps flagged overdue are ignored. Otherwise the day becomes the selection, view.a gets
     * getChooseDayString2, and startStream gets getChooseDayString.
     */
    private Calendar.OnChooseListener dayChooseListener = new Calendar.OnChooseListener() {
        @Override
        public void onSingleChoose(int year, int month, int day, boolean overdue, int lunarYear, int lunarLeapMonth) {
            L.d("CameraPlaybackPanelPresenter", "onSingleChoosee year:" + year + " month" + month + " day " + day + " overdue " + overdue);

            if (!overdue) {
                calendarManager.setCurrentSelectedDay(year, month, day);
                view.a(calendarManager.getChooseDayString2());
                startStream(calendarManager.getChooseDayString());
            }
        }

    };

    /**
     * Month navigation in either direction sets querying on and defers to loadMonth, which turns
     * it off again when the cache already lists days for that month; cancel does nothing.
     */
    private CalendarManager.OnCalenderOperateListener calendarListener = new CalendarManager.OnCalenderOperateListener() {
        @Override
        public void onPreMonthClick(int year, int month) {
            calendarManager.setQuery(true);
            loadMonth(year, month);
        }

        @Override
        public void onNextMonthClick(int year, int month) {
            calendarManager.setQuery(true);
            loadMonth(year, month);
        }

        @Override
        public void cancel() {
        }

        // Unlike a day tap, there is no overdue check and no setCurrentSelectedDay call; the today
        // strings go to view.a and startStream.
        @Override
        public void onTodayClick() {
            calendarManager.setQuery(true);
            view.a(calendarManager.getTodayString2());
            startStream(calendarManager.getTodayString());
        }
    };

    public boolean isCameraInitialized() {
        return model.isInitCamera();
    }

    /**
     * Nothing happens offline, or when showShiftDialog returns true after showing its dialog. A
     * null or empty map from model.n() sets querying on and passes the calendar's current year and
     * month to model.a; a non-empty map goes straight to the calendar with querying off.
     */
    public void queryUsableDays() {
        if (!model.inOnline()) return;
        if (!showShiftDialog()) {
            Map<String, List<String>> items = model.n();
            if (items == null || items.size() == 0) {
                calendarManager.setQuery(true);
                model.a(calendarManager.getCurYear(), calendarManager.getCurMonth());
            } else {
                calendarManager.setQuery(false);
                calendarManager.addUsableDays(items);
            }
        }
    }

    /**
     * Sets isStreamPending so the next 2045 message also calls model.p(). Then view.a gets 1 and
     * the stream status string, and model.a gets the date and true.
     */
    public void startStream(String date) {
        isStreamPending = true;
        view.a(1, CameraResources.StringRes.ipc_status_stream);
        model.a(date, true);
    }

    public void toggleMute() {
        model.toggleMute();
    }

    /**
     * When model.e() returns true the call goes to wakeCamera; when it returns false it goes
     * straight to enterPlayback.
     */
    public void toggleAwake() {
        if (model.e()) {
            wakeCamera();
        } else {
            enterPlayback();
        }
    }

    /**
     * For a shared device (model.isShare() true), the view gets the permission error with 2 and
     * model.a(false) is skipped.
     */
    public void wakeCamera() {
        if (model.isShare()) {
            view.c(CameraResources.StringRes.ipc_errmsg_awaken_without_permission, 2);
        } else {
            view.a(1, CameraResources.StringRes.ipc_status_awake);
            model.a(false);
        }
    }

    /**
     * PLAYBACK is passed to model.a before model.onResume. This method also sets isUserPaused, so
     * speed results stay ignored until resumePlayback. Offline it ends at view.a(); online with
     * model.e() true, view.b gets the sleep tip and open-camera strings; online otherwise it
     * continues to handleSdcardStatus.
     */
    public void enterPlayback() {
        isUserPaused = true;
        model.a(ICameraP2P.PLAYMODE.PLAYBACK);
        model.onResume();
        if (model.inOnline()) {
            if (model.e()) {
                view.b(CameraResources.StringRes.ipc_errmsg_device_sleep_tip, CameraResources.StringRes.ipc_panel_open_camera);
            } else {
                handleSdcardStatus();
            }
        } else {
            view.a();
        }
    }

    /**
     * Branches on the int from model.o(). The value 1 streams or reconnects depending on
     * model.isConnect(); 4, 5 and 2 only call view methods; any other value does nothing.
     * handleP2pConnect also reaches this method after a successful connection.
     */
    private void handleSdcardStatus() {
        int status = model.o();
        if (1 == status) {
            if (!model.isConnect()) {
                view.a(CameraResources.StringRes.ipc_errmsg_stream_connectfail);
                reconnect();
            } else {
                view.a(1, CameraResources.StringRes.ipc_status_stream);
                TimePieceBean bean = model.u();
                // A current piece from model.u() is reused only when model.y() is also true;
                // otherwise model.a is called with model.s() and true.
                if (bean != null && model.y()) {
                    model.a(bean);
                    playCurrentSegment();
                } else {
                    model.a(model.s(), true);
                }
            }
        } else if (4 == status) {
            view.b(CameraResources.StringRes.ipc_status_sdcard_format);
        } else if (5 == status) {
            view.g();
        } else if (2 == status) {
            view.b(CameraResources.StringRes.ipc_status_nosdcard);
            view.k();
        }
    }

    /**
     * model.l() runs first when model.g() is true. If model.t() is false, 0 goes to model.a and
     * getPlayMode() is re-applied through model.b; if it is true, 1 goes to model.a. model.f() and
     * model.onPause() follow, and a set recording flag adds stopStream.
     */
    public void pausePlayback() {
        isUserPaused = true;
        if (model.g()) {
            model.l();
        }
        if (!model.t()) {
            model.a(0);
            model.b(this.getPlayMode());
        } else {
            model.a(1);
        }
        model.f();
        model.onPause();
        if (isRecording) {
            stopStream();
        }
    }

    public void releaseModel() {
        model.m();
    }

    /**
     * Builds a year-month key and hands the whole cached map to the calendar, with querying off,
     * only when that key holds a non-empty list. A null or empty map, a missing key or an empty
     * list all pass year and month to model.a instead.
     */
    private void loadMonth(int year, int month) {
        Map<String, List<String>> items = model.n();
        String str = String.valueOf(year);
        // The month is zero-padded to two digits: month 7 gives the year digits followed by 07,
        // and month 11 gives the year digits followed by 11.
        if (month < 10) {
            str = str + "0" + String.valueOf(month);
        } else {
            str = str + String.valueOf(month);
        }
        if (items == null || items.size() == 0) {
            model.a(year, month);
        } else {
            List<String> list = items.get(str);
            if (list != null) {
                if (list.size() != 0) {
                    calendarManager.setQuery(false);
                    calendarManager.addUsableDays(items);
                    return;
                }
            }
            model.a(year, month);
        }
    }

    /**
     * The two listener fields are field initializers, so they exist when registered here. They
     * touch calendarManager, view and model only when fired, after this constructor has set those
     * fields. mHandler from BasePresenter is handed to the model.
     */
    public CameraPlaybackPresenter(Context context, String devID, ICameraPlaybackView view) {
        super(context);
        this.context = context;
        this.view = view;
        this.model = new CameraPlaybackModel(context, mHandler, devID);
        calendarManager = new CalendarManager(context);
        calendarManager.resetSelectCurrentDay();
        calendarManager.setOnChooseListener(dayChooseListener);
        calendarManager.setOnCalenderShiftListener(calendarListener);
    }

    /**
     * Only ORIENTATION_PORTRAIT counts as portrait; landscape and undefined orientations both set
     * isPortrait to false, and view.f receives the result either way.
     */
    public void updateOrientation(Configuration configuration) {
        this.isPortrait = configuration.orientation == Configuration.ORIENTATION_PORTRAIT;
        view.f(isPortrait);
    }

    /**
     * A model.h() value of 1 calls model.q() and 2 calls model.r(); any other value does nothing.
     * The 2026 case in handleMessage uses the same value 1 to pass true to view.d.
     */
    public void togglePlayState() {
        if (model.h() == 1) {
            model.q();
        } else if (model.h() == 2) {
            model.r();
        }
    }

    /**
     * view.a gets the stream status before the connection check, so a disconnected device gets
     * both that status and the failure string. A null piece is ignored only once connected.
     */
    public void playSegment(TimePieceBean pieceBean) {
        view.a(1, CameraResources.StringRes.ipc_status_stream);
        if (!model.isConnect()) {
            L.d("CameraPlaybackPanelPresenter", "p2p connect failure");
            view.a(CameraResources.StringRes.ipc_errmsg_stream_connectfail);
        } else {
            if (pieceBean == null) return;
            view.b(false);
            model.b(pieceBean);
        }
    }

    /**
     * Removes pending 2096 messages, which handleMessage turns into dismissPanel, so this cancels
     * a dismissal queued by scheduleDelayedPlay.
     */
    public void cancelDelayedPlay() {
        mHandler.removeMessages(2096);
    }

    private void dismissPanel() {
        view.b();
    }

    /**
     * Queues 2096 after delay milliseconds; handleMessage turns it into a dismissPanel call.
     */
    public void scheduleDelayedPlay(long delay) {
        mHandler.sendEmptyMessageDelayed(2096, delay);
    }

    /**
     * Passes 1 and the connecting string to view.a, then calls model.c(). handleSdcardStatus uses
     * it when not connected, and handleSleepResult uses it when the sleep flag is false.
     */
    public void reconnect() {
        view.a(1, CameraResources.StringRes.ipc_errmsg_stream_connect);
        model.c();
    }


    public void stopStream() {
        model.d();
    }

    /**
     * Returns true only when model.g() is true, after building a dialog with DialogUtil.a and
     * showing it; queryUsableDays then skips its work. BUTTON_POSITIVE calls model.l() and any
     * other button calls view.f(). Otherwise it returns false with no UI.
     */
    public boolean showShiftDialog() {
        if (model.g()) {
            DialogUtil.a(context, context.getString(CameraResources.StringRes.point_out), context.getString(CameraResources.StringRes.pps_video_shift_tip),
                    context.getString(CameraResources.StringRes.Confirm), context.getString(CameraResources.StringRes.cancel), "", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                model.l();
                            } else {
                                view.f();
                            }
                        }
                    }).show();
            return true;
        }
        return false;
    }

    /**
     * Runs model.onDestroy first, then model.x() only when the recording flag is set.
     * removeCallbacksAndMessages(null) then drops every queued message for mHandler, including
     * delayed 1025 polls and 2096 dismissals, before the base cleanup.
     */
    @Override
    public void onDestroy() {
        model.onDestroy();
        if (isRecording) model.x();
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public int getSdkProviderType() {
        return model.getSdkProvider();
    }

    public void applyDpValue(Object o) {
        model.a(o);
    }

    public String getSelectedDayString() {
        return calendarManager.getChooseDayString2();
    }

    /**
     * Only in landscape, and only while model.g() is false, view.a receives the negation of
     * view.e().
     */
    public void toggleLandscapeControls() {
        if (!isPortrait) {
            if (!model.g())
                view.a(!view.e());
        }
    }

    public ICameraP2P.PLAYMODE getPlayMode() {
        return model.v();
    }

    public boolean isPortraitMode() {
        return isPortrait;
    }

    /**
     * handleDayLoaded calls this when model.j() is -1, in place of playCurrentSegment.
     */
    private void closeStream() {
        model.i();
    }

    /**
     * Clears isUserPaused so handleSpeedResult forwards results again, then passes getPlayMode()
     * to model.b.
     */
    public void resumePlayback() {
        isUserPaused = false;
        model.b(getPlayMode());
    }

    /**
     * Proceeds only when PermissionUtil.checkPermission returns true for WRITE_EXTERNAL_STORAGE
     * with request code 10. The path comes from MediaPathUtil and the model's storage dir, and
     * view.c() runs before model.b(path).
     */
    public void takeSnapshot() {
        if(PermissionUtil.checkPermission(context,Manifest.permission.WRITE_EXTERNAL_STORAGE,10,CameraResources.StringRes.pps_open_storage)){
            String path = MediaPathUtil.getSnapshotPath(model.getStorageDir());
            view.c();
            model.b(path);
        }
    }

    /**
     * Uses the same permission gate as takeSnapshot. When model.g() is true it calls model.l();
     * when false it passes a record path and a file name to model.a, the name being
     * System.currentTimeMillis() as a decimal string.
     */
    public void toggleRecording() {
        if(PermissionUtil.checkPermission(context,Manifest.permission.WRITE_EXTERNAL_STORAGE,10,CameraResources.StringRes.pps_open_storage)){
            if (model.g()) {
                model.l();
            } else {
                String path = MediaPathUtil.getRecordPath(model.getStorageDir());
                String fileName = String.valueOf(System.currentTimeMillis());
                model.a(path, fileName);
            }
        }
    }

    /**
     * Each code is routed to its handler, and then every message, listed or not, also goes to
     * super.handleMessage, whose result is returned.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 2053:
                handlePlaybackResult(msg);
                break;
            case 2096:
                dismissPanel();
                break;
            case 2045:
                handleDayLoaded(msg);
                break;
            case 2046:
                handleNoRecords(msg);
                break;
            case 2099:
                handleStreamRetry(msg);
                break;
            // 1025 is the poll step that handleFormatProgress and the 2063 case re-post with a
            // delay; each poll calls model.k().
            case 1025:
                model.k();
                break;
            case 2062:
                handleFormatProgress(msg);
                break;
            case 2063:
                // arg1 == 1 carries a message to show, otherwise poll the format progress again
                if (msg.arg1 == 1) {
                    ToastUtil2.showToast(context, (String) msg.obj);
                } else {
                    mHandler.sendEmptyMessageDelayed(1025, 1000);
                }
                break;
            case 2040:
                handleVideoEnd(msg);
                break;
            case 2080:
                handlePlayTick(msg);
                break;
            case 2035:
                refreshUsableDays();
                break;
            case 2025:
                handleTimeListLoaded(msg);
                break;
            case 2017:
                handleScreenshotResult(msg);
                break;
            case 2018:
                handleRecordFail();
                break;
            case 2026:
                if (model.h() != 1)
                    view.d(false);
                else view.d(true);
                break;
            case 2019:
                handleRecordStopped();
                break;
            case 2020:
                handleVideoRecordResult(msg);
                break;
            case 2033:
                handleP2pConnect(msg);
                break;
            case 2090:
                handleIntUpdate(msg);
                break;
            case 2082:
                handleSleepResult(msg);
                break;
            case 2024:
                handleSpeedResult(msg);
                break;
        }
        return super.handleMessage(msg);
    }

    /**
     * arg1 0 leads to model.b() through startSegmentPlay; any other code passes the connect
     * failure string to view.a.
     */
    private void handlePlaybackResult(Message msg) {
        int code = msg.arg1;
        if (code == 0) {
            startSegmentPlay();
        } else {
            view.a(CameraResources.StringRes.ipc_errmsg_stream_connectfail);
        }
    }

    private void startSegmentPlay() {
        if (model != null) {
            model.b();
        }
    }

    /**
     * arg1 0 calls model.c() again; any other value passes the failure and retry strings to
     * view.b, with no automatic retry.
     */
    private void handleStreamRetry(Message msg) {
        if (model != null) {
            if (msg.arg1 == 0) {
                model.c();
            } else {
                view.b(CameraResources.StringRes.ipc_errmsg_stream_connectfail, CameraResources.StringRes.ipc_panel_monitor_retry);
            }
        }

    }

    /**
     * obj is read through String.valueOf and Integer.parseInt, so it may arrive as text or as a
     * number. The first report only creates the progress view and sets it up with a(), a(title)
     * and c(). Later reports between 0 and 100 pass the value and 150L to a.
     */
    private void handleFormatProgress(Message msg) {
        if (msg.arg1 == 0) {
            int val = Integer.parseInt(String.valueOf(msg.obj));
            if (progressView == null) {
                progressView = new ProgressView(context);
                progressView.a();
                progressView.a(context.getString(CameraResources.StringRes.pps_formate_sd));
                progressView.c();
            } else {
                if (val >= 0 && val <= 100)
                    progressView.a(val, 150L);
            }
            // Values 0 to 99 poll again in 1000 ms; anything else calls d(), clears the field and
            // reports success. For example, 40 polls again and 100 finishes, and a first report of
            // 100 creates the view and finishes at once.
            if (val >= 0 && val < 100) {
                mHandler.sendEmptyMessageDelayed(1025, 1000);
            } else {
                progressView.d();
                progressView = null;
                ToastUtil2.showToast(context, CameraResources.StringRes.pps_format_succeed);
                view.a(4, CameraResources.StringRes.pps_format_succeed);
            }
        } else {
            mHandler.sendEmptyMessageDelayed(1025, 6000);
        }
    }

    private void handleVideoEnd(Message msg) {
        if (model.g())
            model.l();
        view.a(4, CameraResources.StringRes.ipc_video_end);
        view.d(false);
        view.e(false);
    }

    /**
     * Works only while model.w() is true. obj is a Long position; view.a receives it times 1000
     * (75 becomes 75000), while the current piece compares and stores the unscaled value.
     */
    private void handlePlayTick(Message msg) {
        if (!model.w()) return;

        long curPos = (Long) msg.obj;
        view.a(curPos * 1000);
        TimePieceBean pieceBean = model.u();
        if (pieceBean == null) return;
        // At or past the piece's end time, the int from model.f_() decides the next step. A value
        // of -1 passes the end string to view.a; an index equal to the list size, or a null or
        // empty list, returns silently; any other index plays that piece from its start through
        // model.b. With three pieces, index 2 plays the third and index 3 does nothing.
        if (curPos >= pieceBean.getEndTime()) {
            int index = model.f_();
            if (index != -1) {
                List<TimePieceBean> timePieceBeans = model.a(model.s());
                if (timePieceBeans == null || timePieceBeans.size() == 0) return;
                if (index == timePieceBeans.size()) return;
                TimePieceBean bean = timePieceBeans.get(index);
                bean.setPlayTime(bean.getStartTime());
                model.b(bean);
            } else {
                view.a(4, CameraResources.StringRes.ipc_video_end);
            }
        } else {
            pieceBean.setPlayTime((int)curPos);
        }
    }

    /**
     * Unlike queryUsableDays, this passes the map from model.n() to addUsableDays without checking
     * whether it is empty.
     */
    private void refreshUsableDays() {
        Map<String, List<String>> items = model.n();
        if (calendarManager != null) {
            calendarManager.setQuery(false);
            calendarManager.addUsableDays(items);
        }
    }

    /**
     * Both outcomes call hideLoading and view.c(false) first. On arg1 0, view.d gets true only
     * when model.h() is 1, and view.a gets the piece list with the current piece's start in
     * milliseconds, returning early if either is null. Otherwise model.l() runs when model.g() is
     * true, and then the failure string goes to view.a.
     */
    private void handleTimeListLoaded(Message msg) {
        view.hideLoading();
        view.c(false);
        if (msg.arg1 == 0) {
            view.h();
            boolean enable = model.h() == 1;
            view.d(enable);

            List<TimePieceBean> timePieceBeans = model.a(model.s());
            TimePieceBean bean = model.u();
            if (timePieceBeans == null || bean == null) return;
            view.a(model.a(model.s()), bean.getStartTimeInMillisecond());
        } else {
            if (model.g())
                model.l();
            view.a(CameraResources.StringRes.ipc_status_stream_failed);
        }
    }

    /**
     * Passes getPlayMode() and model.j() to model.a; handleDayLoaded calls this only when
     * model.j() is not -1.
     */
    private void playCurrentSegment() {
        model.a(getPlayMode(), model.j());
    }

    /**
     * Clears the pending flag without calling model.p(), calls hideLoading and passes the
     * no-records string to view.b.
     */
    private void handleNoRecords(Message msg) {
        isStreamPending = false;
        view.hideLoading();
        view.b(CameraResources.StringRes.ipc_playback_no_records_today);
    }

    /**
     * A pending startStream request first calls model.p() once. With a non-empty list, the current
     * piece from model.u() is kept, or the first piece is chosen with its play time reset to its
     * start. That piece goes to model.a and view.a; then a model.j() of -1 closes the stream and
     * any other value plays the segment. A null or empty list changes nothing further.
     */
    private void handleDayLoaded(Message msg) {
        if (isStreamPending) {
            model.p();
            isStreamPending = false;
        }
        List<TimePieceBean> timePieceBeans = model.a(model.s());
        if (timePieceBeans != null && timePieceBeans.size() > 0) {
            TimePieceBean bean = model.u();
            if (bean == null) {
                bean = timePieceBeans.get(0);
                bean.setPlayTime(bean.getStartTime());
            }
            model.a(bean);
            view.a(timePieceBeans, bean.getStartTimeInMillisecond());

            if (model.j() == -1) {
                closeStream();
            } else {
                playCurrentSegment();
            }
        }
    }

    /**
     * view.j() and view.e(true) run for both outcomes. arg1 0 carries the saved file path as a
     * String in obj; other codes pass the record failure string with 1 to view.c.
     */
    private void handleVideoRecordResult(Message msg) {
        view.j();
        view.e(true);
        if (msg.arg1 == 0) {
            String recordFilePath = (String) msg.obj;
            view.d();
            view.a(recordFilePath, context.getResources().getString(CameraResources.StringRes.ipc_video_saved_tips_android));
        } else {
            view.c(CameraResources.StringRes.ipc_errmsg_record_failed, 1);
        }
    }

    /**
     * Uses the same view.j() and view.e(true) steps as a record result, with the generic fail
     * string.
     */
    private void handleRecordFail() {
        view.j();
        view.c(CameraResources.StringRes.fail, 1);
        view.e(true);
    }

    private void handleRecordStopped() {
        view.i();
        view.e(false);
    }

    /**
     * Ignored unless model.v() is PLAYBACK. A failed connection is logged, and the failure string
     * reaches view.a only when model.e() is false. Success continues to handleSdcardStatus, the
     * same step enterPlayback takes when online and model.e() is false.
     */
    private void handleP2pConnect(Message msg) {
        if (model.v() == ICameraP2P.PLAYMODE.PLAYBACK) {
            if (!model.isConnect()) {
                L.d("CameraPlaybackPanelPresenter", "p2p connect failure");
                if (!model.e()) {//休眠状态不提示
                    view.a(CameraResources.StringRes.ipc_errmsg_stream_connectfail);
                }
            } else {
                L.d("CameraPlaybackPanelPresenter", "p2p connect success");
                handleSdcardStatus();
            }

        }
    }

    /**
     * Dropped while isUserPaused is set. arg1 0 carries an Integer in obj for view.c; other codes
     * pass the fail string with 1.
     */
    private void handleSpeedResult(Message msg) {
        if (isUserPaused) return;
        if (msg.arg1 == 0) {
            int speed = (Integer) msg.obj;
            view.c(speed);
        } else {
            view.c(CameraResources.StringRes.fail, 1);
        }
    }

    /**
     * Makes the same view.c(int) update as handleSpeedResult, but without the pause check, and
     * failures are dropped.
     */
    private void handleIntUpdate(Message msg) {
        if (msg.arg1 == 0) {
            int speed = (Integer) msg.obj;
            view.c(speed);
        }
    }


    private void handleScreenshotResult(Message msg) {
        if (msg.arg1 == 0) {
            String saveImgPath = (String) msg.obj;
            view.a(saveImgPath, context.getResources().getString(CameraResources.StringRes.ipc_screenshot_saved_tips_android));
        } else {
            view.c(CameraResources.StringRes.fail, 1);
        }
    }

    /**
     * obj must be a Result whose own obj is a Boolean; a null Result or a null payload is ignored.
     * When true, the flag goes to view.c, the sleep tip goes to view.b, and model.d() is called,
     * the same step stopStream uses; when false, it reconnects.
     */
    private void handleSleepResult(Message msg) {
        Result result = (Result) msg.obj;
        if (result != null) {
            if (result.obj != null) {
                boolean sleep = (Boolean) result.obj;
                view.c(sleep);
                if (sleep) {
                    view.b(CameraResources.StringRes.ipc_errmsg_device_sleep_tip, CameraResources.StringRes.ipc_panel_open_camera);
                    model.d();
                } else {
                    reconnect();
                }
            }
        }
    }

    /**
     * This is the only writer of isRecording; the record message handlers leave it unchanged.
     */
    public void setRecording(boolean recording) {
        isRecording = recording;
    }


}
