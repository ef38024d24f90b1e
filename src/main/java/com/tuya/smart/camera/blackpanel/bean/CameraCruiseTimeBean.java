package com.tuya.smart.camera.blackpanel.bean;

/** The cruise time DP: start and end as "HH:mm". */
public class CameraCruiseTimeBean {
    /**
     * Both times are stored as given; nothing here checks the "HH:mm" form.
     */
    private String t_start;
    private String t_end;

    public String getT_start() { return t_start; }
    public void setT_start(String t_start) { this.t_start = t_start; }
    public String getT_end() { return t_end; }
    public void setT_end(String t_end) { this.t_end = t_end; }
}
