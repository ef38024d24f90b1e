package com.tuya.smart.camera.blackpanel.bean;

/**
 * The camera's report on a memory point command: the command type (1 add, 2 delete, 4 move to a point)
 * and its error (0 done; 10001 too many points, 10002 cruising, 10003 too few points left).
 */
public class CameraCloudPlatformError {
    /**
     * Left unset, type stays 0, which is none of the command types 1, 2 or 4.
     */
    private int type;
    private DataBean data;

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        /**
         * Left unset, error also stays 0, which reads as done, so check type first.
         */
        private int error;

        public int getError() { return error; }
        public void setError(int error) { this.error = error; }
    }
}
