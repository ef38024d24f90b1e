/*
 * Drives one camera's platform panel. A device listener sends DP reports through showDps, which
 * maps each DP id back to its code via the product schema and passes the value to the view.
 * Commands go the other way through publish, which maps a code to its DP id. Support checks are
 * schema lookups, so a camera without a given DP reads as unsupported, and commands for that DP
 * fail with DP_NOT_EXIST. Memory points are read and renamed through CameraInfoBusiness; the
 * cloud-storage state comes from CameraCloudCacheManager and today's events from
 * CloudStorageBusiness.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.camera.base.bean.TimeRangeBean;
import com.tuya.smart.camera.blackpanel.bean.CameraCloudPlatformError;
import com.tuya.smart.camera.blackpanel.bean.CloudPlatformPointsBean;
import com.tuya.smart.camera.blackpanel.view.ICameraCloudPlatformView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.ipc.cloud.panel.cache.CameraCloudCacheManager;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

import io.reactivex.functions.Consumer;

/**
 * The live panel's bottom tabs of one camera: PTZ and zoom, memory points (listed by the cloud, added and
 * deleted by the camera on its memory_point_set DP), cruise and motion tracking DPs, and today's cloud-storage
 * motion events.
 */
public class CameraCloudPlatformPresenter {
    /**
     * DP codes as they appear in the product schema; the static helpers below resolve them to DP
     * ids for each device.
     */
    static final String PTZ_CONTROL = "ptz_control";
    static final String MEMORY_POINT = "memory_point_set";
    static final String CRUISE_SWITCH = "cruise_switch";

    private final Context context;
    private final String devId;
    private final ICameraCloudPlatformView view;
    private final ITuyaDevice device;
    private final CameraInfoBusiness infoBusiness = new CameraInfoBusiness();
    /**
     * Last status passed to refreshCloudStorage's callback. Only the value 1 loads today's events
     * and lets checkStorageOver call view.a().
     */
    private int storageStatus;

    public CameraCloudPlatformPresenter(Context context, String devId, ICameraCloudPlatformView view) {
        this.context = context;
        this.devId = devId;
        this.view = view;
        device = TuyaHomeSdk.newDeviceInstance(devId);
        // The listener stays registered for the presenter's life and is removed only in onDestroy.
        device.registerDevListener(new IDevListener() {
            @Override
            public void onDpUpdate(String id, String dps) {
                // dps is a JSON object string keyed by DP id.
                showDps(JSON.parseObject(dps));
            }

            @Override
            public void onRemoved(String id) {
            }

            @Override
            public void onStatusChanged(String id, boolean online) {
                CameraCloudPlatformPresenter.this.view.c(online);
            }

            @Override
            public void onNetworkStatusChanged(String id, boolean status) {
            }

            @Override
            public void onDevInfoUpdate(String id) {
            }
        });
    }

    public boolean isPtzSupported() {
        // Each support check is true only if the product schema defines that DP code. With no
        // device bean or no schema, every check returns false.
        return dpId(devId, PTZ_CONTROL) != null;
    }

    public boolean isStorageOnly() {
        return !isPtzSupported();
    }

    public boolean isCollectionSupported() {
        return dpId(devId, MEMORY_POINT) != null;
    }

    public boolean isCruiseSupported() {
        return dpId(devId, CRUISE_SWITCH) != null;
    }

    public boolean isMovingTrackSupported() {
        return dpId(devId, "motion_tracking") != null;
    }

    public boolean isZoomSupported() {
        return dpId(devId, "zoom_control") != null;
    }

    public boolean isCruising() {
        String id = dpId(devId, CRUISE_SWITCH);
        // Reads the cached DP value; a missing DP or any value other than Boolean true reads as
        // not cruising.
        return id != null && Boolean.TRUE.equals(TuyaHomeSdk.getDataInstance().getDp(devId, id));
    }

    /** Shows the camera's online state and its current cruise and tracking DPs. */
    public void queryDeviceState() {
        DeviceBean bean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        // Nothing is shown when the device is not in the SDK's cache.
        if (bean == null) {
            return;
        }
        view.c(bean.isCloudOnline());
        // Goes through the same path as live reports, so the view receives the same calls.
        showDps(new JSONObject(bean.getDps()));
    }

