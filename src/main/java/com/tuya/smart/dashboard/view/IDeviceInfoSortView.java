/*
 * Callbacks through which DashBoardPresenter hands the sort page its weather, ordered values and
 * unit, or reports that the unit failed; DeviceInfoSortActivity implements it.
 */
package com.tuya.smart.dashboard.view;

import com.tuya.smart.dashboard.bean.DashBoardBean;
import com.tuya.smart.dashboard.bean.UnitBean;
import com.tuya.smart.dashboard.bean.WeatherBean;

import java.util.ArrayList;

/** The dashboard's "device info sort" screen. */
public interface IDeviceInfoSortView {
    void showWeather(WeatherBean weather);

    void updateDeviceInfo(ArrayList<DashBoardBean> beans);

    void updateUnit(UnitBean unit);

    void onUnitFailed();
}
