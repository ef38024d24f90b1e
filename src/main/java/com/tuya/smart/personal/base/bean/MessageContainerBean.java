package com.tuya.smart.personal.base.bean;

/** One tab of the message centre: its title, its message type (the fragment's tag) and whether it holds new messages. */
public class MessageContainerBean {
    private final String title;
    /**
     * The message type of the tab's list, also used as its fragment's tag.
     */
    private final int fragmentTag;
    private final boolean hasNew;
    private final String contentDescription;
    private final String statKey;

    /**
     * Every field is final, so a changed hasNew needs a new bean.
     */
    public MessageContainerBean(String title, int fragmentTag, boolean hasNew, String contentDescription, String statKey) {
        this.title = title;
        this.fragmentTag = fragmentTag;
        this.hasNew = hasNew;
        this.contentDescription = contentDescription;
        this.statKey = statKey;
    }

    public String getTitle() { return title; }
    public int getFragmentTag() { return fragmentTag; }
    public boolean isHasNew() { return hasNew; }
    public String getContentDescription() { return contentDescription; }
    public String getStatKey() { return statKey; }
}
