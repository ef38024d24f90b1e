package com.tuya.smart.upgrade;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;

import unnamed.AppHolder;
import unnamed.ConfigCache;
import unnamed.UpdateDOWrapper;

/** Asks the cloud whether a newer version of the app is out (kept as "update_has_new_version"); blocks, so callers run it off the UI thread. */
public class UpdateUtil {
    public static UpdateDOWrapper getUpdateInfo() {
        ApiParams params = new ApiParams("tuya.m.app.version.check", "1.0");
        params.setSessionRequire(false);
        params.putPostData("version", AppHolder.getAppInfo().getVersionName());
        UpdateDOWrapper update = new Business().syncRequest(params, UpdateDOWrapper.class);
        // The flag follows each check: true when the request returned an object, false on null.
        ConfigCache.putBoolean("update_has_new_version", update != null);
        return update;
    }
}
