// Stand-in for the camera SDK's cloud video player: a plain player with no real video. It keeps the
// play state, answers each operation on the main thread, reports the start through the P2P listener
// (progress 0) and calls the finish callback once the video's length has passed while playing.
package com.tuya.smart.camera.ipccamerasdk.msgvideo;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tuya.smart.camera.camerasdk.typlayer.callback.IRegistorIOTCListener;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OnP2PCameraListener;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationCallBack;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack;

public class TYCloudVideoPlayer implements ITYCloudVideo {
    /** Length of a message video, seconds. */
    private static final int VIDEO_SECONDS = 10;
    private static final int ERR_NO_DEVICE = -20002;

    private final Handler main = new Handler(Looper.getMainLooper());
    private String devId;
    private OnP2PCameraListener listener;
    private OperationCallBack finishCallBack;
    private boolean playing;
    private long playedMillis;
    private long resumedAt;
    private int mute = 1;

    private final Runnable finish = new Runnable() {
        @Override
        public void run() {
            playing = false;
            if (finishCallBack != null) {
                finishCallBack.onSuccess(0, 0, null, TYCloudVideoPlayer.this);
            }
        }
    };

    @Override
    public void createCloudDevice(String cachePath, final String devId, final OperationDelegateCallBack callBack) {
        this.devId = devId;
        main.post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(0, 0, devId);
            }
        });
    }

    /**
     * The view is ignored and nothing is drawn, unlike the SDK's player, which renders the video's
     * frames into it.
     */
    @Override
    public void generateCloudCameraView(IRegistorIOTCListener view) {
    }

    /**
     * videoUrl is only checked for null and encryptKey is ignored; nothing is downloaded or
     * decoded, while the SDK's player plays the video found at that URL.
     */
    @Override
    public void playVideo(String videoUrl, int startTime, String encryptKey, final OperationCallBack callBack, OperationCallBack finishCallBack) {
        if (devId == null || videoUrl == null) {
            fail(callBack);
            return;
        }
        this.finishCallBack = finishCallBack;
        playedMillis = Math.max(0, startTime) * 1000L;
        start();
        succeed(callBack, null);
        if (listener != null) {
            listener.onReceiveFrameYUVData(0, null, null, null, 0, 0, 0, 1, 0, playedMillis, VIDEO_SECONDS * 1000L, this);
        }
    }

    @Override
    public void pauseVideo(OperationCallBack callBack) {
        if (!playing) {
            fail(callBack);
            return;
        }
        main.removeCallbacks(finish);
        playedMillis += SystemClock.uptimeMillis() - resumedAt;
        playing = false;
        succeed(callBack, null);
    }

    @Override
    public void resumeVideo(OperationCallBack callBack) {
        if (playing || finishCallBack == null) {
            fail(callBack);
            return;
        }
        start();
        succeed(callBack, null);
    }

    @Override
    public void stopVideo(OperationCallBack callBack) {
        main.removeCallbacks(finish);
        playing = false;
        finishCallBack = null;
        succeed(callBack, null);
    }

    @Override
    public void setCloudVideoMute(final int mute, final OperationDelegateCallBack callBack) {
        this.mute = mute;
        main.post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(0, 0, String.valueOf(mute));
            }
        });
    }

    @Override
    public void registorOnP2PCameraListener(OnP2PCameraListener listener) {
        this.listener = listener;
    }

    @Override
    public void removeOnDelegateP2PCameraListener() {
        listener = null;
    }

    @Override
    public void deinitCloudVideo() {
        main.removeCallbacks(finish);
        playing = false;
        devId = null;
    }

    private void start() {
        playing = true;
        resumedAt = SystemClock.uptimeMillis();
        // The finish time rests on the fixed ten-second length rather than on the video's own
        // duration, which the SDK's player goes by.
        main.postDelayed(finish, Math.max(0, VIDEO_SECONDS * 1000L - playedMillis));
    }

    private void succeed(final OperationCallBack callBack, final String data) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(0, 0, data, TYCloudVideoPlayer.this);
            }
        });
    }

    private void fail(final OperationCallBack callBack) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(0, 0, ERR_NO_DEVICE, TYCloudVideoPlayer.this);
            }
        });
    }
}