    private void showDps(JSONObject dps) {
        for (Map.Entry<String, Object> dp : dps.entrySet()) {
            // codeOf returns null for ids missing from the schema; such entries match no branch
            // and are skipped.
            String code = codeOf(devId, dp.getKey());
            Object value = dp.getValue();
            if ("motion_tracking".equals(code)) {
                view.a(Boolean.TRUE.equals(value));
            } else if (CRUISE_SWITCH.equals(code)) {
                view.b(Boolean.TRUE.equals(value));
            } else if ("cruise_mode".equals(code)) {
                // Any value other than the memory-cruise DP value is shown as full cruise.
                view.a(CruiseMode.MEMORY_CURISE.getDpValue().equals(value) ? CruiseMode.MEMORY_CURISE : CruiseMode.FULL_CURISE);
            } else if ("cruise_time_mode".equals(code) || "cruise_time".equals(code)) {
                // A change to either of the two DPs re-reads both from the cache and passes them
                // to the view together. A missing cruise_time is passed as null.
                Object time = TuyaHomeSdk.getDataInstance().getDp(devId, dpId(devId, "cruise_time"));
                Object mode = TuyaHomeSdk.getDataInstance().getDp(devId, dpId(devId, "cruise_time_mode"));
                // Mode values other than the schedule value are shown as all day.
                view.a(RecordSchedule.SCHEDULE.getDpValue().equals(mode) ? RecordSchedule.SCHEDULE : RecordSchedule.ALL_DAY,
                        time == null ? null : String.valueOf(time));
            } else if (MEMORY_POINT.equals(code)) {
                // This DP carries a JSON string. Only reports whose data object holds an error key
                // reach the view; other reports on this DP are ignored here.
                JSONObject report = JSON.parseObject(String.valueOf(value));
                if (report.getJSONObject("data") != null && report.getJSONObject("data").containsKey("error")) {
                    view.a(report.toJavaObject(CameraCloudPlatformError.class));
                }
            }
        }
    }

    public void loadCollectionPoints() {
        infoBusiness.queryMemoryPoints(devId, new Business.ResultListener<ArrayList<CloudPlatformPointsBean>>() {
            @Override
            public void onFailure(BusinessResponse response, ArrayList<CloudPlatformPointsBean> result, String apiName) {
                view.b();
            }

            @Override
            public void onSuccess(BusinessResponse response, ArrayList<CloudPlatformPointsBean> result, String apiName) {
                view.a(result);
            }
        });
    }

    public void addPoint(String name) {
        // Type 1 with a name field. The camera answers on the same DP, and an error in that answer
        // surfaces through showDps.
        memoryPointCommand(devId, 1, "name", name, callback());
    }

    public void moveToPoint(CloudPlatformPointsBean point) {
        // Type 3 with the point's mpId.
        memoryPointCommand(devId, 3, "mpId", point.getMpId(), callback());
    }

