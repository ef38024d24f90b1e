/*
 * Contract the Home tab's presenter drives. isRefreshing is the only method that returns a value;
 * every other method pushes state to the view.
 */
package com.tuya.smart.homepage.view.classic.fragment;

import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.homepage.view.bean.HomeProperty;
import com.tuya.smart.homepage.view.bean.RoomUIBean;

import java.util.List;

/** The Home tab as its presenter drives it. */
public interface IPullView {
    boolean isRefreshing();

    void showUpdateBt(boolean isShow);

    void updateToolbar(boolean showHomeFuncManager);

    void updateDashboard(boolean showDashboard);

    void updateHeadPic();

    void onFamilyUpdated();

    void updateFamilyName(String name);

    void clearUICache();

    void updateNoneDataByError();

    /**
     * The home, its rooms and its items arrive together. Each item carries a roomId, the same kind
     * of key a RoomUIBean holds.
     */
    void updateData(HomeProperty homeProperty, List<RoomUIBean> roomUIBeans, List<HomeItemUIBean> datas);

    void loadFinish();

    /**
     * Carries a reason code that the view maps to its own tip.
     */
    void showNetWorkTipView(int reasonCode);

    void hideNetWorkTipView();
}
