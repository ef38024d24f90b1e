/*
 * Fetches from the cloud, inside the constructor, the conditions a scene can use. The Intent's
 * "type" extra chooses between the weather list and the device's list, and the request carries the
 * current home id and the Intent's "devId". A successful response replaces the cached list and is
 * reported with message 2; a failure reports message 1 with the error code and text. Later lookups
 * and replacements work on that cache.
 */
package unnamed;

import android.app.Activity;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.scene.base.bean.ConditionBeanWrapper;
import com.tuya.smart.scene.condition.model.IConditionListModel;

import java.util.ArrayList;
import java.util.List;

/** Loads from the cloud the conditions the page's device offers, or on the weather page ("onlyWeather") the weather's (msg 2); or reports the failure (msg 1). */
public class ConditionListModelImpl extends BaseModel implements IConditionListModel {
    private final Business business = new Business();
    private final List<ConditionBeanWrapper> conditions = new ArrayList<>();

    public ConditionListModelImpl(Activity activity, SafeHandler handler) {
        super(activity, handler);
        // Constant first, so a missing extra is null-safe; anything but "onlyWeather" picks the
        // device list.
        boolean weather = "onlyWeather".equals(activity.getIntent().getStringExtra("type"));
        ApiParams params = new ApiParams(weather ? "tuya.m.linkage.condition.list" : "tuya.m.linkage.dev.condition.list", "1.0");
        params.setSessionRequire(true);
        params.setGid(HomeManager.getCurrentHomeId());
        params.putPostData("devId", activity.getIntent().getStringExtra("devId"));
        business.asyncArrayList(params, ConditionBeanWrapper.class, new Business.ResultListener<ArrayList<ConditionBeanWrapper>>() {
            @Override
            public void onSuccess(BusinessResponse response, ArrayList<ConditionBeanWrapper> result, String apiName) {
                // Cleared first so that another successful response replaces the list instead of
                // appending duplicates.
                conditions.clear();
                conditions.addAll(result);
                resultSuccess(2, result);
            }

            @Override
            public void onFailure(BusinessResponse response, ArrayList<ConditionBeanWrapper> result, String apiName) {
                resultError(1, response.getErrorCode(), response.getErrorMsg());
            }
        });
    }

    @Override
    public List<ConditionBeanWrapper> b() {
        // Returns the cache itself, not a copy, so changes by the caller show up here; it stays
        // empty until the request succeeds.
        return conditions;
    }

    @Override
    public ConditionBeanWrapper a(int id) {
        // Linear scan: the first entry with a matching id wins, and null means none.
        for (ConditionBeanWrapper condition : conditions) {
            if (condition.getId() == id) {
                return condition;
            }
        }
        return null;
    }

    @Override
    public boolean a(ConditionBeanWrapper changed) {
        ConditionBeanWrapper old = a(changed.getId());
        // An unknown id leaves the list unchanged and returns false.
        if (old == null) {
            return false;
        }
        // Replaced in place, so the list keeps its order and length.
        conditions.set(conditions.indexOf(old), changed);
        return true;
    }

    @Override
    public void onDestroy() {
        business.onDestroy();
    }
}
