/*
 * Plain holder for one feedback thread's list row; dateTime is kept as a ready-to-show string and
 * is never parsed here.
 */
package com.tuya.smart.personal.base.bean;

/** One feedback thread of the list: title, last content and its time. */
public class FeedbackTalkBean {
    private String title;
    private String content;
    private String dateTime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }
}
