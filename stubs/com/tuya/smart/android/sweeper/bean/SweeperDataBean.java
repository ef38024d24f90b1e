// Stand-in for the vendor sweeper SDK's data channel message: which robot, and the cloud path of its new file.
package com.tuya.smart.android.sweeper.bean;

public class SweeperDataBean {
    public String devId;
    public String mapPath;
    public String mapType;

    public String getDevId() { return devId; }
    public void setDevId(String devId) { this.devId = devId; }
    public String getMapPath() { return mapPath; }
    public void setMapPath(String mapPath) { this.mapPath = mapPath; }
    public String getMapType() { return mapType; }
    public void setMapType(String mapType) { this.mapType = mapType; }
}
