// Stand-in for the vendor sweeper SDK's current-path answer: the cloud paths of a robot's map and route files.
package com.tuya.smart.android.sweeper.bean;

public class SweeperPathBean {
    public String mapPath;
    public String routePath;

    public String getMapPath() { return mapPath; }
    public void setMapPath(String mapPath) { this.mapPath = mapPath; }
    public String getRoutePath() { return routePath; }
    public void setRoutePath(String routePath) { this.routePath = routePath; }
}
