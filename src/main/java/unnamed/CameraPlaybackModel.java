/*
 * Holds the SD-card playback state of one camera: record days by month, time pieces by day, the
 * current day and piece, play state, recording file and mute. It drives the P2P camera from
 * CameraModelBase. Each camera call carries an Answer: success updates the state and posts a
 * numbered message to mHandler with arg1 0, and failure posts the Answer's number with arg1 1.
 * Sleep, SD status and format DPs are read and set through CameraCloudPlatformPresenter's static
 * helpers. b() plays the current piece, so a piece must be set first; d() and m() stop playback
 * and disconnect.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.camera.blackpanel.model.INewUICameraPalybackModel;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack;
import com.tuya.smart.camera.ipccamerasdk.p2p.ICameraP2P;
import com.tuya.smart.camera.uiview.bean.TimePieceBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** SD-card playback of one camera over its P2P session, with its sleep and SD-card DPs. */
public class CameraPlaybackModel extends CameraModel implements INewUICameraPalybackModel {
    private final String devId;
    /**
     * Record days keyed by the year padded to four digits followed by the month padded to two.
     */
    private final Map<String, List<String>> monthDays = new HashMap<>();
    /**
     * Time pieces keyed by day in the same form as currentDay; a day is cached only after its
     * query succeeds.
     */
    private final Map<String, List<TimePieceBean>> dayPieces = new HashMap<>();
    private ICameraP2P.PLAYMODE playMode = ICameraP2P.PLAYMODE.PLAYBACK;
    private String currentDay;
    private TimePieceBean current;
    /**
     * 0 after i() or startPlayBack's second callback, 1 after a start or resume succeeds, 2 after
     * a pause succeeds.
     */
    private int playState;
    /**
     * Set by a(int); b(PLAYMODE) resumes a paused playback only while this is 0.
     */
    private int keepPaused;
    /**
     * Path of the MP4 being recorded, or null; g() reports recording from it.
     */
    private String recordFile;
    /**
     * Mute value last confirmed by the camera, starting at 1; toggleMute asks the camera for the
     * opposite value.
     */
    private int mute = 1;

