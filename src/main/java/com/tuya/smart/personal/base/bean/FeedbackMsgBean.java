package com.tuya.smart.personal.base.bean;

/** One message of a feedback thread: type 0 is the user's, others the service's; ctime in seconds. */
public class FeedbackMsgBean {
    /**
     * In seconds, so multiply by 1000 for Java milliseconds: 60 s is 60000 ms.
     */
    private long ctime;
    /**
     * 0 marks the user's own message; any other value marks the service's.
     */
    private int type;
    private String content;

    public long getCtime() {
        return ctime;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
