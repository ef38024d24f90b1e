package com.tuya.smart.personal.base.bean;

/** A message group: the messages of one source, and how many of them are unread. */
public class GroupBean {
    private String groupId;
    /**
     * The source whose messages make up the group.
     */
    private String msgSrcId;
    /**
     * 0 when never set.
     */
    private int unreadCount;

    public String getGroupId() { return groupId; }
    public void setGroupId(String groupId) { this.groupId = groupId; }
    public String getMsgSrcId() { return msgSrcId; }
    public void setMsgSrcId(String msgSrcId) { this.msgSrcId = msgSrcId; }
    public int getUnreadCount() { return unreadCount; }
    public void setUnreadCount(int unreadCount) { this.unreadCount = unreadCount; }
}