    public void renamePoint(String name, String id, int index) {
        // After a successful rename, the whole list is reloaded from the cloud rather than changed
        // in place.
        infoBusiness.renameMemoryPoint(id, name, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse response, Boolean result, String apiName) {
                view.b();
            }

            @Override
            public void onSuccess(BusinessResponse response, Boolean result, String apiName) {
                loadCollectionPoints();
            }
        });
    }

    public void startPtz(PtzDirection direction) {
        // Direction and zoom each have a separate stop DP, ptz_stop and zoom_stop, which is set to
        // true.
        publish(devId, PTZ_CONTROL, direction.getDpValue(), callback());
    }

    public void stopPtz() {
        publish(devId, "ptz_stop", true, callback());
    }

    public void startZoom(ZoomMode mode) {
        publish(devId, "zoom_control", mode.getDpValue(), callback());
    }

    public void stopZoom() {
        publish(devId, "zoom_stop", true, callback());
    }

    public void setMovingTrack(boolean on) {
        publish(devId, "motion_tracking", on, callback());
    }

    public void setCruise(boolean on) {
        publish(devId, CRUISE_SWITCH, on, callback());
    }

    public void setCruiseMode(CruiseMode mode) {
        publish(devId, "cruise_mode", mode.getDpValue(), callback());
    }

    public void resume() {
        refreshCloudStorage();
    }

    /** The cloud-storage state, then today's motion events when the service runs. */
    public void refreshCloudStorage() {
        CameraCloudCacheManager.a().loadServiceStatus(devId, new CameraCloudCacheManager.IServiceStatusCallback() {
            @Override
            public void a(int status) {
                // Status -1 reports 10006 and returns without changing storageStatus.
                if (status == -1) {
                    view.a(10006);
                    return;
                }
                storageStatus = status;
                // From here, status 1 loads the events, 0 reports 10001, and any other value
                // reports 10005.
                view.d(true);
                if (storageStatus == 1) {
                    loadTodayEvents();
                } else {
                    view.a(storageStatus == 0 ? 10001 : 10005);
                }
            }
        });
    }

    private void loadTodayEvents() {
        // Midnight of today in the default time zone; the time range is sent in seconds.
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        // The end is the start plus 86399 s; for example, a start of 1000 gives an end of 87399.
        long start = day.getTimeInMillis() / 1000L;
        new CloudStorageBusiness().a(devId, String.valueOf(start), String.valueOf(start + 86399), 0, -1)
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject page) {
                        java.util.List<TimeRangeBean> ranges = page.getJSONArray("datas").toJavaList(TimeRangeBean.class);
                        // An empty list reports 10002 and a non-empty one 10003; in both cases the
                        // ranges are passed to the view.
                        view.a(ranges.isEmpty() ? 10002 : 10003);
                        view.b(ranges);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A failed request reports 10006, the same code as status -1.
                        view.a(10006);
                    }
                });
    }

    /** The warning that the service ran out is dropped once the service runs again. */
    public void checkStorageOver() {
        if (storageStatus == 1) {
            view.a();
        }
    }

    public void purchaseCloudStorage() {
        CameraCloudCacheManager.a().a(new CameraCloudCacheManager.ICloudStorageUrlCallback() {
            @Override
            public void a(String error) {
                view.b();
            }

            @Override
            public void b(String url) {
                // The purchase page receives as query parameters the device id as both instanceId
                // and deviceId, the UI language, the cloud_storage service type and the current
                // home id.
                UrlRouter.open(context, url + "?instanceId=" + devId
                        + "&deviceId=" + devId
                        + "&lang=" + Locale.getDefault().getLanguage()
                        + "&serveType=" + "cloud_storage"
                        + "&homeId=" + CameraContextHolder.getInstance().getHomeId());
            }
        });
    }

    public void onDestroy() {
        // Unregisters the listener before destroying the device instance, and also tears down
        // infoBusiness.
        device.unRegisterDevListener();
        device.onDestroy();
        infoBusiness.onDestroy();
    }

    /**
     * Shared command callback: a failure calls view.b(), and success does nothing here, since any
     * resulting DP change arrives through the listener.
     */
    private IResultCallback callback() {
        return new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                view.b();
            }

            @Override
            public void onSuccess() {
            }
        };
    }

    /** Sends a memory point command (1 add, 2 delete, 3 turn to) with one field; the camera reports on the same DP. */
    static void memoryPointCommand(String devId, int type, String key, String value, IResultCallback callback) {
        // Builds an object with a type and a data field. For example, type 3 with mpId "7" gives
        // type 3 and data {mpId: "7"}; it is sent as a JSON string.
        JSONObject data = new JSONObject();
        data.put(key, value);
        JSONObject command = new JSONObject();
        command.put("type", type);
        command.put("data", data);
        publish(devId, MEMORY_POINT, command.toJSONString(), callback);
    }

    /** Sets the camera's DP of that code. */
    static void publish(String devId, String code, Object value, IResultCallback callback) {
        // Static, and also used by CameraDeviceManager and CameraPlaybackModel. A code missing
        // from the schema goes to the callback's onError with DP_NOT_EXIST and the code as the
        // message, and nothing is sent to the device.
        String id = dpId(devId, code);
        if (id == null) {
            callback.onError("DP_NOT_EXIST", code);
            return;
        }
        JSONObject dps = new JSONObject();
        dps.put(id, value);
        TuyaHomeSdk.newDeviceInstance(devId).publishDps(dps.toJSONString(), callback);
    }

    /** The id of the camera's DP with that code, or null. */
    static String dpId(String devId, String code) {
        // Linear scan of the schema map; the first schema with that code wins.
        for (SchemaBean schema : schemas(devId)) {
            if (code.equals(schema.code)) {
                return schema.getId();
            }
        }
        return null;
    }

    /**
     * Reverse lookup, used for incoming reports.
     */
    private static String codeOf(String devId, String dpId) {
        for (SchemaBean schema : schemas(devId)) {
            if (dpId.equals(schema.getId())) {
                return schema.code;
            }
        }
        return null;
    }

    private static java.util.Collection<SchemaBean> schemas(String devId) {
        DeviceBean bean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        // Any missing link gives an empty collection, so the lookups return null instead of
        // throwing.
        if (bean == null || bean.productBean == null || bean.productBean.getSchemaInfo() == null) {
            return new ArrayList<>();
        }
        return bean.productBean.getSchemaInfo().getSchemaMap().values();
    }
}
