package com.tuya.smart.camera.blackpanel.view;

import com.tuya.smart.camera.uiview.bean.TimePieceBean;

import java.util.List;

/** The SD-card playback page. */
public interface ICameraPlaybackView {
    /** The chosen day's text. */
    void a(String day);

    /** A status over the video: type (1 loading, 4 done) and its text. */
    void a(int type, int textRes);

    /** An error over the video. */
    void a(int errorRes);

    /** The camera is offline. */
    void a();

    /** Shows or hides the controls. */
    void a(boolean show);

    /** Whether the controls show. */
    boolean e();

    /** A tip over the video with an action button. */
    void b(int textRes, int buttonRes);

    /** A tip over the video. */
    void b(int textRes);

    /** A toast of that type. */
    void c(int textRes, int type);

    /** A value the camera reported (mute state or speed). */
    void c(int value);

    /** The card is being formatted. */
    void g();

    /** No SD card. */
    void k();

    /**
     * f(boolean) and f() are different calls, as are b(boolean) and b(). An int argument picks
     * a(int errorRes), so a play position must be passed as a long to reach a(long). That method
     * and a(List, long) take ms, while TimePieceBean holds seconds.
     */
    void f(boolean portrait);

    /** The user kept recording instead of changing day. */
    void f();

    void b(boolean show);

    /** Hides the panel of recordings. */
    void b();

    /** Flashes the picture for a snapshot. */
    void c();

    void hideLoading();

    /** Whether the camera sleeps. */
    void c(boolean sleep);

    /** The video plays: status hidden. */
    void h();

    /** Whether pause/play shows playing. */
    void d(boolean playing);

    /** The day's recordings, the current one starting at that time (ms). */
    void a(List<TimePieceBean> pieces, long startMillis);

    /** The play position (ms). */
    void a(long positionMillis);

    /** Whether the recording button is enabled. */
    void e(boolean enabled);

    /** Recording stopped. */
    void j();

    /** Recording saved. */
    void d();

    /** A file saved, with its tip. */
    void a(String path, String tip);

    /** Recording started. */
    void i();
}
