/*
 * Plays one alarm message's video through CloudVideoModel, which reports back as Handler messages
 * to handleMessage. Playback does not start in onCreate: the model gets the handler and registers
 * its listener, and play waits for message 10099, which then reads playUrl, playDuration and
 * encryptKey from the Intent. The status text shows each state and also serves as the pause and
 * resume control.
 */
package com.tuya.smart.ipc.messagecenter.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.ipc.messagecenter.model.ICameraVideoPlayModel;

import unnamed.BaseActivity2;
import unnamed.CloudVideoModel;
import unnamed.R;

/**
 * Plays the video of an alarm message; a tap pauses or resumes it.
 */
public class CameraVideoPlayerActivity extends BaseActivity2 implements Handler.Callback {
    private ICameraVideoPlayModel model;
    private SafeHandler handler;
    private TextView statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_video_player);
        statusText = (TextView) findViewById(R.id.camera_video_status);
        statusText.setText(R.string.ipc_status_stream);
        statusText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap in any state other than playing or paused does nothing.
                if (model.isPlaying()) {
                    model.pauseVideo();
                } else if (model.getPlayState() == CloudVideoModel.PlayState.STATE_PAUSED) {
                    model.resumeVideo();
                }
            }
        });
        handler = new SafeHandler(this);
        model = new CloudVideoModel(this, getIntent().getStringExtra("extra_camera_uuid"), handler);
        model.registerP2PCameraListener();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 10099:
                // playDuration falls back to 0 when the extra is missing.
                model.startPlayVideo(getIntent().getStringExtra("playUrl"), getIntent().getIntExtra("playDuration", 0),
                        getIntent().getStringExtra("encryptKey"));
                break;
            case 10101:
            case 10103:
                // For these two messages arg1 0 counts as success and any other value as failure.
                statusText.setText(msg.arg1 == 0 ? R.string.ipc_video_playing : R.string.ipc_status_stream_failed);
                break;
            case 10102:
                // A pause reply with a nonzero arg1 leaves the text unchanged.
                if (msg.arg1 == 0) {
                    statusText.setText(R.string.ipc_video_paused);
                }
                break;
            case 10104:
                statusText.setText(R.string.ipc_video_end);
                break;
            default:
                break;
        }
        // Every message counts as handled.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The model is released after super.onDestroy, and the handler is destroyed last.
        model.onDestroy();
        handler.destroy();
    }

    @Override
    protected String getPageName() {
        return "CameraVideoPlayerActivity";
    }
}
