/*
 * Callbacks the dashboard header's presenter calls with its results: the values list, a home tip,
 * the weather, and a failure for the weather or for the values.
 */
package com.tuya.smart.dashboard.view;

import com.tuya.smart.dashboard.bean.DashBoardBean;
import com.tuya.smart.dashboard.bean.WeatherBean;
import com.tuyasmart.stencil.bean.home.HomeTipBean;

import java.util.ArrayList;

/** The dashboard header as its presenter drives it. */
public interface IDashBoardView {
    void updateDashboardView(ArrayList<DashBoardBean> data);

    void showHomeTip(HomeTipBean homeTipBean);

    void updateWeather(WeatherBean weatherBean);

    void onWeatherFailed();

    void onDashboardFailed();
}
