package com.tuya.smart.panel.base.view;

import com.tuya.smart.panel.base.bean.GroupExprBean;

import java.util.List;

/** One multi-control link page: its switches, name and on/off state. */
public interface IPanelMultiFragmentView {
    void showGroups(List<GroupExprBean.GroupDetailBean> list);

    void setLinkName(String name);

    void setSwitchChecked(boolean enabled);

    /**
     * isSwitchChecked and getLinkName read back what the user set, so it can be saved.
     */
    boolean isSwitchChecked();

    String getLinkName();

    void hideLoading();

    void finishActivity();
}
