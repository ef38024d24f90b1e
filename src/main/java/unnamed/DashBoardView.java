/*
 * Builds and drives the dashboard header: a weather or welcome-tip area, plus a flow-laid-out list
 * of at most three device readings backed by DashBoardViewPresenter. createView inflates the
 * layout, creates the presenter and then calls initViews, which starts loading; the presenter
 * answers through the IDashBoardView callbacks. The layout is animated visible only once both
 * weather and device data have arrived, tracked in static flags shared by every instance.
 * refreshDashboard clears both flags before requesting new device details, and either failure
 * callback hides the layout.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.dashboard.adapter.DashBoardRcyAdapter;
import com.tuya.smart.dashboard.adapter.FlowLayoutManager;
import com.tuya.smart.dashboard.bean.DashBoardBean;
import com.tuya.smart.dashboard.bean.WeatherBean;
import com.tuya.smart.dashboard.view.IDashBoardView;
import com.tuya.smart.statapi.StatService;
import com.tuyasmart.stencil.bean.home.HomeTipBean;

import java.util.ArrayList;

public class DashBoardView implements View.OnClickListener, IDashBoardView
{
    private final Activity activity;
    private View rootView;
    private RelativeLayout               recyclerContainer;
    private RecyclerView deviceRecycler;
    private TextView     welcomeText;
    private TextView     locationText;
    private DashBoardViewPresenter dashBoardPresenter;
    private RelativeLayout     dashboardLayout;
    private DashBoardRcyAdapter  dashBoardAdapter;
    /**
     * Backing list for the adapter, created in initViews; each update refills this same object and
     * hands it to the adapter again.
     */
    private ArrayList<DashBoardBean> beans = null;
    private SimpleDraweeView     dayNightImage;


    /**
     * Static, so the load state outlives any one instance. updateWeather and updateDashboardView
     * set their flag, while the failure callbacks and refreshDashboard clear it.
     */
    private static boolean isTipShown;
    private static boolean isWeatherLoaded;
    private static boolean isDashboardLoaded;


    public DashBoardView(Activity activity)
    {
        this.activity = activity;
    }

    public View createView(LayoutInflater inflater, ViewGroup container, boolean isMainActivity)
    {
        rootView = inflater.inflate(DashboardResources.layout.homepage_layout_dashboard, container, isMainActivity);
        // The presenter must exist before initViews, whose last step calls loadDashboard on it.
        initPresenter();
        initViews();
        return rootView;
    }

    @Override
    public void updateDashboardView(ArrayList<DashBoardBean> data)
    {

        // Null data returns early and leaves the current items and flags untouched.
        if(data == null){
            L.e("DashBoardManager", "updateDashboardView  beans = null");
            return;
        }

        // Readings whose value is the placeholder "--" are dropped before counting.
        ArrayList<DashBoardBean> tempBeans = new ArrayList<>();
        for(DashBoardBean bean : data){
            if(!bean.getValue().equals("--")){
                tempBeans.add(bean);
            }
        }
        beans.clear();
        // With nothing left, the adapter gets the cleared list and the method returns before
        // isDashboardLoaded is set, so visibility does not change.
        if(tempBeans.isEmpty()){
            dashBoardAdapter.setData(beans);
            return;
        }
        // Clearing the subList view removes the items from tempBeans itself; for example, five
        // readings keep indices 0 to 2.
        if(tempBeans.size() > 3){
            tempBeans.subList(3, tempBeans.size()).clear();
        }
        beans.addAll(tempBeans);

        dashBoardAdapter.setData(beans);
        isDashboardLoaded = true;
        L.i("DashBoardManager", "update dashboard\uff1a"
                + "GET_WEATHER_OK\uff1a" + isWeatherLoaded
                + "   GET_DASHBOARD_OK\uff1a" + isDashboardLoaded);
        // isDashboardLoaded is true at this point, so this step can only show the layout, and only
        // if weather is already loaded.
        if (isWeatherLoaded && isDashboardLoaded)
        {
            ViewVisibilityHelper.show(dashboardLayout);
        }
        else if (!isWeatherLoaded && !isDashboardLoaded)
        {
            ViewVisibilityHelper.hide(dashboardLayout);
        }
    }


    private void initPresenter()
    {
        dashBoardPresenter = new DashBoardViewPresenter(activity, this);
    }


    private void initViews()
    {
        dashboardLayout = (RelativeLayout) rootView.findViewById(DashboardResources.id.fl_dashboard);
        dashboardLayout.setOnClickListener(this);
        // The layout starts hidden; it is shown through the load flags, or at once by showHomeTip.
        dashboardLayout.setVisibility(View.GONE);
        welcomeText = (TextView)rootView.findViewById(DashboardResources.id.tv_welcom);
        locationText = (TextView)rootView.findViewById(DashboardResources.id.tv_set_home_location);
        locationText.setOnClickListener(this);
        deviceRecycler = (RecyclerView)rootView.findViewById(DashboardResources.id.rv_deviceinfo_dashboard);
        recyclerContainer = (RelativeLayout)rootView.findViewById(DashboardResources.id.rl_recycler);
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        flowLayoutManager.setScrollable(false);
        deviceRecycler.setLayoutManager(flowLayoutManager);
        // Adds 30 dp of spacing, converted to pixels, between the flow-laid-out items.
        deviceRecycler.addItemDecoration(new SpacingItemDecoration((int) DensityUtils.dpToPx(activity,30f)));
        beans = new ArrayList<>();
        dashBoardAdapter =  new DashBoardRcyAdapter(activity);

        // An item click goes to onDashboardClick, the same action a layout click takes when
        // isTipShown is true.
        dashBoardAdapter.setOnRecyclerViewListener(new DashBoardRcyAdapter.OnRecyclerViewListener()
        {
            @Override
            public void onItemClick(View view, int position)
            {
                dashBoardPresenter.onDashboardClick();
            }
        });

        deviceRecycler.setAdapter(dashBoardAdapter);
        dayNightImage = (SimpleDraweeView) rootView.findViewById(DashboardResources.id.iv_day_night);
        this.dashBoardPresenter.loadDashboard();
    }


    public void destroy()
    {
        this.dashBoardPresenter.onDestroy();
    }


    /**
     * Switches to the welcome-tip state: it hides the device list, shows the welcome and location
     * texts at 26 dp with an arrow drawable, and makes the layout visible at once without checking
     * the load flags.
     */
    @Override
    public void showHomeTip(HomeTipBean homeTipBean)
    {
        setTipVisible(true);
        dayNightImage.setImageResource(homeTipBean.getImageId());
        welcomeText.setText(DashboardResources.string.dashboard_welcome_home);
        locationText.setText(DashboardResources.string.dashboard_not_have_location);
        welcomeText.setVisibility(View.VISIBLE);
        locationText.setVisibility(View.VISIBLE);
        welcomeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);
        Drawable drawable;
        // Activity.getDrawable exists from API 21; older versions use the deprecated
        // Resources.getDrawable.
        if (Build.VERSION.SDK_INT >= 21)
        {
            drawable = activity.getDrawable(DashboardResources.drawable.homepage_dashboard_arrow);
        }
        else
        {
            drawable = activity.getResources().getDrawable(DashboardResources.drawable.homepage_dashboard_arrow);
        }
        locationText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        locationText.setVisibility(View.VISIBLE);
        dashboardLayout.setVisibility(View.VISIBLE);
    }


    @Override
    public void updateWeather(WeatherBean weatherBean)
    {
        // A null bean returns without touching the flags or the views.
        if(weatherBean == null)
        {
            return;
        }
        // Weather state: the device list is shown, the condition text is set at 32 dp, and the
        // location hint and its arrow are removed.
        setTipVisible(false);
        welcomeText.setText(weatherBean.getCondition());
        welcomeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 32);
        if(Build.VERSION.SDK_INT >= 21)
        {
            locationText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        else
        {
            locationText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        locationText.setVisibility(View.GONE);
        dayNightImage.setImageURI(weatherBean.getIconUrl());
        isWeatherLoaded = true;
        // isWeatherLoaded is true here, so this step only shows the layout, and only once device
        // data has loaded too.
        if (isWeatherLoaded && isDashboardLoaded)
        {
            ViewVisibilityHelper.show(dashboardLayout);
        }
        else if (!isWeatherLoaded && !isDashboardLoaded)
        {
            ViewVisibilityHelper.hide(dashboardLayout);
        }
    }

    @Override
    public void onWeatherFailed()
    {
        isWeatherLoaded = false;
        // The null check covers a failure reported before createView has run initViews.
        if (dashboardLayout != null)
        {
            ViewVisibilityHelper.hide(dashboardLayout);
        }
    }

    @Override
    public void onDashboardFailed()
    {
        isDashboardLoaded = false;
        if (dashboardLayout != null)
        {
            ViewVisibilityHelper.hide(dashboardLayout);
        }
    }

    public void refreshDashboard(long beanId, int ownerId, JSONObject dpIdMap)
    {
        // With both flags cleared, the layout is not hidden here, but it is shown again only after
        // both updateWeather and updateDashboardView run again.
        isWeatherLoaded = false;
        isDashboardLoaded = false;
        this.dashBoardPresenter.updateDeviceDetail(beanId, ownerId, dpIdMap);
    }

    /**
     * True hides the recycler and sets isTipShown false, and false shows it and sets the flag
     * true. onClick reads that flag to choose between onLocationTipClick and onDashboardClick.
     */
    private void setTipVisible(boolean isVisible)
    {
        if(isVisible)
        {
            ViewVisibilityHelper.hide(recyclerContainer);
            isTipShown = false;
        }
        else
        {
            ViewVisibilityHelper.show(recyclerContainer);
            isTipShown = true;
        }
    }


    @Override
    public void onClick(View v)
    {
        // Only the dashboard layout id is handled here; locationText also uses this listener, but
        // its id matches no branch, so its clicks do nothing.
        if(v.getId() == DashboardResources.id.fl_dashboard)
        {
            if(!isTipShown)
            {
                this.dashBoardPresenter.onLocationTipClick(activity);
            }
            else
            {
                this.dashBoardPresenter.onDashboardClick();
                // The stats event, under a fixed key, is sent only when a StatService is
                // registered in AppHolder.
                StatService aiStatService = (StatService) AppHolder.getInstance().getService(StatService.class.getName());
                if (aiStatService != null)
                    aiStatService.sendEvent("41b7b6fc7ec6a6c4ea486f1e5af55e87");
            }
        }
    }
}
