/*
 * Coordinates the scan-and-add flow: it starts per-device configuration pages, binds selected
 * scanned devices to the current home, and collects each outcome in shared lists before opening
 * the completion page. deviceBeans holds devices to report as added, errorBeans holds failures,
 * and configBeans holds the scanned entries, whose status is updated by config id.
 * gotoConfigComplete serialises whatever the first two lists hold at that moment, so each result
 * handler fills or clears them just before calling it. The context is cast to Activity throughout,
 * so it must be an Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.config.bean.ConfigErrorRespBean;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.user.api.IQurryDomainCallback;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.deviceconfig.auto.activity.FreeScanConfigCompleteActivity;
import com.tuya.smart.deviceconfig.auto.activity.FreeScanDeviceBindActivity;
import com.tuya.smart.deviceconfig.auto.view.IScanFindConfigView;
import com.tuya.smart.deviceconfig.base.bean.DeviceScanConfigBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.ArrayList;
import java.util.List;

public class ScanFindConfigPresenter extends BasePresenter {
    private final BindDevicesModel configHelper;
    protected Context context;
    private IScanFindConfigView view;
    private List<DeviceBean> deviceBeans = new ArrayList<>();
    protected List<ConfigErrorRespBean> errorBeans = new ArrayList<>();
    protected List<DeviceScanConfigBean> configBeans = new ArrayList<>();

    public ScanFindConfigPresenter(Context context, IScanFindConfigView view) {
        super(context);
        this.context = context;
        this.view = view;
        // The bind helper shares the base presenter's mHandler.
        this.configHelper = new BindDevicesModel(context, mHandler);
    }

    /**
     * Copies the entries into this presenter's own list, so later changes to the caller's list do
     * not affect lookups here; an empty argument clears all entries.
     */
    public void replaceConfigBeans(List<DeviceScanConfigBean> deviceScanConfigBeans) {
        configBeans.clear();
        configBeans.addAll(deviceScanConfigBeans);
    }

    /**
     * Both single-device routes pass only the entry's config id under key_uuid and use the same
     * request code, 2047.
     */
    public void gotoSingleBleConfig(DeviceScanConfigBean configBean) {
        Bundle bundle = new Bundle();
        bundle.putString("key_uuid", configBean.getDeviceConfigId());
        UrlRouter.execute(UrlRouter.makeBuilder(context, "single_ble_config", bundle)
                .setRequestCode(2047));
    }

    public void gotoWifiBleConfig(DeviceScanConfigBean configBean) {
        Bundle bundle = new Bundle();
        bundle.putString("key_uuid", configBean.getDeviceConfigId());
        UrlRouter.execute(UrlRouter.makeBuilder(context, "wifi_ble_config", bundle)
                .setRequestCode(2047));
    }

    /**
     * Sends the entry's data serialised to JSON with type 0. gotoMeshDialogWithExtra instead sends
     * the raw extra string that onDevicesScanned stored, with type 1. Both use request code 2048
     * and pass the caller's string as mesh_type.
     */
    public void gotoMeshDialog(DeviceScanConfigBean configBean, String data) {
        Bundle bundle = new Bundle();
        String gwBeanJson = JSON.toJSONString(configBean.getData());
        bundle.putString("config_id", configBean.getDeviceConfigId());
        bundle.putString("data", gwBeanJson);
        bundle.putInt("type", 0);
        bundle.putString("mesh_type", data);
        UrlRouter.execute(UrlRouter.makeBuilder(context, "meshDialogConfig", bundle)
                .setRequestCode(2048));
    }

    public void gotoMeshDialogWithExtra(DeviceScanConfigBean configBean, String data) {
        Bundle bundle = new Bundle();
        bundle.putString("config_id", configBean.getDeviceConfigId());
        bundle.putString("data", configBean.getExtra());
        bundle.putInt("type", 1);
        bundle.putString("mesh_type", data);
        UrlRouter.execute(UrlRouter.makeBuilder(context, "meshDialogConfig", bundle)
                .setRequestCode(2048));
    }

    /**
     * Works like gotoMeshDialog but targets the gateway dialog, with no type or mesh_type, under
     * request code 2049.
     */
    public void gotoMeshGwDialog(DeviceScanConfigBean configBean) {
        Bundle bundle = new Bundle();
        String gwBeanJson = JSON.toJSONString(configBean.getData());
        bundle.putString("config_id", configBean.getDeviceConfigId());
        bundle.putString("data", gwBeanJson);
        UrlRouter.execute(UrlRouter.makeBuilder(context, "meshGwDialogConfig", bundle)
                .setRequestCode(2049));
    }

    /**
     * The whole entry is serialised to JSON for the bind page, which is started with request code
     * 2046.
     */
    public void gotoFreeScanBind(DeviceScanConfigBean configBean) {
        Intent intent = new Intent(context, FreeScanDeviceBindActivity.class);
        intent.putExtra("configBean", JSONObject.toJSONString(configBean));
        ActivityNavigator.startActivityForResult((Activity) context, intent, 2046, 0, false);
    }

    /**
     * A null or empty list returns early and keeps deviceBeans unchanged. Otherwise the list
     * replaces deviceBeans and the completion page opens with type 8, carrying whatever errorBeans
     * still holds.
     */
    public void addActivedDevices(List<DeviceBean> acticedDevices) {
        if (acticedDevices == null || acticedDevices.size() == 0) {
            return;
        }
        deviceBeans.clear();
        deviceBeans.addAll(acticedDevices);
        gotoConfigComplete(8, null);
    }

    /**
     * With no current home (id -1) it returns before touching loading or errorBeans. Example:
     * three selected entries, one with an error response and two with devices, give one error bean
     * and two ids sent in a single bind call.
     */
    public void bindSelectedDevices(List<DeviceScanConfigBean> selectedScanBeans) {
        long homeId = ((AbsFamilyService) ServiceManager.getInstance().findService(AbsFamilyService.class.getName())).getCurrentHomeId();
        if (homeId == -1) {
            return;
        }
        errorBeans.clear();
        final List<String> devIds = new ArrayList<>();
        final List<DeviceBean> selectedDevices = new ArrayList<>();
        for (DeviceScanConfigBean bean : selectedScanBeans) {
            if (bean == null) {
                continue;
            }
            boolean isSelected = bean.isSelected();
            if (!isSelected) {
                continue;
            }
            // A selected entry with an error response counts as failed even if it also has a
            // device, and entries with neither are skipped.
            if (bean.getErrorRespBean() != null) {
                errorBeans.add(bean.getErrorRespBean());
            } else if (bean.getDeviceBean() != null) {
                devIds.add(bean.getDeviceBean().getDevId());
                selectedDevices.add(bean.getDeviceBean());
            }
        }
        // When there is nothing to bind, loading is hidden and the completion page opens only if
        // errors were collected.
        if (devIds.size() == 0) {
            hideLoading();
            if (errorBeans.size() > 0) {
                gotoConfigComplete(1, null);
            }
            return;
        }
        // selectedDevices replaces deviceBeans only on success; a failed bind leaves deviceBeans
        // as it was and shows the server message as a toast instead of opening the completion
        // page.
        TuyaHomeSdk.newHomeInstance(homeId).bindNewConfigDevs(devIds, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                hideLoading();
                ToastUtil2.showToast(context, error);
            }

            @Override
            public void onSuccess() {
                deviceBeans.clear();
                deviceBeans.addAll(selectedDevices);
                hideLoading();
                gotoConfigComplete(1, null);
            }
        });
    }

    public void startConfigWithDevices(List<String> ssids, List<String> configIds) {
        // Hands the ssid and config id lists to the bind helper unchanged.
        configHelper.bindDevices(ssids, configIds);
    }

    /**
     * Posts to the UI thread so it can be called from the bind callback whatever thread that runs
     * on; a null view is skipped.
     */
    private void hideLoading() {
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
     * Lists are added only when non-empty, so the page gets no key rather than an empty array, and
     * configId is added only when non-empty. Callers pass 1 after binding, 2 for single-device
     * results, 3 for cloud config, 4 for mesh, 5 for scanned devices and 8 for already active
     * devices.
     */
    private void gotoConfigComplete(int type, String configId) {
        Intent intent = new Intent(context, FreeScanConfigCompleteActivity.class);
        if (null != deviceBeans && deviceBeans.size() > 0) {
            intent.putExtra("activedBeansJson", JSONObject.toJSONString(deviceBeans));
        }
        if (null != errorBeans && errorBeans.size() > 0) {
            intent.putExtra("unBindBeansJson", JSONObject.toJSONString(errorBeans));
        }
        intent.putExtra("configType", type);
        if (!TextUtils.isEmpty(configId)) {
            intent.putExtra("configId", configId);
        }
        ActivityNavigator.startActivityForResult((Activity) context, intent, 21011, 0, false);
    }

    /**
     * On success both lists are replaced from BindStateManager, but a null list from it keeps the
     * old contents; on failure the failure dialog opens with source 3.
     */
    public void onCloudConfigDone(String configId, boolean success) {
        if (success) {
            List<DeviceBean> devs = BindStateManager.getInstance().getDevices();
            if (devs != null) {
                deviceBeans.clear();
                deviceBeans.addAll(devs);
            }
            List<ConfigErrorRespBean> errorbeans = BindStateManager.getInstance().getConfigErrors();
            if (errorbeans != null) {
                errorBeans.clear();
                errorBeans.addAll(errorbeans);
            }
            gotoConfigComplete(3, configId);
        } else {
            showConfigFailure(3);
        }
    }

    /**
     * Resolves the help URL for the biz code and key, then opens it through the web route under
     * the Uri key; an empty URL or an error does nothing.
     */
    private void openHelpWeb(String bizCode, String id) {
        TuyaHomeSdk.getUserInstance().queryDomainByBizCodeAndKey(bizCode, id, new IQurryDomainCallback() {
            @Override
            public void onSuccess(String url) {
                if (!TextUtils.isEmpty(url)) {
                    Bundle webBundle = new Bundle();
                    webBundle.putString("Uri", url);
                    UrlRouter.execute(UrlRouter.makeBuilder(context, "tuyaweb", webBundle));
                }
            }

            @Override
            public void onError(String errorCode, String error) {
            }
        });
    }

    /**
     * The onCancel handler looks up the help page: source 2, 4 or 6 uses key mesh4, and any other
     * source, such as 3, uses network. Both handlers return true.
     */
    public void showConfigFailure(final int from) {
        FamilyDialogUtils.showCustomViewDialog((Activity) context, "", "", LayoutInflater.from(context).inflate(R.layout.config_failure_icon_layout, null),
                context.getString(R.string.ty_ez_help), context.getString(R.string.ty_ez_status_failed_know), new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onCancel(Object data) {
                        if (from == 2 || from == 4 || from == 6) {
                            openHelpWeb("faq", "mesh4");
                        } else {
                            openHelpWeb("faq", "network");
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
     * On success it uses the cached device if the SDK has one, or else a new bean carrying only
     * the id and name; deviceBeans is reset to that single device while errorBeans is left as is.
     */
    public void onDeviceConfigResult(String configId, String devId, String name, boolean success) {
        if (success) {
            DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
            if (deviceBean == null) {
                deviceBean = new DeviceBean();
                deviceBean.setDevId(devId);
                deviceBean.setName(name);
            }
            deviceBeans.clear();
            deviceBeans.add(deviceBean);
            gotoConfigComplete(2, configId);
        } else {
            showConfigFailure(2);
        }
    }

    /**
     * Builds one error bean from the parameters, replaces errorBeans with it and opens the
     * completion page with type 2; deviceBeans is not cleared, so it still carries whatever an
     * earlier handler stored.
     */
    public void onConfigError(String configId, String errorCode, String errorMsg, String deviceConfigId, String deviceConfigIconUrl, String deviceConfigName) {
        ConfigErrorRespBean errorRespBean = new ConfigErrorRespBean();
        errorRespBean.setErrorCode(errorCode);
        errorRespBean.setErrorMsg(errorMsg);
        errorRespBean.setId(deviceConfigId);
        errorRespBean.setIconUrl(deviceConfigIconUrl);
        errorRespBean.setName(deviceConfigName);
        errorBeans.clear();
        errorBeans.add(errorRespBean);
        gotoConfigComplete(2, configId);
    }

    /**
     * Same as onDeviceConfigResult but with type 4 and failure source 4, and the matching scan
     * entry's status is updated afterwards whatever the outcome.
     */
    public void onMeshConfigResult(String configId, String devId, String name, boolean success) {
        if (success) {
            DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
            if (deviceBean == null) {
                deviceBean = new DeviceBean();
                deviceBean.setDevId(devId);
                deviceBean.setName(name);
            }
            deviceBeans.clear();
            deviceBeans.add(deviceBean);
            gotoConfigComplete(4, configId);
        } else {
            showConfigFailure(4);
        }
        updateConfigStatus(configId, success);
    }

    /**
     * Every entry with the given config id gets 4099 on success and 4098 on failure; a null config
     * id matches only entries whose id is also null.
     */
    public void updateConfigStatus(String configId, boolean success) {
        if (null != configBeans && configBeans.size() > 0) {
            for (DeviceScanConfigBean bean : configBeans) {
                if (TextUtils.equals(bean.getDeviceConfigId(), configId)) {
                    bean.setConfigStatus(success ? 4099 : 4098);
                }
            }
        }
    }

    /**
     * Rebuilds deviceBeans from the ids, skipping repeats and ids missing from the SDK cache: [a,
     * a, b] with only a cached gives [a]. The extra is stored on the entry for
     * gotoMeshDialogWithExtra. An empty list marks the entry failed, while any non-empty list
     * opens the completion page with type 5, even when no id was cached.
     */
    public void onDevicesScanned(String configId, List<String> devIds, String extra) {
        if (devIds == null) {
            return;
        }
        deviceBeans.clear();
        for (String devId : devIds) {
            if (containsDevice(devId)) {
                continue;
            }
            DeviceBean bean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
            if (bean != null) {
                deviceBeans.add(bean);
            }
        }
        DeviceScanConfigBean configBean = findConfigBean(configId);
        if (configBean != null) {
            configBean.setExtra(extra);
        }
        if (devIds.size() == 0) {
            updateConfigStatus(configId, false);
        } else {
            gotoConfigComplete(5, configId);
        }
    }

    private boolean containsDevice(String devId) {
        for (DeviceBean bean : deviceBeans) {
            if (TextUtils.equals(bean.getDevId(), devId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first entry with a matching config id, or null.
     */
    public DeviceScanConfigBean findConfigBean(String configId) {
        if (null != configBeans && configBeans.size() > 0) {
            for (DeviceScanConfigBean bean : configBeans) {
                if (TextUtils.equals(bean.getDeviceConfigId(), configId)) {
                    return bean;
                }
            }
        }
        return null;
    }

    /**
     * Asks the SDK to remove each device found in its cache; ids missing from the cache or without
     * a device instance are skipped, and removal results are ignored.
     */
    public void removeDevices(List<String> devIds) {
        if (devIds == null || devIds.size() == 0) {
            return;
        }
        for (String devId : devIds) {
            DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
            if (deviceBean == null) {
                continue;
            }
            ITuyaDevice device = TuyaHomeSdk.newDeviceInstance(devId);
            if (device == null) {
                continue;
            }
            device.removeDevice(new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                }
                @Override
                public void onSuccess() {
                }
            });
        }
    }
}
