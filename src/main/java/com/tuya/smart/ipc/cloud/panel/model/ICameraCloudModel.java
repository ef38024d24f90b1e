package com.tuya.smart.ipc.cloud.panel.model;

import com.tuya.smart.camera.base.bean.CloudDayBean;
import com.tuya.smart.camera.base.bean.TimeRangeBean;
import com.tuya.smart.camera.uiview.bean.TimePieceBean;

import java.util.List;

/** The cloud-storage playback of one camera. */
public interface ICameraCloudModel {
    /** Creates the cloud device and loads the days, or reports them ready (2088). */
    void c();

    /** The play mode. */
    int d();

    /** The time line of the chosen day. */
    List<TimePieceBean> e();

    /** The events of the chosen day. */
    List<TimeRangeBean> f();

    /** The chosen day. */
    CloudDayBean g();

    void a(CloudDayBean day);

    /** Loads the events of a day (2073). */
    void b(CloudDayBean day);

    /** Loads the time line between two times (2074) and configures its data tags (2075). */
    void a(String dateStart, String dateEnd);

    /** The piece being played. */
    TimePieceBean h();

    /** The days with recordings. */
    List<CloudDayBean> i();

    /** Gives the player its view. */
    void a(Object view);

    /** Plays from a time to the end of its day (2076, end 2079). */
    void a(int dateStart, int dateEnd, boolean isEvent);

    /** Resumes (2078). */
    void j();

    /** Pauses (2077). */
    void a(boolean pause);

    /** Stops (2079). */
    void k();

    /** Starts recording (2019 / 2018). */
    void l();

    /** Stops recording (2020). */
    void m();

    /** Play state: -1 failed, 0 idle, 2 data tags configured, 3 playing, 4 paused, 5 stopped. */
    int n();

    boolean o();

    boolean p();

    /** Starts listening to the player. */
    void q();

    /** Snapshot (2017). */
    void r();

    /** Toggles mute (2024). */
    void s();

    /** Mutes. */
    void t();

    /** Restores the mute state. */
    void u();

    /** Stops listening to the player. */
    void v();

    /** Clears the cached data. */
    void w();

    /** The purchase page (2092). */
    void x();

    void onDestroy();
}
