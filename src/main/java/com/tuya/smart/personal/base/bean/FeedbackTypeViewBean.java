package com.tuya.smart.personal.base.bean;

/** A row of the feedback type picker: type 0 is a section title, others a type; place 1 is a row inside a section. */
public class FeedbackTypeViewBean {
    /**
     * 0 makes the row a section title; any other value is a feedback type.
     */
    private int type;
    /**
     * 1 marks a row inside a section.
     */
    private int place;
    private String title;
    /**
     * Accessibility text for the row.
     */
    private String contentDescription;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPlace() {
        return place;
    }

    public void setPlace(int place) {
        this.place = place;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContentDescription() {
        return contentDescription;
    }

    public void setContentDescription(String contentDescription) {
        this.contentDescription = contentDescription;
    }
}
