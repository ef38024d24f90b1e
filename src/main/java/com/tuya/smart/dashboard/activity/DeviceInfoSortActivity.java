/*
 * Shows the current home's weather, temperature unit and indoor values, and lets the user pick
 * which device gives a value or move a value to the top. onCreate wires the list, reads the
 * current family id, then asks DashBoardPresenter for the weather at the home's location and for
 * the home's details. The presenter answers through the IDeviceInfoSortView callbacks. The list
 * fills only through updateDeviceInfo, which keeps beans and the adapter's strings in the same
 * order, so a row position indexes both; chooseDevice and the long tap rely on that.
 */
package com.tuya.smart.dashboard.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.dashboard.bean.DashBoardBean;
import com.tuya.smart.dashboard.bean.UnitBean;
import com.tuya.smart.dashboard.bean.WeatherBean;
import com.tuya.smart.dashboard.view.IDeviceInfoSortView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.android.device.bean.SchemaBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity2;
import unnamed.CurrentFamily;
import unnamed.DashBoardPresenter;
import unnamed.R;
import unnamed.UnitSettings;

/**
 * The dashboard's indoor values page (route dashboard_device_info, from the Home tab's dashboard): the weather at the
 * current home, the user's temperature unit and the home's indoor values in their order. A tap on a value chooses the
 * device that gives it (among the home's devices with a value of that name); a long tap moves it to the top.
 */
public class DeviceInfoSortActivity extends BaseActivity2 implements IDeviceInfoSortView {
    private DashBoardPresenter presenter;
    private TextView weather, unit;
    private ArrayAdapter<String> values;
    /**
     * Mirror of the shown rows: entry i here is row i of values.
     */
    private final ArrayList<DashBoardBean> beans = new ArrayList<>();
    /**
     * Fixed in onCreate from CurrentFamily; chooseDevice and updateDeviceDetail both use this id.
     */
    private long homeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboard_activity_device_info);
        weather = findViewById(R.id.dashboard_info_weather);
        unit = findViewById(R.id.dashboard_info_unit);
        values = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView list = findViewById(R.id.dashboard_info_values);
        list.setAdapter(values);
        list.setOnItemClickListener((parent, view, position, id) -> chooseDevice(position));
        list.setOnItemLongClickListener((parent, view, position, id) -> {
            // Works on a copy so beans changes only through updateDeviceInfo. Example: rows A, B,
            // C and a long tap on C (position 2) give C, A, B; a long tap on row 0 keeps the
            // order.
            ArrayList<DashBoardBean> moved = new ArrayList<>(beans);
            moved.add(0, moved.remove(position));
            updateDeviceInfo(moved);
            // The new order is shown first, then saved; returning true consumes the long tap so no
            // item click follows.
            presenter.saveDashBoardBeans(moved);
            return true;
        });
        homeId = CurrentFamily.getInstance().getFamilyId();
        presenter = new DashBoardPresenter(this, this);
        // The weather is requested only when the SDK has this home cached; otherwise only the
        // details load.
        HomeBean home = TuyaHomeSdk.getDataInstance().getHomeBean(homeId);
        if (home != null) {
            presenter.updateLocation(home.getLat(), home.getLon());
        }
        presenter.requestDeviceDetails(String.valueOf(homeId));
    }

    /**
     * Builds two parallel lists, the device names for the dialog and one {devId: dpId} object per
     * match, so the dialog's index picks the matching object. A device with several DPs of that
     * name appears once per DP, and devices without product or schema data are skipped. With no
     * match the dialog shows only its title.
     */
    private void chooseDevice(final int position) {
        final List<String> names = new ArrayList<>();
        final List<JSONObject> choices = new ArrayList<>();
        for (DeviceBean device : TuyaHomeSdk.getDataInstance().getHomeDeviceList(homeId)) {
            if (device.getProductBean() == null || device.getProductBean().getSchemaInfo() == null) {
                continue;
            }
            for (SchemaBean schema : device.getProductBean().getSchemaInfo().getSchemaMap().values()) {
                // Matches the DP's schema name against the row's name by exact string equality.
                if (schema.getName().equals(beans.get(position).getName())) {
                    JSONObject dpIdMap = new JSONObject();
                    dpIdMap.put(device.getDevId(), schema.getId());
                    choices.add(dpIdMap);
                    names.add(device.getName());
                }
            }
        }
        new AlertDialog.Builder(this).setTitle(beans.get(position).getName())
                .setItems(names.toArray(new String[0]), (dialog, which) ->
                        presenter.updateDeviceDetail(homeId, position, choices.get(which)))
                .show();
    }

    @Override
    public void showWeather(WeatherBean weatherBean) {
        weather.setText(getString(R.string.dashboard_info_weather, weatherBean.getCondition(), weatherBean.getTemp()));
    }

    @Override
    public void updateDeviceInfo(ArrayList<DashBoardBean> dashBoardBeans) {
        // Replaces the beans and the row strings in one pass, keeping them index-aligned.
        beans.clear();
        beans.addAll(dashBoardBeans);
        values.clear();
        for (DashBoardBean bean : beans) {
            // A device missing from the SDK cache shows an empty device name, and a null unit
            // shows as empty.
            DeviceBean device = TuyaHomeSdk.getDataInstance().getDeviceBean(bean.getDevId());
            values.add(getString(R.string.dashboard_info_value, bean.getName(), bean.getValue(),
                    bean.getUnit() == null ? "" : bean.getUnit(), device == null ? "" : device.getName()));
        }
    }

    @Override
    public void updateUnit(UnitBean unitBean) {
        // The unit is stored app-wide before it is shown.
        UnitSettings.setTemperatureUnit(unitBean.getTempUnit());
        unit.setText(getString(R.string.dashboard_info_unit, unitBean.getTempUnit()));
    }

    @Override
    public void onUnitFailed() {
        unit.setText(R.string.dashboard_info_unit_failed);
    }

    @Override
    protected String getPageName() {
        return "DeviceInfoSortActivity";
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}
