package com.tuya.smart.panel.base.bean;

/** A device's synchronous control within a group: the two values it keeps in step. */
public class DeviceSyncControlBean {
    /**
     * groupId and devId together identify the control, as IDevSyncControlModel's query and update
     * both take the pair.
     */
    private long groupId;
    private String devId;
    /**
     * value1 and value2 are the pair the model's update sends as val1 and val2.
     */
    private long value1;
    private long value2;

    public long getGroupId() { return groupId; }
    public void setGroupId(long groupId) { this.groupId = groupId; }
    public String getDevId() { return devId; }
    public void setDevId(String devId) { this.devId = devId; }
    public long getValue1() { return value1; }
    public void setValue1(long value1) { this.value1 = value1; }
    public long getValue2() { return value2; }
    public void setValue2(long value2) { this.value2 = value2; }
}
