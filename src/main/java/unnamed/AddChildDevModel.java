/*
 * Fetches the child device types that a parent of a given capability can take, using
 * DeviceConfigBusiness, and keeps them in a list that the presenter reads after it is notified.
 * The outcome goes out through the base model's handler: code 0 after a successful parse, or code
 * 1 with the server's error code and message. Each successful response appends to the same list,
 * so repeated fetches add to earlier entries instead of replacing them.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.deviceconfig.base.bean.DeviceTypeBean;
import com.tuya.smart.deviceconfig.wired.view.IAddChild;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AddChildDevModel extends BaseModel implements IAddChild.IAddChildDevModel {

    /**
     * Only successful responses fill this list, and nothing here clears it. getDeviceTypeList
     * returns this same object, so callers also see entries added later.
     */
    private List<DeviceTypeBean> deviceTypeList = new ArrayList<>();
    private DeviceConfigBusiness requestHelper;

    public AddChildDevModel(Context context, SafeHandler SafeHandler) {
        super(context, SafeHandler);
        requestHelper = new DeviceConfigBusiness();
        deviceTypeList.addAll(Collections.EMPTY_LIST);
    }

    @Override
    public void onDestroy() {
        // Only the request helper is released; the list keeps its contents.
        requestHelper.onDestroy();
    }

    @Override
    public void fetchDeviceTypes(int parentCapability) {
       requestDeviceTypes(parentCapability);
    }

    @Override
    public List<DeviceTypeBean> getDeviceTypeList() {
        return deviceTypeList;
    }

    /**
     * Loads the device types for the given capability.
     */
    private void requestDeviceTypes(int parentCapability){
        // The response is a list of maps, and every value in every map is read as a JSON array of
        // device-type objects, whatever its key.
        requestHelper.getCategorySchemeByCapability(parentCapability, new Business.ResultListener<ArrayList<Map>>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, ArrayList<Map> arrayList, String s) {
                // Code 1 carries the server error, and the list is left as it was.
                resultError(1, businessResponse.getErrorCode(), businessResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, ArrayList<Map> arrayList, String s) {

                final ArrayList<Map> tmpList = arrayList;

                // Flattens every value of every map into deviceTypeList in response order; for
                // example, two maps holding arrays of 3 and 2 types add 5 entries.
                for (int i = 0; i < tmpList.size(); i++) {
                    Map<String, JSONArray> map = tmpList.get(i);
                    Iterator<Map.Entry<String, JSONArray>> items = map.entrySet().iterator();
                    while (items.hasNext()) {
                        // A value that fails to parse is logged and skipped, so the other entries
                        // and the success report still go through.
                        try {
                            Map.Entry<String, JSONArray> entry = items.next();
                            JSONArray jsonArray = entry.getValue();
                            String ss = jsonArray.toString();

                            List<DeviceTypeBean> deviceTypeBeans = JSONArray.parseArray(ss, DeviceTypeBean.class);
                            deviceTypeList.addAll(deviceTypeBeans);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Success is reported even when the response was empty or no entry parsed, and the
                // presenter then shows whatever the list holds.
                resultSuccess(0, null);

            }
        });
    }
}
