package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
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
public class DashBoardViewPresenter implements UpdateEvent {

    private final Activity activity;
    private final IDashBoardView view;
    private final AbsFamilyService familyService;
    private final Business business = new Business();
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
        familyService = (AbsFamilyService) ServiceManager.getInstance().findService(AbsFamilyService.class.getName());
        if (familyService != null) {
            familyService.a(familyObserver);
        }
        TuyaSdk.getEventBus().register(this);
    }

    /** The values the dashboard's page now shows for the current home. */
    @Override
    public void onEventMainThread(DashBoardEventModel event) {
        view.updateDashboardView(event.getBeans());
    }

    public void loadDashboard() {
        load(familyService == null ? 0 : familyService.getCurrentHomeId());
    }

    /** Loads the dashboard of the given home (the values to show are the cloud's choice). */
    public void updateDeviceDetail(long homeId, int ownerId, JSONObject dpIdMap) {
        load(homeId);
    }

    private void load(long homeId) {
        this.homeId = homeId;
        HomeBean home = homeId == 0 ? null : TuyaHomeSdk.getDataInstance().getHomeBean(homeId);
        if (home == null) {
            view.onWeatherFailed();
            view.onDashboardFailed();
            return;
        }
        if (TextUtils.isEmpty(home.getGeoName()) && home.getLat() == 0 && home.getLon() == 0) {
            view.showHomeTip(new HomeTipBean(isDaytime()
                    ? DashboardResources.drawable.homepage_dashboard_day : DashboardResources.drawable.homepage_dashboard_night));
        } else {
            requestWeather(home);
        }
        requestIndoorValues(homeId);
    }

    private static boolean isDaytime() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return hour >= 6 && hour < 18;
    }

    private void requestWeather(HomeBean home) {
        ApiParams params = new ApiParams("tuya.m.public.weather.get", "1.0");
        params.putPostData("lat", home.getLat());
        params.putPostData("lon", home.getLon());
        business.asyncRequest(params, WeatherBean.class, new Business.ResultListener<WeatherBean>() {
            @Override
            public void onFailure(BusinessResponse response, WeatherBean result, String apiName) {
                view.onWeatherFailed();
            }

            @Override
            public void onSuccess(BusinessResponse response, WeatherBean result, String apiName) {
                view.updateWeather(result);
            }
        });
    }

    private void requestIndoorValues(final long homeId) {
        ApiParams params = new ApiParams("tuya.m.dashboard.device.get", "1.0");
        params.setGid(homeId);
        business.asyncArrayList(params, DashBoardBean.class, new Business.ResultListener<ArrayList<DashBoardBean>>() {
            @Override
            public void onFailure(BusinessResponse response, ArrayList<DashBoardBean> result, String apiName) {
                view.onDashboardFailed();
            }

            @Override
            public void onSuccess(BusinessResponse response, ArrayList<DashBoardBean> result, String apiName) {
                if (homeId == DashBoardViewPresenter.this.homeId) {
                    view.updateDashboardView(result);
                }
            }
        });
    }

    /** The dashboard's page of all indoor values. */
    public void onDashboardClick() {
        UrlRouter.open(activity, "dashboard_device_info");
    }

    /** The home's settings, where its location is set. */
    public void onLocationTipClick(Activity activity) {
        RouteRequest request = UrlRouter.makeBuilder(activity, "family_setting");
        request.putString("homeId", String.valueOf(homeId));
        UrlRouter.execute(request);
    }

    public void onDestroy() {
        if (familyService != null) {
            familyService.b(familyObserver);
        }
        TuyaSdk.getEventBus().unregister(this);
        business.onDestroy();
    }
}
