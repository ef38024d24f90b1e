package com.tuya.smart.panel.base.bean;

/** The multi-control link of a gateway's group: its id, name and whether it is on. */
public class PanelMutilGroupLinkBean {
    /**
     * The same id, name and state as GroupMutilExprBean, without its member switches.
     */
    private String id;
    private String name;
    private boolean enabled;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
}
