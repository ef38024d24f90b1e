package com.tuya.smart.sharedevice.view;

import com.tuya.smart.home.sdk.bean.SharedUserInfoBean;

import java.util.ArrayList;

/** The "shared by me" page: the users the account shares devices with. */
public interface ISharedSentView {
    void hideRefreshing();

    void showSharedUsers(ArrayList<SharedUserInfoBean> sharedList);

    void updateEmptyState();
}
