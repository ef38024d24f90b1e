/*
 * Listens to the camera's data-point reports and lists, deletes and renames its memory points,
 * handing each result or failure to the edit view. The constructor creates an ITuyaDevice for
 * devId and registers a listener whose memory-point reports reach the view as
 * CameraCloudPlatformError objects. loadPoints and renamePoint go through the owned
 * CameraInfoBusiness, while deletePoints sends one command per point through
 * CameraCloudPlatformPresenter.memoryPointCommand. Failures of any request pass null to the view's
 * a(CameraCloudPlatformError). onDestroy must run when the dialog goes away, because it is the
 * only place the listener, device and business are released.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.camera.blackpanel.bean.CameraCloudPlatformError;
import com.tuya.smart.camera.blackpanel.bean.CloudPlatformPointsBean;
import com.tuya.smart.camera.blackpanel.bean.MemoryPointData;
import com.tuya.smart.camera.blackpanel.view.ICameraCloudPlatformCollectionEditView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;

import java.util.ArrayList;
import java.util.List;

/** The memory point edit dialog of one camera: lists, deletes (through the camera) and renames points. */
public class CameraPointPresenter {
    private final String devId;
    private final ICameraCloudPlatformCollectionEditView view;
    private final CameraInfoBusiness business = new CameraInfoBusiness();
    /**
     * Created per presenter in the constructor and released only in onDestroy.
     */
    private final ITuyaDevice device;

    public CameraPointPresenter(Context context, final String devId, final ICameraCloudPlatformCollectionEditView view) {
        this.devId = devId;
        this.view = view;
        device = TuyaHomeSdk.newDeviceInstance(devId);
        device.registerDevListener(new IDevListener() {
            @Override
            public void onDpUpdate(String id, String dps) {
                // dps is a JSON map of dp id to value, keyed by the id that
                // CameraCloudPlatformPresenter.dpId gives for MEMORY_POINT; reports without that
                // key give null here and are ignored. The value is itself JSON text, so it is
                // parsed a second time on the next line.
                String report = JSON.parseObject(dps).getString(CameraCloudPlatformPresenter.dpId(devId, CameraCloudPlatformPresenter.MEMORY_POINT));
                JSONObject json = report == null ? null : JSON.parseObject(report);
                // Only reports whose "data" object carries an "error" key are handled; any other
                // memory-point report is dropped without reaching the view.
                if (json != null && json.getJSONObject("data") != null && json.getJSONObject("data").containsKey("error")) {
                    CameraCloudPlatformError error = json.toJavaObject(CameraCloudPlatformError.class);
                    view.a(error);
                    // After the error has been passed on, a report with type 2 and error code 0
                    // also calls view.a().
                    if (error.getType() == 2 && error.getData().getError() == 0) {
                        view.a();
                    }
                }
            }

            @Override
            public void onRemoved(String id) {
            }

            @Override
            public void onStatusChanged(String id, boolean online) {
            }

            @Override
            public void onNetworkStatusChanged(String id, boolean status) {
            }

            @Override
            public void onDevInfoUpdate(String id) {
            }
        });
    }

    public void loadPoints() {
        business.queryMemoryPoints(devId, new Business.ResultListener<ArrayList<CloudPlatformPointsBean>>() {
            @Override
            public void onFailure(BusinessResponse response, ArrayList<CloudPlatformPointsBean> result, String apiName) {
                // The cast selects the error overload of a, since a bare null would be ambiguous
                // with a(List); the view receives null, not an error object.
                view.a((CameraCloudPlatformError) null);
            }

            @Override
            public void onSuccess(BusinessResponse response, ArrayList<CloudPlatformPointsBean> result, String apiName) {
                view.a(result);
            }
        });
    }

    /**
     * Each point gets its own independent command, so n points send n commands and n failures call
     * the view n times; an empty list sends nothing. Success needs no handling here.
     */
    public void deletePoints(List<MemoryPointData> points) {
        for (MemoryPointData point : points) {
            CameraCloudPlatformPresenter.memoryPointCommand(devId, 2, "mpId", point.getMpId(), new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    view.a((CameraCloudPlatformError) null);
                }

                @Override
                public void onSuccess() {
                }
            });
        }
    }

    public void renamePoint(String name, String id, int position) {
        business.renameMemoryPoint(id, name, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse response, Boolean result, String apiName) {
                view.a((CameraCloudPlatformError) null);
            }

            @Override
            public void onSuccess(BusinessResponse response, Boolean result, String apiName) {
                // A successful rename reloads the whole list from the cloud rather than patching
                // the renamed entry, then calls view.a().
                loadPoints();
                view.a();
            }
        });
    }

    public void onDestroy() {
        // The listener is removed before the device is destroyed so no later report reaches the
        // view; the presenter is not meant to be used after this.
        device.unRegisterDevListener();
        device.onDestroy();
        business.onDestroy();
    }
}
