/*
 * Supplies the device category list as a list of maps, backed by a file cache and a network
 * request. a() first reports a result based on the cached file's state and then always asks the
 * server. A successful reply replaces the in-memory list and rewrites the file, and a failure is
 * reported as error code 101. b() serves the in-memory list first and falls back to parsing the
 * file. Two static helpers read and write single DeviceTypeBean objects under a file key chosen by
 * the caller.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.deviceconfig.base.bean.DeviceTypeBean;
import com.tuya.smart.deviceconfig.base.model.interfaces.IDeviceTypeModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

public class DeviceTypeListModel extends BaseModel implements
        IDeviceTypeModel {

    /**
     * Last file state seen by a(), and -1 until the first call.
     */
    private int listStatus = -1;

    @SuppressLint("TuyaBusinessDestroy")
    private DeviceConfigBusiness business;

    /**
     * In-memory copy of the list, filled from the server reply or lazily from the file.
     */
    private ArrayList<Map> deviceTypeCache = new ArrayList<>();


    public DeviceTypeListModel(Context context, SafeHandler handler) {
        super(context, handler);
        business = new DeviceConfigBusiness();
    }

    @Override
    public void a() {
        // The file state decides what is reported before the network answers: state 1 reports code
        // 102 and state 3 reports code 1. Any other state reports nothing until the request
        // returns.
        listStatus = PathUtils.getFileState(PathUtils.getFilePath(mContext, "all_device_type_list"));
        switch (listStatus) {
            case 1:
                resultSuccess(102, null);
                break;
            case 3:
                resultSuccess(1, null);
                break;
            default:
                break;
        }
        requestDeviceTypes();
    }

    @Override
    public ArrayList<Map> b() {
        // A non-empty list is returned as is, without touching the file.
        if (deviceTypeCache != null && !deviceTypeCache.isEmpty()) {
            return deviceTypeCache;
        }
        String content = FileUtils.readFile(PathUtils.getFilePath(mContext, "all_device_type_list"));
        try {
            if (deviceTypeCache != null) {
                deviceTypeCache.clear();
                // OrderedField keeps each object's keys in file order in the resulting maps. Any
                // parse error, including content that is not an array, is swallowed, and whatever
                // was added so far is returned.
                JSONArray jsonArray = (JSONArray) JSON.parse(content, Feature.OrderedField);
                int length = jsonArray.size();
                for (int i = 0; i < length; i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    Map bean = JSONObject.toJavaObject(jsonObject, Map.class);
                    deviceTypeCache.add(bean);
                }
            }
        } catch (Exception e) {
        }
        return deviceTypeCache;
    }

    @SuppressLint("JavaChineseString")
    public void requestDeviceTypes() {
        business.getCategorySchemeInfoList(new Business.ResultListener() {
            @Override
            public void onFailure(BusinessResponse businessResponse, Object o, String s) {
                handleFailure(businessResponse, (ArrayList<Map>) o, s);
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, Object o, String s) {
                handleSuccess(businessResponse, (ArrayList < Map >) o, s);
            }

            public void handleSuccess(BusinessResponse businessResponse, ArrayList<Map> bean, String s) {
                if(null != bean){
                    // A null reply leaves the existing list in place, but the file below is still
                    // written.
                    deviceTypeCache.clear();

                    deviceTypeCache.addAll(bean);
                }

                // Code 102 is sent here only when the file was in state 3 before this write, the
                // same state that a() reports as code 1.
                if (3 == PathUtils.getFileState(PathUtils.getFilePath(mContext, "all_device_type_list"))) {
                    resultSuccess(102, null);
                }
                File basePath = new File(PathUtils.getBasePath());
                if (!basePath.exists()) {
                    basePath.mkdirs();
                }
                // If writing fails, the whole base directory is deleted, not only this file.
                if (!FileUtils.writeBytes(JSON.toJSONBytes(bean), PathUtils.getFilePath(mContext, "all_device_type_list"))) {
                    FileUtils.deleteFile(basePath);
                }

                if (LoadingDialogUtils.isShowing()) {
                    LoadingDialogUtils.dismiss();
                }
            }

            public void handleFailure(BusinessResponse businessResponse, ArrayList<Map> data, String e) {
                resultError(101, businessResponse.getErrorCode(), businessResponse.getErrorMsg());
            }
        });
    }

    @Override
    public void onDestroy() {
        business.onDestroy();
    }

    public static DeviceTypeBean readDeviceTypeBean(Context context, String key) {
        if (PathUtils.getFileState(PathUtils.getFilePath(context, key)) == 1) {
            DeviceTypeBean deviceTypeBean = null;
            String content = FileUtils.readFile(PathUtils.getFilePath(context, key));
            try {
                deviceTypeBean = JSONObject.parseObject(content, DeviceTypeBean.class);
            } catch (Exception e) {
            }
            return deviceTypeBean;
        }
        return null;
    }

    public static void saveDeviceTypeBean(Context context, DeviceTypeBean typeBean, String key) {
        File basePath = new File(PathUtils.getBasePath());
        if (!basePath.exists()) {
            basePath.mkdirs();
        }
        if (!FileUtils.writeBytes(JSON.toJSONBytes(typeBean), PathUtils.getFilePath(context, key))) {
            FileUtils.deleteFile(basePath);
        }
    }
}
