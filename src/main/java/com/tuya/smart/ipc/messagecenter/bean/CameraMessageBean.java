/*
 * Holds one alarm message as plain fields with getters and setters and no checks of its own.
 * CameraMotionActivity builds each list row from dateTime and msgContent and reads delete to draw
 * a check mark.
 */
package com.tuya.smart.ipc.messagecenter.bean;

/**
 * An alarm message of a camera: when, what, its picture and video (url@key), and whether it is marked
 * for deleting.
 */
public class CameraMessageBean {
    private String id;
    private String msgCode;
    private String msgTitle;
    private String msgContent;
    /**
     * Kept apart from dateTime, which is the text the list shows.
     */
    private long time;
    private String dateTime;
    private String attachPics;
    /**
     * Videos come as an array, the pictures as a single string.
     */
    private String[] attachVideos;
    /**
     * Marked for deleting; CameraMotionActivity also draws its check mark from this flag.
     */
    private boolean delete;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getMsgCode() { return msgCode; }
    public void setMsgCode(String msgCode) { this.msgCode = msgCode; }
    public String getMsgTitle() { return msgTitle; }
    public void setMsgTitle(String msgTitle) { this.msgTitle = msgTitle; }
    public String getMsgContent() { return msgContent; }
    public void setMsgContent(String msgContent) { this.msgContent = msgContent; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public String getDateTime() { return dateTime; }
    public void setDateTime(String dateTime) { this.dateTime = dateTime; }
    public String getAttachPics() { return attachPics; }
    public void setAttachPics(String attachPics) { this.attachPics = attachPics; }
    public String[] getAttachVideos() { return attachVideos; }
    public void setAttachVideos(String[] attachVideos) { this.attachVideos = attachVideos; }
    public boolean isDelete() { return delete; }
    public void setDelete(boolean delete) { this.delete = delete; }
}
