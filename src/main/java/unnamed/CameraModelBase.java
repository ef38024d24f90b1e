package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OnP2PCameraListener;
import com.tuya.smart.camera.ipccamerasdk.p2p.ICameraP2P;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.nio.ByteBuffer;

/**
 * Base of the camera players' models: the camera, its P2P player and cloud queries. While listening,
 * each frame's time goes to the presenter (2080) and a lost session is reported (2089).
 */
public abstract class CameraModelBase extends BaseModel implements OnP2PCameraListener {
    /** P2P provider of the app's cameras: the Tuya P2P player. */
    protected static final int P2P_PROVIDER = 2;

    protected ICameraP2P camera;
    protected DeviceBean device;
    protected CloudStorageBusiness cloudApi;
    /** The play mode: 0 live, 1 SD-card playback, 2 cloud playback. */
    protected int mode = 2;
    /**
     * Volatile: set by the models and read in the player's callbacks, which may run on other
     * threads.
     */
    protected volatile boolean listening;

    public CameraModelBase(Context context, String devId, SafeHandler handler) {
        super(context, handler);
        device = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        // All models of a provider share the player held by CameraP2pHolder.
        camera = CameraP2pHolder.getInstance(P2P_PROVIDER);
        cloudApi = new CloudStorageBusiness();
    }

    public String getDeviceId() {
        return device == null ? null : device.getDevId();
    }

    /** The folder the camera's snapshots and recordings go under. */
    protected String getStorageDir() {
        Context context = AppHolder.getAppContext();
        // External app storage when available, else internal.
        return (context.getExternalFilesDir(null) != null ? context.getExternalFilesDir(null) : context.getFilesDir()).getPath();
    }

    @Override
    public void onReceiveFrameYUVData(int sessionId, ByteBuffer y, ByteBuffer u, ByteBuffer v, int width, int height,
                                      int frameRate, int isKeyFrame, long timestamp, long progress, long duration, Object camera) {
        if (listening) {
            // Only while listening: the frame's timestamp as the message object, arg1 0.
            mHandler.sendMessage(MessageFactory.obtain(2080, 0, timestamp));
        }
    }

    @Override
    public void receiveFrameDataForMediaCodec(int sessionId, byte[] data, int width, int height, byte[] sps, boolean isKeyFrame, int frameRate) {
    }

    @Override
    public void onSessionStatusChanged(Object camera, int sessionId, int status) {
        // A negative status means the session is lost; reported only while listening.
        if (listening && status < 0) {
            mHandler.sendEmptyMessage(2089);
        }
    }

    @Override
    public void onDestroy() {
        // Only the cloud requests end here; subclasses remove the player's listener themselves.
        cloudApi.onDestroy();
    }
}
