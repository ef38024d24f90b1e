/*
 * Wraps the camera SDK's cloud video player for one device. The constructor creates the player and
 * registers a cloud device, passing the app cache directory path. The play, pause, resume, stop
 * and mute calls then forward to that player. Each SDK callback updates the shared playState and
 * reports its outcome to the model's handler as a numeric code, using 0 for success and 1 for
 * failure. Once registerP2PCameraListener has been called, frame callbacks also stream playback
 * progress to the same handler. onDestroy releases the player and nulls it, after which every
 * forwarding method returns without doing anything.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.camera.camerasdk.typlayer.callback.IRegistorIOTCListener;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OnP2PCameraListener;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationCallBack;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack;
import com.tuya.smart.camera.ipccamerasdk.msgvideo.ITYCloudVideo;
import com.tuya.smart.camera.ipccamerasdk.msgvideo.TYCloudVideoPlayer;
import com.tuya.smart.ipc.messagecenter.model.ICameraVideoPlayModel;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class CloudVideoModel extends BaseModel
        implements OnP2PCameraListener, ICameraVideoPlayModel {

    /**
     * Created in the constructor and nulled by onDestroy. Every public operation checks it for
     * null first, so calls after teardown do nothing; initCloudVideo is private and only the
     * constructor calls it, so the player is never rebuilt.
     */
    private ITYCloudVideo cloudVideo;
    /**
     * Written only by SDK callbacks and onDestroy. It stays null until the first of these runs, so
     * before that getPlayState returns null and isPlaying returns false.
     */
    private PlayState playState;

    public CloudVideoModel(Context context, String devId, SafeHandler handler) {
        super(context, handler);
        initCloudVideo(devId);
    }

    // Reports playback progress and duration (10100) with every decoded frame
    @Override
    public void onReceiveFrameYUVData(int i, ByteBuffer byteBuffer, ByteBuffer byteBuffer1, ByteBuffer byteBuffer2, int i1, int i2, int i3, int i4, long l, long l1, long l2, Object o) {
        // A fresh two-entry map is built per frame, so each message carries its own object rather
        // than one shared map that later frames overwrite.
        Map<String, Long> data = new HashMap<>(2);
        data.put("progress", l1);
        data.put("duration", l2);
        mHandler.sendMessage(MessageFactory.obtainMessage(10100, 0, data));
    }

    @Override
    public void receiveFrameDataForMediaCodec(int i, byte[] bytes, int i1, int i2, byte[] bytes1, boolean b, int i3) {

    }

    @Override
    public void onSessionStatusChanged(Object o, int i, int i1) {

    }

    @Override
    public void onDestroy() {
        // The state is reset before the null check, so it becomes idle even when the player was
        // already released.
        playState = PlayState.STATE_IDLE;
        if (cloudVideo != null) {
            // Detaches this model from frame callbacks before the player is deinitialised. Nulling
            // the field afterwards makes every later call return early.
            cloudVideo.removeOnDelegateP2PCameraListener();
            cloudVideo.deinitCloudVideo();
            cloudVideo = null;
        }
    }

    private void initCloudVideo(String devId) {
        if (cloudVideo == null) {
            cloudVideo = new TYCloudVideoPlayer();
        }
        String path = AppHolder.getContext().getCacheDir().getPath();
        // On success the string returned by the SDK is forwarded with code 10099.
        cloudVideo.createCloudDevice(path, devId, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int i, int i1, String s) {
                mHandler.sendMessage(MessageFactory.obtainMessage(10099, 0, s));
            }

            @Override
            public void onFailure(int i, int i1, int i2) {
            }
        });
    }

    @Override
    public void generateCameraView(IRegistorIOTCListener l) {
        if (cloudVideo == null) {
            return;
        }
        cloudVideo.generateCloudCameraView(l);
    }

    @Override
    public void startPlayVideo(String devId, int playDuration, String encryptKey) {
        L.e("TYCloudVideoPlayer--", "startPlayVideo");
        if (cloudVideo == null) {
            return;
        }
        // The first callback reports whether playback started (10101) and sets PLAYING or ERROR.
        // The second sets COMPLETED on success and reports with 10104 either way. stopVideo sends
        // that same code, so a receiver cannot tell completion from stop by the code alone.
        cloudVideo.playVideo(devId, playDuration, encryptKey, new OperationCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data, Object camera) {
                playState = PlayState.STATE_PLAYING;
                mHandler.sendMessage(MessageFactory.obtainMessage(10101, 0));
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode, Object camera) {
                playState = PlayState.STATE_ERROR;
                mHandler.sendMessage(MessageFactory.obtainMessage(10101, 1));
            }
        }, new OperationCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data, Object camera) {
                playState = PlayState.STATE_COMPLETED;
                mHandler.sendMessage(MessageFactory.obtainMessage(10104, 0));
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode, Object camera) {
                mHandler.sendMessage(MessageFactory.obtainMessage(10104, 1));
            }
        });
    }

    @Override
    public void pauseVideo() {
        if (cloudVideo == null) {
            return;
        }
        // Only success moves the state to PAUSED. A failure reports 10102 with 1 and leaves
        // playState as it was.
        cloudVideo.pauseVideo(new OperationCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data, Object camera) {
                playState = PlayState.STATE_PAUSED;
                mHandler.sendMessage(MessageFactory.obtainMessage(10102, 0));
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode, Object camera) {
                mHandler.sendMessage(MessageFactory.obtainMessage(10102, 1));
            }
        });
    }

    @Override
    public void resumeVideo() {
        if (cloudVideo == null) {
            return;
        }
        // Success returns the state to PLAYING, the same value a fresh start sets, so isPlaying is
        // true again. A failure keeps the previous state.
        cloudVideo.resumeVideo(new OperationCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data, Object camera) {
                playState = PlayState.STATE_PLAYING;
                mHandler.sendMessage(MessageFactory.obtainMessage(10103, 0));
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode, Object camera) {
                mHandler.sendMessage(MessageFactory.obtainMessage(10103, 1));
            }
        });
    }

    @Override
    public void stopVideo() {
        if (cloudVideo == null) {
            return;
        }
        // Success sets STOP. A failure reports 10104 with 1 and keeps the previous state.
        cloudVideo.stopVideo(new OperationCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data, Object camera) {
                playState = PlayState.STATE_STOP;
                mHandler.sendMessage(MessageFactory.obtainMessage(10104, 0));
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode, Object camera) {
                mHandler.sendMessage(MessageFactory.obtainMessage(10104, 1));
            }
        });
    }

    @Override
    public boolean isPlaying() {
        return playState == PlayState.STATE_PLAYING;
    }

    @Override
    public PlayState getPlayState() {
        return playState;
    }

    @Override
    public void unmute() {
        setMute(0);
    }

    @Override
    public void mute() {
        setMute(1);
    }

    @Override
    public void registerP2PCameraListener() {
        // Registers this model for the SDK's P2P callbacks, which is what makes
        // onReceiveFrameYUVData send progress. It does nothing once the player has been released.
        if (null != cloudVideo) {
            cloudVideo.registorOnP2PCameraListener(this);
        }
    }

    /**
     * Takes 1 to mute and 0 to unmute, as mute and unmute pass. The result goes out as 10105, with
     * the SDK's data string attached on success. playState is not touched.
     */
    private void setMute(int muteState) {
        if (cloudVideo == null) {
            return;
        }
        cloudVideo.setCloudVideoMute(muteState, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                mHandler.sendMessage(MessageFactory.obtainMessage(10105, 0, data));
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                mHandler.sendMessage(MessageFactory.obtainMessage(10105, 1));
            }
        });
    }

    /**
     * STATE_IDLE is set only by onDestroy; every other value is set from a playback callback.
     */
    public enum PlayState {
        STATE_PLAYING,
        STATE_PAUSED,
        STATE_STOP,
        STATE_ERROR,
        STATE_COMPLETED,
        STATE_IDLE
    }
}
