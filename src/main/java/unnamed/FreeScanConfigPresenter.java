/*
 * Drives device configuration after a scan: it keeps the scanned configs, picks a route for each
 * one, and gathers the results into a completion screen. startConfig is the entry point. With
 * several configs it opens a list screen; with one it dispatches on the device type to a bind
 * call, a routed config screen, a mesh dialog or the completion page. The result callbacks refill
 * the shared activeDevices and unbindConfigErrors lists and then call openCompletePage, which
 * serializes both lists into its intent. Config status codes are written by updateConfigStatus and
 * read by the pending-mesh lookups and by startConfig.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.config.bean.ConfigErrorRespBean;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.user.api.IQurryDomainCallback;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.deviceconfig.auto.activity.FreeScanConfigCompleteActivity;
import com.tuya.smart.deviceconfig.auto.activity.FreeScanDeviceBindActivity;
import com.tuya.smart.deviceconfig.auto.activity.ScanConfigFindDeviceActivity;
import com.tuya.smart.deviceconfig.auto.view.IFreeScanConfigView;
import com.tuya.smart.deviceconfig.base.bean.DeviceScanConfigBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.ArrayList;
import java.util.List;

public class FreeScanConfigPresenter extends BasePresenter {

    /**
     * Methods cast this to Activity for navigation, dialogs and UI-thread posts, so it must be an
     * Activity or those calls throw ClassCastException.
     */
    protected Context context;

    protected IFreeScanConfigView view;

    /**
     * Reset to null at the start of every startConfig call.
     */
    protected DeviceScanConfigBean currentConfig = null;

    /**
     * Devices reported to the completion page. Each path that fills it clears it first, so it
     * holds only the devices of the latest result.
     */
    protected List<DeviceBean> activeDevices = new ArrayList<>();

    /**
     * Every lookup, rename and status update in this class searches this list by config id;
     * onDestroy empties it.
     */
    protected List<DeviceScanConfigBean> scanConfigs = new ArrayList<>();

    /**
     * Errors sent to the completion page under the unBindBeansJson key; each path that fills it
     * replaces the whole contents.
     */
    protected List<ConfigErrorRespBean> unbindConfigErrors = new ArrayList<>();

    public FreeScanConfigPresenter(Context context, IFreeScanConfigView view) {
        super(context);
        this.context = context;
        this.view = view;
    }

    /**
     * Both BLE routes pass only the config id as key_uuid and share request code 2047, so a result
     * handler cannot tell them apart by request code alone.
     */
    public void openSingleBleConfig(DeviceScanConfigBean configBean) {
        Bundle bundle = new Bundle();
        bundle.putString("key_uuid", configBean.getDeviceConfigId());
        UrlRouter.execute(UrlRouter.makeUrl(context, "single_ble_config", bundle).setRequestCode(2047));
    }

    public void openWifiBleConfig(DeviceScanConfigBean configBean) {
        Bundle bundle = new Bundle();
        bundle.putString("key_uuid", configBean.getDeviceConfigId());
        UrlRouter.execute(UrlRouter.makeUrl(context, "wifi_ble_config", bundle).setRequestCode(2047));
    }

    /**
     * Type 0 marks that data holds the JSON of getData(). showMeshDialogWithExtra sends type 1
     * with the raw extra string instead, and both use request code 2048.
     */
    public void showMeshDialog(DeviceScanConfigBean configBean, String type) {
        Bundle bundle = new Bundle();
        String json = JSON.toJSONString(configBean.getData());
        bundle.putString("config_id", configBean.getDeviceConfigId());
        bundle.putString("data", json);
        bundle.putInt("type", 0);
        bundle.putString("mesh_type", type);

        UrlRouter.execute(UrlRouter.makeUrl(context, "meshDialogConfig", bundle).setRequestCode(2048));
    }

    public void showMeshDialogWithExtra(DeviceScanConfigBean configBean, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("config_id", configBean.getDeviceConfigId());
        bundle.putString("data", configBean.getExtra());
        bundle.putInt("type", 1);
        bundle.putString("mesh_type", type);

        UrlRouter.execute(UrlRouter.makeUrl(context, "meshDialogConfig", bundle).setRequestCode(2048));
    }

    /**
     * Sends the same config_id and data JSON as the mesh dialog but no type or mesh_type entries,
     * and uses request code 2049.
     */
    public void openMeshGwDialog(DeviceScanConfigBean configBean) {
        Bundle bundle = new Bundle();
        String json = JSON.toJSONString(configBean.getData());
        bundle.putString("config_id", configBean.getDeviceConfigId());
        bundle.putString("data", json);

        UrlRouter.execute(UrlRouter.makeUrl(context, "meshGwDialogConfig", bundle).setRequestCode(2049));
    }

    /**
     * The whole config is passed as a JSON string; the result comes back under request code 2046.
     */
    public void openDeviceBindPage(DeviceScanConfigBean configBean) {
        Intent intent = new Intent(context, FreeScanDeviceBindActivity.class);
        intent.putExtra("configBean", JSONObject.toJSONString(configBean));
        ActivityNavigator.navigateForResult((Activity) context, intent, 2046, 0, false);
    }

    /**
     * Returns with no UI change when there is no current home (id -1) or the config is null. A
     * config that already carries an error skips the network call and goes straight to the
     * completion page with that error; otherwise it binds the single device id.
     */
    public void bindNewConfigDevices(DeviceScanConfigBean configBean) {
        final AbsFamilyService familyService = (AbsFamilyService) ServiceManager.getInstance().findService(AbsFamilyService.class.getName());
        long homeId = familyService.getCurrentHomeId();
        if (homeId == -1) {
            return;
        }
        if (configBean == null) {
            return;
        }
        ConfigErrorRespBean errorRespBean = configBean.getErrorRespBean();
        if (errorRespBean != null) {
            unbindConfigErrors.clear();
            unbindConfigErrors.add(errorRespBean);
            openCompletePage(1);
        } else {
            List<String> deviceIds = new ArrayList<>();
            deviceIds.add(configBean.getDeviceBean().getDevId());

            final DeviceScanConfigBean config = configBean;
            // SDK callbacks may arrive off the main thread, so hiding the loading view goes
            // through hideLoadingOnUiThread.
            TuyaHomeSdk.newHomeInstance(homeId).bindNewConfigDevs(deviceIds, new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    hideLoadingOnUiThread();
                    ToastUtil2.showToast(context, error);
                }

                @Override
                public void onSuccess() {
                    hideLoadingOnUiThread();

                    // Only the bound device is reported, with completion type 1.
                    activeDevices.clear();
                    activeDevices.add(config.getDeviceBean());
                    openCompletePage(1);
                }
            });
        }
    }

    /**
     * Posts to the Activity's UI thread because Android view updates must run there, and skips the
     * call when view is null.
     */
    private void hideLoadingOnUiThread() {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }

    /**
     * Renames every config with a matching id, not just the first. It then notifies the view on
     * the UI thread even when nothing matched.
     */
    protected void updateDeviceConfigName(final String deviceConfigId, final String deviceConfigName) {
        if (scanConfigs != null && scanConfigs.size() > 0) {
            for (DeviceScanConfigBean freeScanConfig : scanConfigs) {
                if (TextUtils.equals(freeScanConfig.getDeviceConfigId(), deviceConfigId)) {
                    freeScanConfig.setDeviceConfigName(deviceConfigName);
                }
            }
        }
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                view.a(deviceConfigId, deviceConfigName);
            }
        });
    }

    /**
     * Callers here pass 2 (bind), 3 (find) and 4 (unbind). For example, a failed find passes 3, so
     * the cancel button opens the "network" FAQ. Both listener methods return true.
     */
    public void showConfigFailureDialog(final int type) {
        View itemView = LayoutInflater.from(context).inflate(AppResources.layout.config_failure_icon_layout, null);
        FamilyDialogUtils.showCustomViewDialog((Activity)context, "", "", itemView, context.getString(AppResources.string.ty_ez_help),
                context.getString(AppResources.string.ty_ez_status_failed_know),
                new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onCancel(Object data) {
                        // config types 2, 4 and 6 open the mesh FAQ page
                        if(type == 2 || type == 4 || type == 6){
                            openTuyaWebDomain("faq", "mesh4");
                        } else {
                            openTuyaWebDomain("faq", "network");
                        }
                        return true;
                    }

                    @Override
                    public boolean onConfirm(Object data) {
                        return true;
                    }
                });
    }

    /**
     * Resolves the help page address through the SDK domain query for bizCode and key, then routes
     * it to "tuyaweb" under the "Uri" key. An empty address does nothing; a failed query shows a
     * toast with the error text.
     */
    private void openTuyaWebDomain(String bizCode, String key) {
        TuyaHomeSdk.getUserInstance().queryDomainByBizCodeAndKey(bizCode, key, new IQurryDomainCallback() {
            @Override
            public void onSuccess(String uri) {
                if (!TextUtils.isEmpty(uri)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("Uri", uri);
                    UrlRouter.execute(UrlRouter.makeUrl(context, "tuyaweb", bundle));
                }
            }
            @Override
            public void onError(String errorCode, String error) {
                String msg = "query domain error, errorMsg: " + error;
                ToastUtil2.showToast(context, msg);
            }
        });
    }

    /**
     * A null list from BindStateManager leaves the previous contents in place rather than clearing
     * them. Success opens completion type 3.
     */
    public void showFindResult(String deviceBizCode, boolean result) {
        if (result) {
            List<DeviceBean> beans = BindStateManager.getInstance().getDevices();
            if (beans != null) {
                activeDevices.clear();
                activeDevices.addAll(beans);
            }

            List<ConfigErrorRespBean> errorRespBeans = BindStateManager.getInstance().getConfigErrors();
            if (errorRespBeans != null) {
                unbindConfigErrors.clear();
                unbindConfigErrors.addAll(errorRespBeans);
            }

            openCompletePage(3);
        } else {
            showConfigFailureDialog(3);
        }
    }

    /**
     * When the SDK cache has no such device, a bare bean with just the id and name stands in, so
     * the completion page still receives one entry.
     */
    public void showBindResult(String deviceBizCode, String deviceId, String deviceName, boolean result) {
        if (result) {
            DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(deviceId);
            if (deviceBean == null) {
                deviceBean = new DeviceBean();
                deviceBean.setDevId(deviceId);
                deviceBean.setName(deviceName);
            }
            activeDevices.clear();
            activeDevices.add(deviceBean);
            openCompletePage(2);
        } else {
            showConfigFailureDialog(2);
        }
    }

    /**
     * Only the error list is replaced. activeDevices keeps whatever an earlier call left, and
     * openCompletePage sends both lists with type 2.
     */
    public void showErrorResult(String deviceBizCode, String errorCode, String errorMsg, String id, String iconUrl, String name) {
        ConfigErrorRespBean configErrorRespBean = new ConfigErrorRespBean();
        configErrorRespBean.setErrorCode(errorCode);
        configErrorRespBean.setErrorMsg(errorMsg);
        configErrorRespBean.setId(id);
        configErrorRespBean.setIconUrl(iconUrl);
        configErrorRespBean.setName(name);

        unbindConfigErrors.clear();
        unbindConfigErrors.add(configErrorRespBean);
        openCompletePage(2);
    }

    /**
     * Unlike showBindResult, this updates the config status either way, using deviceBizCode as the
     * config id: success sets 4099 and failure sets 4098.
     */
    public void showUnbindResult(String deviceBizCode, String deviceId, String deviceName, boolean result) {
        if (result) {
            DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(deviceId);
            if (deviceBean == null) {
                deviceBean = new DeviceBean();
                deviceBean.setDevId(deviceId);
                deviceBean.setName(deviceName);
            }
            activeDevices.clear();
            activeDevices.add(deviceBean);
            openCompletePage(4);
        } else {
            showConfigFailureDialog(4);
        }
        updateConfigStatus(deviceBizCode, result);
    }

    /**
     * Each list key is added only when its list is non-empty, so the receiver must treat a missing
     * key as an empty list; configType is always present. Callers pass 1 (bind), 2 (bind or
     * error), 3 (find), 4 (unbind), 5 (selection) and 8 (setActiveDevices), with request code
     * 21011.
     */
    public void openCompletePage(int configType) {
        Intent intent = new Intent(context, FreeScanConfigCompleteActivity.class);
        if (activeDevices != null && activeDevices.size() > 0) {
            intent.putExtra("activedBeansJson", JSONObject.toJSONString(activeDevices));
        }
        if (unbindConfigErrors != null && unbindConfigErrors.size() > 0) {
            intent.putExtra("unBindBeansJson", JSONObject.toJSONString(unbindConfigErrors));
        }
        intent.putExtra("configType", configType);
        ActivityNavigator.navigateForResult((Activity) context, intent, 21011, 0, false);
    }

    /**
     * After this, findScanConfig, hasScanConfig and the pending lookups return null or false until
     * scanConfigs is refilled.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (activeDevices != null) {
            activeDevices.clear();
        }

        if (scanConfigs != null) {
            scanConfigs.clear();
        }
    }

    /**
     * A null list returns with nothing changed. Because activeDevices is cleared first,
     * isDeviceInList only skips ids repeated within devIds, and ids missing from the SDK cache are
     * dropped. For example, [a, a, b] with only a cached gives [a]. The config's extra is stored
     * for startConfig's extra-based mesh dialog. An empty list marks the config failed (4098)
     * without opening a page; a non-empty one opens type 5 even if no device resolved.
     */
    public void onDevicesSelected(String configId, List<String> devIds, String configData) {
        if (devIds == null) {
            return;
        }
        activeDevices.clear();
        for (String deviceId : devIds) {
            if (isDeviceInList(deviceId)) {
                continue;
            }

            DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(deviceId);
            if (deviceBean != null) {
                activeDevices.add(deviceBean);
            }
        }

        DeviceScanConfigBean configBean = findScanConfig(configId);
        if (configBean != null) {
            configBean.setExtra(configData);
        }

        if (devIds.size() == 0) {
            updateConfigStatus(configId, false);
        } else {
            openCompletePage(5);
        }
    }

    /**
     * Compares only against devices added earlier in the same onDevicesSelected loop.
     */
    private boolean isDeviceInList(String devId) {
        for (DeviceBean deviceBean : activeDevices) {
            if (TextUtils.equals(deviceBean.getDevId(), devId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first config with this id, or null when none matches or the list is empty.
     */
    public DeviceScanConfigBean findScanConfig(String configId) {
        if (scanConfigs != null && scanConfigs.size() > 0) {
            for (DeviceScanConfigBean bean : scanConfigs) {
                if (TextUtils.equals(bean.getDeviceConfigId(), configId)) {
                    return bean;
                }
            }
        }
        return null;
    }

    /**
     * Both pending lookups return the first config with status 4097 and device type 5 here or 7
     * below. These are the same two types that startConfig maps to "bluemesh" and "sigmesh".
     */
    public DeviceScanConfigBean findPendingBlueMeshConfig() {
        if (scanConfigs != null && scanConfigs.size() > 0) {
            for (DeviceScanConfigBean bean : scanConfigs) {
                if (bean.getConfigStatus() == 4097 &&
                        bean.getDeviceType() == 5) {
                    return bean;
                }
            }
        }
        return null;
    }

    public DeviceScanConfigBean findPendingSigMeshConfig() {
        if (scanConfigs != null && scanConfigs.size() > 0) {
            for (DeviceScanConfigBean bean : scanConfigs) {
                if (bean.getConfigStatus() == 4097 &&
                        bean.getDeviceType() == 7) {
                    return bean;
                }
            }
        }
        return null;
    }

    /**
     * Sets every config with this id to 4099 on success or 4098 otherwise; an unknown id changes
     * nothing.
     */
    public void updateConfigStatus(String configId, boolean success) {
        if (scanConfigs != null && scanConfigs.size() > 0) {
            for (DeviceScanConfigBean bean : scanConfigs) {
                if (TextUtils.equals(bean.getDeviceConfigId(), configId)) {
                    int newStatus = success ? 4099 : 4098;
                    bean.setConfigStatus(newStatus);
                }
            }
        }
    }

    /**
     * A null or empty list gives false.
     */
    public boolean hasScanConfig(String configId) {
        if (scanConfigs != null && scanConfigs.size() > 0) {
            for (DeviceScanConfigBean bean : scanConfigs) {
                if (TextUtils.equals(bean.getDeviceConfigId(), configId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * An empty or null list returns without any navigation.
     */
    public void startConfig() {
        currentConfig = null;

        if (scanConfigs == null || scanConfigs.isEmpty()) {
            return;
        }

        // More than one config opens the list screen with all configs as JSON instead of
        // dispatching any single one.
        if (scanConfigs.size() > 1) {
            Intent intent = new Intent(context, ScanConfigFindDeviceActivity.class);
            intent.putExtra("scanFindBeansJson", JSONObject.toJSONString(scanConfigs));
            ActivityNavigator.navigate((Activity) context, intent, 0, true);
        } else {
            DeviceScanConfigBean configBean = scanConfigs.get(0);
            // Loading is shown before the asynchronous bind; the bind callbacks hide it.
            if (configBean.getDeviceType() == 1) {
                view.showLoading();
                bindNewConfigDevices(configBean);
            } else if (configBean.getDeviceType() == 2) {
                openSingleBleConfig(configBean);
            } else if (configBean.getDeviceType() == 3) {
                openDeviceBindPage(configBean);
            } else if (configBean.getDeviceType() == 4) {
                openMeshGwDialog(configBean);
            } else if (configBean.getDeviceType() == 5 || configBean.getDeviceType() == 7) {
                String type;
                if(configBean.getDeviceType() == 7){
                    type = "sigmesh";
                } else {
                    type = "bluemesh";
                }
                if (configBean.getConfigStatus() == 4097) {
                    showMeshDialog(configBean, type);
                } else {
                    showMeshDialogWithExtra(configBean, type);
                }
            } else if (configBean.getDeviceType() == 6) {
                openWifiBleConfig(configBean);
            } else if (configBean.getDeviceType() == 8) {
                List<DeviceBean> beans = new ArrayList<>();
                beans.add(configBean.getDeviceBean());
                setActiveDevices(beans);
            }
        }
    }

    /**
     * A null or empty list returns without clearing activeDevices and without opening a page;
     * otherwise the list is replaced and completion type 8 opens.
     */
    public void setActiveDevices(List<DeviceBean> activedBeans) {
        if (activedBeans == null || activedBeans.size() == 0) {
            return;
        }
        activeDevices.clear();
        activeDevices.addAll(activedBeans);
        openCompletePage(8);
    }
}
