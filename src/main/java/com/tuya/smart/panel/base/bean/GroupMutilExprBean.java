/*
 * Plain bean for a multi-control link, holding its id, name, enabled flag and member switches.
 */
package com.tuya.smart.panel.base.bean;

import java.util.List;

/** A multi-control link with its member switches. */
public class GroupMutilExprBean {
    private String id;
    private String name;
    private boolean enabled;
    /**
     * Uses the same element type that PanelDeviceSwitvhAdapter lists; it is null until set, and
     * the adapter's setData treats null as an empty list.
     */
    private List<GroupExprBean.GroupDetailBean> groupDetail;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public List<GroupExprBean.GroupDetailBean> getGroupDetail() { return groupDetail; }
    public void setGroupDetail(List<GroupExprBean.GroupDetailBean> groupDetail) { this.groupDetail = groupDetail; }
}
