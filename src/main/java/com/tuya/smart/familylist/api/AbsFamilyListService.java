package com.tuya.smart.familylist.api;

import android.app.Activity;
import android.content.Context;

/** The family list module's service: lets the user pick the current home among the account's homes. */
public abstract class AbsFamilyListService {

    public abstract void showFamilyList(Context context, Activity activity);

    /**
     * Dismisses any family list still showing.
     */
    public abstract void onDestroy();
}
