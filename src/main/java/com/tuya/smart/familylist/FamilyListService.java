/*
 * Shows the homes returned by AbsFamilyService as a single-choice dialog. The service is found
 * through ServiceManager by class name. The current home's row is pre-checked by comparing ids,
 * and a tap switches homes only when another home is picked. The dialog is kept so onDestroy can
 * dismiss it.
 */
package com.tuya.smart.familylist;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.familylist.api.AbsFamilyListService;
import com.tuya.smart.home.sdk.bean.HomeBean;

import java.util.List;

import unnamed.R;
import unnamed.ServiceManager;

/** The registered family list: a dialog of the account's homes, the current one checked; a tap makes a home current. */
public class FamilyListService extends AbsFamilyListService {

    /**
     * The last dialog shown; onDestroy dismisses it and clears it to null.
     */
    private AlertDialog dialog;

    @Override
    public void showFamilyList(Context context, Activity activity) {
        // Looked up by class name each time; a missing registration yields null.
        final AbsFamilyService familyService = (AbsFamilyService) ServiceManager.getInstance()
                .findService(AbsFamilyService.class.getName());
        // With no service or no activity, nothing is shown and no error is raised.
        if (familyService == null || activity == null) {
            return;
        }
        // Final so the click handler indexes the same list the names were built from.
        final List<HomeBean> homes = familyService.d();
        String[] names = new String[homes.size()];
        // -1 leaves every row unchecked when no home matches the current id.
        int checked = -1;
        for (int i = 0; i < homes.size(); i++) {
            names[i] = homes.get(i).getName();
            // Example: homes with ids 5 and 9 and current id 9 give checked = 1.
            if (homes.get(i).getHomeId() == familyService.getCurrentHomeId()) {
                checked = i;
            }
        }
        // Each call replaces the stored reference; only the newest dialog is dismissed in
        // onDestroy.
        dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.familylist_title)
                .setSingleChoiceItems(names, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog closes before switching, whichever row was tapped.
                        dialog.dismiss();
                        HomeBean home = homes.get(which);
                        // Tapping the already current home does nothing.
                        if (home.getHomeId() != familyService.getCurrentHomeId()) {
                            familyService.switchHome(home.getHomeId());
                        }
                    }
                })
                .show();
    }

    @Override
    public void onDestroy() {
        // Safe to call twice; the second call finds null.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
