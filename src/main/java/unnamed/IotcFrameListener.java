/*
 * Feeds decoded video into the inherited renderer: each YUV frame's three plane buffers, with the
 * width and height from its frame info, go to updateYuvFrame. Session status changes and PCM audio
 * also arrive here but are ignored.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.camera.camerasdk.bean.TuyaAudioFrameInfo;
import com.tuya.smart.camera.camerasdk.bean.TuyaVideoFrameInfo;
import com.tuya.smart.camera.camerasdk.typlayer.callback.IRegistorIOTCListener;

import java.nio.ByteBuffer;

public class IotcFrameListener extends BaseCameraRenderer implements IRegistorIOTCListener {


    public IotcFrameListener(Context context) {
        super(context);
    }

    @Override
    public void receiveFrameYUVData(int i, ByteBuffer byteBuffer, ByteBuffer byteBuffer1, ByteBuffer byteBuffer2, TuyaVideoFrameInfo tuyaVideoFrameInfo, Object o) {
        updateYuvFrame(byteBuffer, byteBuffer1, byteBuffer2, tuyaVideoFrameInfo.nWidth, tuyaVideoFrameInfo.nHeight);
    }

    @Override
    public void onSessionStatusChanged(Object o, int i, int i1) {

    }

    @Override
    public void receivePCMData(int i, ByteBuffer byteBuffer, TuyaAudioFrameInfo tuyaAudioFrameInfo, Object o) {

    }
}
