package com.tuya.smart.ipc.cloud.panel.view;

import com.tuya.smart.camera.base.bean.TimeRangeBean;
import com.tuya.smart.camera.uiview.bean.TimePieceBean;

import java.util.List;

/** The cloud-storage panel. */
public interface ICameraCloudView {
    /** The days are ready to show. */
    void a();

    /** Clears the time line and the events. */
    void b();

    /** Shows the days with recordings. */
    void c();

    /** Ready to play from the time asked for. */
    void d();

    /** The day has no events. */
    void e();

    /** Playback paused. */
    void f();

    /** Playback going. */
    void g();

    /** Loading took too long. */
    void h();

    /** Recording started. */
    void i();

    /** Recording stopped. */
    void j();

    /** The cloud-storage service state (0 none, 1 in service, 2 expired). */
    void a(int cloudState);

    /** A status: 1 loading, 2 playing, 3 failed, 4 no data; with its text. */
    void a(int status, int textRes);

    /** The play position, milliseconds. */
    void a(long timeMillis);

    /** Whether the time line (days, events) can be picked: not while recording. */
    void a(boolean timeLineEnabled);

    void a(List<TimeRangeBean> ranges);

    void a(List<TimePieceBean> pieces, long startMillis);

    /** A saved snapshot or video, with its tip. */
    void a(String path, String tip);

    void b(boolean controlsEnabled);

    /** A message in place of the video. */
    void b(int textRes);

    /** A toast. */
    void b(int textRes, int type);

    /** The mute state: 1 muted. */
    void c(int mute);
}
