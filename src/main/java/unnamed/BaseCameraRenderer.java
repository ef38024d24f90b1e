package unnamed;

import android.content.Context;

import java.nio.ByteBuffer;

/**
 * Renderer of a camera's video: the YUV frames are handed to it (no page of this build draws them).
 */
public class BaseCameraRenderer {
    protected Context mContext;

    public BaseCameraRenderer(Context context) {
        mContext = context;
    }

    /**
     * Does nothing with the frame; a renderer that draws overrides this.
     */
    public void updateYuvFrame(ByteBuffer y, ByteBuffer u, ByteBuffer v, int width, int height) {
    }
}
