package com.tuya.smart.personal.base.bean;

import com.tuya.smart.sdk.bean.message.MessageBean;

/**
 * A row of the message list: a message (type 2 family, 3 notice, 4 one device's messages, 5 alarm)
 * or a date header (type 1), with its edit-mode state.
 */
public class MessageStatusBean {
    /**
     * MessageModel clears it for every row on entering edit mode.
     */
    private boolean checked;
    private boolean edit;
    private int type;
    /**
     * null for date headers.
     */
    private MessageBean data;
    /**
     * MessageListAdapter compares day and month as text to group alarms under headers. Both must
     * be non-null on every message it lists.
     */
    private String day;
    private String month;

    public boolean isChecked() { return checked; }
    public void setChecked(boolean checked) { this.checked = checked; }
    public boolean isEdit() { return edit; }
    public void setEdit(boolean edit) { this.edit = edit; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public MessageBean getData() { return data; }
    public void setData(MessageBean data) { this.data = data; }
    public String getDay() { return day; }
    public void setDay(String day) { this.day = day; }
    public String getMonth() { return month; }
    public void setMonth(String month) { this.month = month; }
}
