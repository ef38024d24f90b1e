package com.tuya.smart.ipc.cloud.panel.cache;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.camera.base.bean.CloudDayBean;
import com.tuya.smart.camera.base.bean.CloudUrlBean;
import com.tuya.smart.camera.base.bean.TimeRangeBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.CloudUrlModel;

/**
 * What the cloud-storage panel of one camera keeps between pages: the camera, its days with recordings,
 * and the authority and key its recordings play with.
 */
public class CameraCloudCacheManager {

    /**
     * a(days) receives the cache's own list, the one h() returns; a later load of days clears and
     * refills that same list.
     */
    public interface ICloudCacheManagerCallback {
        /** The cache holds the camera: start. */
        void c();

        /** The days with recordings are loaded. */
        void a(List<CloudDayBean> days);

        /** The cloud-storage service state (1 in service) after the authority loaded. */
        void a(int status);

        /** The cloud-storage service state (0 never bought, 2 expired, -1 not to be had) when no authority could be had. */
        void b(int status);

        void b(List<TimeRangeBean> ranges);

        void d(String jsonStr);

        void e(String jsonStr);
    }

    public interface IServiceStatusCallback {
        /** The cloud-storage service state: 0 never bought, 1 in service, 2 expired, -1 not to be had. */
        void a(int status);
    }

    /**
     * a gets an error text, either the server's message or a fixed one when no page is listed; b
     * gets the page URL.
     */
    public interface ICloudStorageUrlCallback {
        void a(String error);

        void b(String url);
    }

    /**
     * One cache for the whole process; it holds at most one camera at a time.
     */
    private static final CameraCloudCacheManager INSTANCE = new CameraCloudCacheManager();

    /**
     * All requests of the cache go through this one Business instance.
     */
    private final Business business = new Business();
    private String devId;
    private String authority;
    private String encryptKey;
    /**
     * Final and handed out as is, so holders see each reload; it is cleared and refilled in place,
     * never replaced.
     */
    private final List<CloudDayBean> days = new ArrayList<>();

    public static CameraCloudCacheManager a() {
        return INSTANCE;
    }

    /** The camera the cache holds, or null. */
    public String c() {
        return devId;
    }

    /** The key of the camera's recordings. */
    public String f() {
        return encryptKey;
    }

    /** The authority (JSON) the recordings play with. */
    public String g() {
        return authority;
    }

    /** The days with recordings. */
    public List<CloudDayBean> h() {
        return days;
    }

    /** Forgets the camera and its data. */
    public void e() {
        devId = null;
        authority = null;
        encryptKey = null;
        days.clear();
    }

    /** Holds the given camera (forgetting another's data), then tells the callback to start. */
    public void a(DeviceBean device, ICloudCacheManagerCallback callback) {
        // A null device changes nothing, and the callback is not called.
        if (device == null) {
            return;
        }
        // The same camera again keeps its authority, key and days; another camera's data is
        // dropped before the new id is held.
        if (!device.getDevId().equals(devId)) {
            e();
            devId = device.getDevId();
        }
        callback.c();
    }

    /** Loads the service state with the authority, then the days with recordings in the given time zone. */
    public void a(String storageDir, final String timeZoneId, final ICloudCacheManagerCallback callback) {
        // With no camera held nothing is requested, and the callback is never called.
        if (devId == null) {
            return;
        }
        loadServiceStatus(devId, new IServiceStatusCallback() {
            @Override
            public void a(int status) {
                // Only state 1 counts as in service; 0, 2 and -1 all go to b.
                if (status == 1) {
                    callback.a(status);
                } else {
                    callback.b(status);
                }
                // The days load whatever the state, after the state has been reported.
                loadDays(timeZoneId, callback);
            }
        });
    }

    /** A camera's cloud-storage service state; in service, the held camera's authority and key are kept. */
    public void loadServiceStatus(final String cameraId, final IServiceStatusCallback callback) {
        ApiParams secret = new ApiParams("tuya.m.ipc.storage.secret.get", "1.0");
        secret.putPostData("devId", cameraId);
        business.asyncRequest(secret, new Business.ResultListener<JSONObject>() {
            @Override
            public void onFailure(BusinessResponse response, JSONObject result, String apiName) {
                // A failed request reports -1, the same as a service not to be had; authority and
                // key stay as they were.
                callback.a(-1);
            }

            @Override
            public void onSuccess(BusinessResponse response, JSONObject result, String apiName) {
                int status = result.getIntValue("status");
                // The reply may arrive after another camera is held; this check keeps its
                // authority and key off that camera. Outside service they are left untouched.
                if (status == 1 && cameraId.equals(devId)) {
                    authority = result.getString("authority");
                    encryptKey = result.getString("encryptKey");
                }
                callback.a(status);
            }
        });
    }

    /**
     * Asks for the days of the camera held at the time of the call, with the given time-zone id.
     */
    private void loadDays(String timeZoneId, final ICloudCacheManagerCallback callback) {
        ApiParams params = new ApiParams("tuya.m.ipc.storage.cloud.days", "1.0");
        params.putPostData("devId", devId);
        params.putPostData("timeZone", timeZoneId);
        business.asyncArrayList(params, CloudDayBean.class, new Business.ResultListener<ArrayList<CloudDayBean>>() {
            @Override
            public void onFailure(BusinessResponse response, ArrayList<CloudDayBean> result, String apiName) {
                // A failure empties the days, so the callback never gets an earlier camera's list.
                days.clear();
                callback.a(days);
            }

            @Override
            public void onSuccess(BusinessResponse response, ArrayList<CloudDayBean> result, String apiName) {
                days.clear();
                // Refilled in place, so the list that h() and earlier callbacks refer to stays the
                // same.
                days.addAll(result);
                callback.a(days);
            }
        });
    }

    /** The web page where cloud storage is bought (the "ipc" domain). */
    public void a(final ICloudStorageUrlCallback callback) {
        new CloudUrlModel().queryCloudUrls(new Business.ResultListener<ArrayList<CloudUrlBean>>() {
            @Override
            public void onFailure(BusinessResponse response, ArrayList<CloudUrlBean> result, String apiName) {
                callback.a(response.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse response, ArrayList<CloudUrlBean> result, String apiName) {
                for (CloudUrlBean bean : result) {
                    if ("ipc".equals(bean.getKey())) {
                        callback.b("https://" + bean.getAppDomain());
                        return;
                    }
                }
                // With no "ipc" entry, or an empty list, the error callback is called.
                callback.a("no cloud storage page");
            }
        });
    }
}
