package com.tuya.smart.dashboard;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tuya.smart.dashboard.api.AbsDashboardService;

import unnamed.DashBoardView;

/** The registered dashboard service: one DashBoardView for the activity that hosts it. */
public class DashboardService extends AbsDashboardService {

    /**
     * Null before init and after onDestroy; createView needs init to have run first.
     */
    private DashBoardView dashBoardView;

    @Override
    public void init(Activity activity) {
        dashBoardView = new DashBoardView(activity);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        return dashBoardView.createView(inflater, parent, attachToRoot);
    }

    /** Nothing to load: the view loads the current home when created and again when the family changes. */
    @Override
    public void setHomeId(long homeId) {
    }

    @Override
    public void onDestroy() {
        // The check lets onDestroy run before init, or twice, without touching a null view.
        if (dashBoardView != null) {
            dashBoardView.destroy();
            // Cleared so a second onDestroy skips destroy().
            dashBoardView = null;
        }
    }
}
