package com.tuya.smart.dashboard.api;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** The dashboard module's service: the weather and indoor-values header of a home, for the Home tab to host. */
public abstract class AbsDashboardService {

    /**
     * Called before createView; DashboardService builds its view here.
     */
    public abstract void init(Activity activity);

    public abstract View createView(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot);

    public abstract void setHomeId(long homeId);

    /**
     * Called when the host goes away.
     */
    public abstract void onDestroy();
}
