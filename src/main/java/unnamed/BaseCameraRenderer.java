package unnamed;

import android.content.Context;

import java.nio.ByteBuffer;

/**
 * Renderer of a camera's video: holds the last YUV frame handed to it and its size.
 */
public class BaseCameraRenderer {
    protected Context mContext;
    protected ByteBuffer yBuffer, uBuffer, vBuffer;
    protected int frameWidth, frameHeight;

    public BaseCameraRenderer(Context context) {
        mContext = context;
    }

    public synchronized void updateYuvFrame(ByteBuffer y, ByteBuffer u, ByteBuffer v, int width, int height) {
        yBuffer = y;
        uBuffer = u;
        vBuffer = v;
        frameWidth = width;
        frameHeight = height;
    }

    public synchronized int getFrameWidth() {
        return frameWidth;
    }

    public synchronized int getFrameHeight() {
        return frameHeight;
    }
}
