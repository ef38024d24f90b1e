package com.tuya.smart.ipc.messagecenter.bean;

/** One class of camera alarm messages (motion, sound ...) the cloud sorts a camera's messages into. */
public class CameraMessageClassifyBean {
    private String describe;
    /**
     * The message codes of this class, in the array form that queryMessages filters by.
     */
    private String[] msgCode;

    public String getDescribe() { return describe; }
    public void setDescribe(String describe) { this.describe = describe; }
    public String[] getMsgCode() { return msgCode; }
    public void setMsgCode(String[] msgCode) { this.msgCode = msgCode; }
}