    public CameraPlaybackModel(Context context, SafeHandler handler, String devId) {
        super(context, devId, handler);
        this.devId = devId;
        // Starts on today in yyyyMMdd form, the same form that a(String, boolean) parses.
        currentDay = new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.US).format(new java.util.Date());
    }

    @Override
    public boolean inOnline() {
        return device != null && device.isCloudOnline();
    }

    @Override
    public boolean isShare() {
        return device != null && Boolean.TRUE.equals(device.getIsShare());
    }

    @Override
    public boolean isConnect() {
        return camera.isConnecting();
    }

    @Override
    public String getDevId() {
        return devId;
    }

    @Override
    public String getStorageDir() {
        return super.getStorageDir();
    }

    @Override
    public int getSdkProvider() {
        return P2P_PROVIDER;
    }

    @Override
    public void onResume() {
        // P2P callbacks reach this model only between onResume and onPause. Frame messages also
        // need listening, which a play success sets.
        camera.registorOnP2PCameraListener(this);
    }

    @Override
    public void onPause() {
        camera.removeOnP2PCameraListener();
    }

    @Override
    public void onDestroy() {
        // listening is cleared first, so frame callbacks arriving before the listener is removed
        // post nothing.
        listening = false;
        camera.removeOnP2PCameraListener();
        super.onDestroy();
    }

    @Override
    public Map<String, List<String>> n() {
        return monthDays;
    }

    @Override
    public void a(final int year, final int month) {
        camera.queryRecordDaysByMonth(year, month, new Answer(2035) {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                // Only successful queries fill the map; a failure posts 2035 with arg1 1 through
                // Answer.
                monthDays.put(String.format(java.util.Locale.US, "%04d%02d", year, month), JSON.parseArray(data, String.class));
                mHandler.sendMessage(MessageFactory.obtain(2035, 0));
            }
        });
    }

    @Override
    public void a(final String day, boolean play) {
        currentDay = day;
        // The day is split by arithmetic: 12340507 gives year 1234, month 5 and day 7.
        int date = Integer.parseInt(day);
        camera.queryRecordTimeSliceByDay(date / 10000, date / 100 % 100, date % 100, new Answer(2046) {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                List<TimePieceBean> pieces = JSONArray.parseArray(data, TimePieceBean.class);
                dayPieces.put(day, pieces);
                // An empty day posts 2046 with arg1 0, the same number its failure posts with arg1
                // 1; a day with pieces posts 2045.
                mHandler.sendMessage(MessageFactory.obtain(pieces.isEmpty() ? 2046 : 2045, 0));
            }
        });
    }

    @Override
    public List<TimePieceBean> a(String day) {
        return dayPieces.get(day);
    }

    @Override
    public String s() {
        return currentDay;
    }

    @Override
    public boolean y() {
        // True once the current day's pieces are cached, even if that list is empty.
        return currentDay != null && dayPieces.containsKey(currentDay);
    }

    @Override
    public TimePieceBean u() {
        return current;
    }

    @Override
    public void a(TimePieceBean piece) {
        current = piece;
    }

    @Override
    public void p() {
        current = null;
    }

    @Override
    public int j() {
        List<TimePieceBean> pieces = a(currentDay);
        // -1 when nothing is cached or nothing is current; indexOf relies on TimePieceBean
        // equality.
        return pieces == null || current == null ? -1 : pieces.indexOf(current);
    }

    @Override
    public int f_() {
        List<TimePieceBean> pieces = a(currentDay);
        int index = j();
        // With 3 pieces, index 1 gives 2, and index 2 gives -1 because it is the last piece.
        return index == -1 || index + 1 >= pieces.size() ? -1 : index + 1;
    }

    @Override
    public boolean e() {
        String id = CameraCloudPlatformPresenter.dpId(devId, "basic_private");
        return id != null && Boolean.TRUE.equals(TuyaHomeSdk.getDataInstance().getDp(devId, id));
    }

    @Override
    public void a(final boolean sleep) {
        CameraCloudPlatformPresenter.publish(devId, "basic_private", sleep, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                // Failure sends the previous value (!sleep) with arg1 1; success sends the new
                // value with arg1 0.
                mHandler.sendMessage(MessageFactory.obtain(2082, 1, new Result<>(!sleep)));
            }

            @Override
            public void onSuccess() {
                mHandler.sendMessage(MessageFactory.obtain(2082, 0, new Result<>(sleep)));
            }
        });
    }

    @Override
    public void a(Object dps) {
        String id = CameraCloudPlatformPresenter.dpId(devId, "basic_private");
        // Reports are parsed from their string form; only a report that holds the basic_private id
        // posts 2082.
        JSONObject json = JSON.parseObject(String.valueOf(dps));
        if (id != null && json.containsKey(id)) {
            mHandler.sendMessage(MessageFactory.obtain(2082, 0, new Result<>(json.getBooleanValue(id))));
        }
    }

    @Override
    public int o() {
        String id = CameraCloudPlatformPresenter.dpId(devId, "sd_status");
        Object status = id == null ? null : TuyaHomeSdk.getDataInstance().getDp(devId, id);
        // A missing DP or a non-number value is reported as 2.
        return status instanceof Number ? ((Number) status).intValue() : 2;
    }

    @Override
    public void k() {
        String id = CameraCloudPlatformPresenter.dpId(devId, "sd_format_state");
        Object progress = id == null ? null : TuyaHomeSdk.getDataInstance().getDp(devId, id);
        // arg1 is 1 when no format progress is cached and 0 otherwise; the raw value goes along as
        // obj.
        mHandler.sendMessage(MessageFactory.obtain(2062, progress == null ? 1 : 0, progress));
    }

    @Override
    public ICameraP2P.PLAYMODE v() {
        return playMode;
    }

    @Override
    public void a(ICameraP2P.PLAYMODE mode) {
        playMode = mode;
    }

    @Override
    public void a(ICameraP2P.PLAYMODE mode, int index) {
        playMode = mode;
        // Needs the current day's pieces to be cached and index to lie within them.
        current = a(currentDay).get(index);
        // Posts 2053 with arg1 0 when the camera reports that it is connecting, and 1 otherwise.
        mHandler.sendMessage(MessageFactory.obtain(2053, isConnect() ? 0 : 1));
    }

    @Override
    public void b() {
        b(current);
    }

    @Override
    public void b(final TimePieceBean piece) {
        current = piece;
        // A piece with play time 0 starts at its start time; otherwise playback starts from the
        // stored play time, within the piece's start and end.
        int playTime = piece.getPlayTime() == 0 ? piece.getStartTime() : piece.getPlayTime();
        // The first Answer handles the start and fails as 2025; the second handles a later
        // callback, fails as 2040, and on success resets playState to 0.
        camera.startPlayBack(piece.getStartTime(), piece.getEndTime(), playTime, new Answer(2025) {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                playState = 1;
                // Frame timestamps reach the presenter only after a start or resume succeeds.
                listening = true;
                mHandler.sendMessage(MessageFactory.obtain(2025, 0));
            }
        }, new Answer(2040) {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                playState = 0;
                mHandler.sendMessage(MessageFactory.obtain(2040, 0));
            }
        });
    }

    @Override
    public int h() {
        return playState;
    }

    @Override
    public boolean w() {
        return playState == 1;
    }

    @Override
    public boolean t() {
        return playState == 2;
    }

    @Override
    public void a(int keepPaused) {
        this.keepPaused = keepPaused;
    }

    @Override
    public void b(ICameraP2P.PLAYMODE mode) {
        playMode = mode;
        // On a mode change a playing session pauses, and a paused one resumes unless keepPaused is
        // set.
        if (playState == 1) {
            q();
        } else if (playState == 2 && keepPaused == 0) {
            r();
        }
    }

    @Override
    public void q() {
        camera.pausePlayBack(new Answer(2026) {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                playState = 2;
                mHandler.sendMessage(MessageFactory.obtain(2026, 0));
            }
        });
    }

    @Override
    public void r() {
        camera.resumePlayBack(new Answer(2026) {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                playState = 1;
                listening = true;
                mHandler.sendMessage(MessageFactory.obtain(2026, 0));
            }
        });
    }

    @Override
    public void f() {
        // Stops frame messages without touching playback.
        listening = false;
    }

    @Override
    public void c() {
        camera.connect(devId, new Answer(2033) {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                mHandler.sendMessage(MessageFactory.obtain(2033, 0));
            }
        });
    }

    @Override
    public void d() {
        // Stops playback before disconnecting; Answer(0) posts nothing on failure.
        i();
        camera.disconnect(new Answer(0));
    }

    @Override
    public void i() {
        playState = 0;
        listening = false;
        camera.stopPlayBack(new Answer(0));
    }

    @Override
    public void m() {
        // Disconnects, then calls destroy on the P2P holder that the camera models share.
        d();
        CameraP2pHolder.destroy();
    }

    @Override
    public boolean g() {
        return recordFile != null;
    }

    @Override
    public void a(String folder, String fileName) {
        camera.startRecordLocalMp4(folder, fileName, new Answer(2018) {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                // Success posts 2019, while failure posts the 2018 given to Answer.
                mHandler.sendMessage(MessageFactory.obtain(2019, 0));
            }
        });
        // recordFile is set as soon as recording is requested, before the camera answers; a
        // failure clears it again in Answer.
        recordFile = folder + fileName;
    }

    @Override
    public void l() {
        // Cleared before the stop request, whatever the outcome of that request.
        recordFile = null;
        camera.stopRecordLocalMp4(new Answer(2020) {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                mHandler.sendMessage(MessageFactory.obtain(2020, 0, data));
            }
        });
    }

    @Override
    public void x() {
        if (g()) {
            l();
        }
    }

    @Override
    public void b(String folder) {
        camera.snapshot(folder, new Answer(2017) {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                mHandler.sendMessage(MessageFactory.obtain(2017, 0, data));
            }
        });
    }

    @Override
    public void toggleMute() {
        camera.setMute(playMode, mute == 1 ? 0 : 1, new Answer(2024) {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                // The camera's answer string holds the new mute value and is parsed as an int.
                mute = Integer.parseInt(data);
                mHandler.sendMessage(MessageFactory.obtain(2024, 0, mute));
            }
        });
    }

    /** A camera answer whose failure goes to the presenter as that message with arg1 1 (0: none). */
    private class Answer implements OperationDelegateCallBack {
        private final int failure;

        Answer(int failure) {
            this.failure = failure;
        }

        @Override
        public void onSuccess(int sessionId, int requestId, String data) {
        }

        @Override
        public void onFailure(int sessionId, int requestId, int errCode) {
            // A failed recording start also clears recordFile, so g() no longer reports recording.
            if (failure == 2018) {
                recordFile = null;
            }
            // Failure number 0 is used by the stop and disconnect calls, whose failures post
            // nothing.
            if (failure != 0) {
                mHandler.sendMessage(MessageFactory.obtain(failure, 1));
            }
        }
    }
}
