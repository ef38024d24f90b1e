package com.tuya.smart.uispecs.component.dialog.bean;

import java.util.Map;

/** An on/off page: the state, the state it opened with, and the text shown for each state. */
public class ContentTypeSwitchBean extends AbsContentTypeViewBean {
    private boolean chooseStatus;
    private final boolean first;
    private Map<Boolean, String> switchStatus;

    /**
     * The map gives the label for true and for false. first keeps the opening state, while
     * setChooseStatus changes only chooseStatus.
     */
    public ContentTypeSwitchBean(boolean chooseStatus, Map<Boolean, String> switchStatus) {
        this.chooseStatus = chooseStatus;
        this.first = chooseStatus;
        this.switchStatus = switchStatus;
    }

    public boolean isChooseStatus() { return chooseStatus; }
    public void setChooseStatus(boolean chooseStatus) { this.chooseStatus = chooseStatus; }
    public boolean getFirst() { return first; }
    public Map<Boolean, String> getSwitchStatus() { return switchStatus; }
}
