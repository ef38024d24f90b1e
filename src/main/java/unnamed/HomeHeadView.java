/*
 * Wraps an optional dashboard service for the home-page header. The constructor looks the service
 * up and initialises it with the activity. createView inflates a header layout and places the
 * service's view inside it, while setHomeId and release forward to the service. With no service
 * registered, createView still returns the empty header and the other methods do nothing.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tuya.smart.dashboard.api.AbsDashboardService;
import com.tuya.smart.homepage.view.classic.widget.IHomeHeadView;

public class HomeHeadView implements IHomeHeadView {
    private LinearLayout contentLayout;
    private View view;
    private AbsDashboardService dashboardService;

    public HomeHeadView(Activity activity) {
        dashboardService = (AbsDashboardService) ServiceManager.getInstance().findService(
                AbsDashboardService.class.getName());
        if (dashboardService != null) {
            dashboardService.init(activity);
        }
    }

    /**
     * attachToRoot is passed through, and the fragment passes false and adds the returned view
     * itself. The dashboard's own view is created unattached so it can be added to contentLayout.
     */
    public View createView(LayoutInflater layoutInflater, ViewGroup containerView, boolean attachToRoot) {
        view = layoutInflater.inflate(R.layout.homepage_classic_layout_head_view, containerView,
                attachToRoot);
        contentLayout = (LinearLayout) view.findViewById(R.id.ll_home_head_view);
        if (dashboardService != null) {
            View viewDashboard = dashboardService.createView(layoutInflater, containerView, false);
            if (viewDashboard != null) {
                contentLayout.addView(viewDashboard);
            }
        }
        return view;
    }

    public void setHomeId(long homeId) {
        if (dashboardService != null) {
            dashboardService.setHomeId(homeId);
        }

    }

    public void release() {
        if (dashboardService != null) {
            dashboardService.onDestroy();
        }
    }


}
