/*
 * Drives the dashboard header for one Activity. load picks the home, then either asks
 * LocationModel for the weather or shows a tip, and asks GetDeviceDetailsModel for the indoor
 * values. Both models report back through mHandler, and handleMessage sends codes 1 and 2 to the
 * weather view and codes 101 and 201 to the dashboard view. The presenter also registers on the
 * SDK event bus for DashBoardEventModel and passes a family observer to the family service;
 * onDestroy reverses both and destroys the models.
 */
package unnamed;

import android.app.Activity;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.commonbiz.api.family.OnFamilyChangeExObserver2;
import com.tuya.smart.dashboard.bean.DashBoardBean;
import com.tuya.smart.dashboard.bean.WeatherBean;
import com.tuya.smart.dashboard.event.UpdateEvent;
import com.tuya.smart.dashboard.view.IDashBoardView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuyasmart.stencil.bean.home.HomeTipBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The dashboard header's presenter: for the current home, the weather at its location (or the "set location"
 * tip when it has none) and the indoor values of its sensors, from the cloud; again when the family changes.
 */
public class DashBoardViewPresenter extends BasePresenter implements UpdateEvent {

    private final Activity activity;
    private final IDashBoardView view;
    private final AbsFamilyService familyService;
    private final LocationModel locationModel;
    private final GetDeviceDetailsModel deviceDetailsModel;
    /**
     * The last home passed to load; onLocationTipClick opens that home's settings.
     */
    private long homeId;

    private final OnFamilyChangeExObserver2 familyObserver = new OnFamilyChangeExObserver2() {
        @Override
        public void a(String homeName) {
        }

        @Override
        public void a(boolean b) {
        }

        @Override
        public void a() {
        }

        @Override
        public void a(List<HomeBean> homeBeans, HomeBean homeBean) {
        }

        // The only observer callback with a body: it reloads for the home id it receives.
        @Override
        public void a(long currentHomeId, String currentHomeName) {
            load(currentHomeId);
        }

        @Override
        public void a(long homeId, String homeName, boolean isShare) {
        }
    };

    public DashBoardViewPresenter(Activity activity, IDashBoardView view) {
        this.activity = activity;
        this.view = view;
        locationModel = new LocationModel(activity, mHandler);
        deviceDetailsModel = new GetDeviceDetailsModel(activity, mHandler);
        // The lookup may find no service, so every use below checks for null.
        familyService = (AbsFamilyService) ServiceManager.getInstance().findService(AbsFamilyService.class.getName());
        if (familyService != null) {
            familyService.a(familyObserver);
        }
        // Registering makes onEventMainThread receive DashBoardEventModel posts; onDestroy
        // unregisters.
        TuyaSdk.getEventBus().register(this);
    }

    /** The values the dashboard's page now shows for the current home. */
    @Override
    public void onEventMainThread(DashBoardEventModel event) {
        view.updateDashboardView(event.getBeans());
    }

    public void loadDashboard() {
        // Without a family service the id is 0, which load treats as no home.
        load(familyService == null ? 0 : familyService.getCurrentHomeId());
    }

    /** Shows at place ownerId of the home's dashboard the value dpIdMap names ({devId: dpId}), then reloads it. */
    public void updateDeviceDetail(long homeId, int ownerId, JSONObject dpIdMap) {
        deviceDetailsModel.updateDeviceDetail(homeId, ownerId, dpIdMap);
    }

    private void load(long homeId) {
        this.homeId = homeId;
        // Id 0 skips the lookup; a missing home fails both the weather and the dashboard views and
        // requests nothing.
        HomeBean home = homeId == 0 ? null : TuyaHomeSdk.getDataInstance().getHomeBean(homeId);
        if (home == null) {
            view.onWeatherFailed();
            view.onDashboardFailed();
            return;
        }
        // A home counts as unlocated only when it has no geo name and both coordinates are exactly
        // 0; a name alone, or any non-zero coordinate, sends the weather request.
        if (TextUtils.isEmpty(home.getGeoName()) && home.getLat() == 0 && home.getLon() == 0) {
            view.showHomeTip(new HomeTipBean(isDaytime()
                    ? DashboardResources.drawable.homepage_dashboard_day : DashboardResources.drawable.homepage_dashboard_night));
        } else {
            locationModel.updateLocation(home.getLat(), home.getLon());
        }
        // The indoor values load whether the weather was requested or the tip was shown.
        deviceDetailsModel.requestDeviceDetails(String.valueOf(homeId));
    }

    private static boolean isDaytime() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Day runs from 06:00 up to 17:59 local time; for example, 18:30 picks the night image.
        return hour >= 6 && hour < 18;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                view.updateWeather((WeatherBean) ((Result) msg.obj).getObj());
                return true;
            case 2:
                view.onWeatherFailed();
                return true;
            case 101:
                // Code 101 carries the values as JSON text, which is parsed here into a
                // DashBoardBean list.
                view.updateDashboardView((ArrayList<DashBoardBean>) JSON.parseArray((String) ((Result) msg.obj).getObj(), DashBoardBean.class));
                return true;
            case 201:
                view.onDashboardFailed();
                return true;
            default:
                // Any other code is left to BasePresenter.
                return super.handleMessage(msg);
        }
    }

    /** The dashboard's page of all indoor values. */
    public void onDashboardClick() {
        UrlRouter.open(activity, "dashboard_device_info");
    }

    /** The home's settings, where its location is set. */
    public void onLocationTipClick(Activity activity) {
        RouteRequest request = UrlRouter.makeBuilder(activity, "family_setting");
        // The home id is passed as text.
        request.putString("homeId", String.valueOf(homeId));
        UrlRouter.execute(request);
    }

    @Override
    public void onDestroy() {
        // Reverses the constructor's registrations with the same null guard, then destroys both
        // models before the base class cleans up.
        if (familyService != null) {
            familyService.b(familyObserver);
        }
        TuyaSdk.getEventBus().unregister(this);
        locationModel.onDestroy();
        deviceDetailsModel.onDestroy();
        super.onDestroy();
    }
}
