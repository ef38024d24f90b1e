package com.tuya.smart.camera.blackpanel.model;

import com.tuya.smart.camera.ipccamerasdk.p2p.ICameraP2P;
import com.tuya.smart.camera.uiview.bean.TimePieceBean;

import java.util.List;
import java.util.Map;

/**
 * SD-card playback of one camera. Days are "yyyyMMdd"; months "yyyyMM". Answers reach the presenter:
 * 2033 session opened, 2035 month's days, 2045/2046 day's recordings (some/none), 2025 playback started (arg1 0 ok),
 * 2026 play state, 2040 end, 2080 play position, 2017 snapshot, 2019/2018 recording started/failed, 2020 recording saved,
 * 2082 sleep state, 2062 format progress, 2024 mute state.
 */
public interface INewUICameraPalybackModel {
    boolean isInitCamera();

    boolean inOnline();

    boolean isShare();

    boolean isConnect();

    String getDevId();

    String getStorageDir();

    int getSdkProvider();

    void onResume();

    void onPause();

    void onDestroy();

    /** Days with recordings by month. */
    Map<String, List<String>> n();

    /** Loads a month's days with recordings. */
    void a(int year, int month);

    /** Loads a day's recordings and makes it the current day. */
    void a(String day, boolean play);

    /** The recordings of a day. */
    List<TimePieceBean> a(String day);

    /** The current day (today at first). */
    String s();

    /** Whether the current day's recordings are loaded. */
    boolean y();

    TimePieceBean u();

    /**
     * One of many overloads of a. A boxed Integer or Boolean argument picks a(Object), the DP
     * report, not a(int) or a(boolean), since Java prefers a match without unboxing. A bare null
     * argument does not compile, because the String, Object, TimePieceBean and PLAYMODE overloads
     * all take it.
     */
    void a(TimePieceBean piece);

    /** Forgets the current recording (a new day was chosen). */
    void p();

    /** Index of the current recording in its day, or -1. */
    int j();

    /** Index of the recording after the current one, or -1. */
    int f_();

    /** Whether the camera sleeps. */
    boolean e();

    /** Sets the sleep switch. */
    void a(boolean sleep);

    /** A DP report of the camera (JSON of dps): a sleep change is told as 2082. */
    void a(Object dps);

    /** SD card status: 1 ok, 2 none, 4 needs formatting, 5 formatting. */
    int o();

    /** Asks the format progress. */
    void k();

    ICameraP2P.PLAYMODE v();

    void a(ICameraP2P.PLAYMODE mode);

    /** Plays the recording at that index of the current day. */
    void a(ICameraP2P.PLAYMODE mode, int index);

    /** Plays the current recording. */
    void b();

    /** Plays the given recording. */
    void b(TimePieceBean piece);

    /** Play state: 0 stopped, 1 playing, 2 paused. */
    int h();

    boolean w();

    /** Whether playback is paused. */
    boolean t();

    /** What a later b(mode) does while paused: 0 resume, 1 stay paused. */
    void a(int keepPaused);

    /** Pauses a playing stream, or resumes a paused one unless it is to stay paused. */
    void b(ICameraP2P.PLAYMODE mode);

    void q();

    void r();

    /** Stops the play position reports. */
    void f();

    /** Opens the session. */
    void c();

    /** Stops playback and closes the session. */
    void d();

    /** Stops playback. */
    void i();

    /** Releases the player. */
    void m();

    boolean g();

    void a(String folder, String fileName);

    void l();

    /** Stops recording on leaving. */
    void x();

    /**
     * Another overload of b. A bare null argument is ambiguous between b(String), b(TimePieceBean)
     * and b(PLAYMODE) and does not compile.
     */
    void b(String folder);

    /** Mutes or unmutes the playback (2024 with the new state, 1 muted). */
    void toggleMute();
}
