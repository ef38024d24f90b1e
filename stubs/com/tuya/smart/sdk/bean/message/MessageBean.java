// Stand-in for the vendor SDK's message bean: one message of the account's message center.
package com.tuya.smart.sdk.bean.message;

public class MessageBean {
    public String id;
    public String msgType;
    public String msgSrcId;
    public String msgContent;
    public String msgTypeContent;
    public String icon;
    public long time;
    public String dateTime;
    public String actionURL;
    public int alarmType;
    public String attachPics;
    public boolean hasNotRead;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getMsgType() { return msgType; }
    public void setMsgType(String msgType) { this.msgType = msgType; }
    public String getMsgSrcId() { return msgSrcId; }
    public void setMsgSrcId(String msgSrcId) { this.msgSrcId = msgSrcId; }
    public String getMsgContent() { return msgContent; }
    public void setMsgContent(String msgContent) { this.msgContent = msgContent; }
    public String getMsgTypeContent() { return msgTypeContent; }
    public void setMsgTypeContent(String msgTypeContent) { this.msgTypeContent = msgTypeContent; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public String getDateTime() { return dateTime; }
    public void setDateTime(String dateTime) { this.dateTime = dateTime; }
    public String getActionURL() { return actionURL; }
    public void setActionURL(String actionURL) { this.actionURL = actionURL; }
    /** 1 urgent, 2 normal, 0 none. */
    public int getAlarmType() { return alarmType; }
    public void setAlarmType(int alarmType) { this.alarmType = alarmType; }
    /** The first attachment: a picture url, "url@key" for an encrypted picture, or "video;cover". */
    public String getAttachPics() { return attachPics; }
    public void setAttachPics(String attachPics) { this.attachPics = attachPics; }
    public boolean isHasNotRead() { return hasNotRead; }
    public void setHasNotRead(boolean hasNotRead) { this.hasNotRead = hasNotRead; }
}
