package com.tuya.reactnativesweeper.view.laserMap;

/** A point of a laser robot's path; skip == 1 means the robot moved there without cleaning (the line breaks). */
public class LaserPoint {
    private float x;
    private float y;
    /**
     * Read only by setPathList(points, true).
     */
    private int skip;

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public int getSkip() {
        return skip;
    }

    public void setSkip(int skip) {
        this.skip = skip;
    }
}
