/*
 * Base presenter for a device-pairing screen. The constructor reads the Wi-Fi SSID, password,
 * token and uuid from the fragment's arguments, and subclasses start configuration and report each
 * added device through onDeviceAdded. The first added device finishes the progress view, stores
 * the encrypted password and writes a JSON credentials file; later devices are only recorded. The
 * active, started and devIds fields carry this state between onDeviceAdded, stopAdding and
 * handleBack, and handleBack acts only after stopAdding has cleared active.
 */
package unnamed;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.base.database.StorageHelper;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.deviceconfig.base.view.IBindDeviceView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BindDevicePresenter extends BasePresenter {

    protected final IBindDeviceView view;
    protected final Activity activity;
    /**
     * Starts true and is cleared by stopAdding; handleBack does nothing until it is false, and
     * sets it back to true before leaving.
     */
    protected boolean active = true;
    /**
     * Set on the first onDeviceAdded call, so later calls take the short path that only records
     * the id.
     */
    protected boolean started;
    protected boolean paused;
    /**
     * Ids of added devices in arrival order; the helpers test it for emptiness to detect the first
     * device.
     */
    protected List<String> devIds;
    protected String token;
    protected String uuid;
    protected String ssid;
    protected String password;

    public BindDevicePresenter(Activity activity, Fragment fragment, IBindDeviceView view) {

        this.view = view;
        this.activity = activity;
        devIds = new ArrayList();
        readArguments(fragment);
    }

    private void readArguments(Fragment fragment) {

        // getArguments() must be non-null here; Bundle.getString gives null for an absent key.
        ssid = fragment.getArguments().getString("INTENT_CONFIG_DEV_SSID");
        password = fragment.getArguments().getString("INTENT_CONFIG_DEV_PASSWORD");
        token = fragment.getArguments().getString("INTENT_CONFIG_DEV_TOKEN");
        uuid = fragment.getArguments().getString("INTENT_CONFIG_DEV_UUID");

        L.d("BindDevicePresenter", "ssid: " + ssid);
    }

    protected abstract void startDeviceConfig(String ssid, String password);

    public void stopAdding() {

        active = false;
        view.startProgress();
    }

    protected void onDeviceFound(String devId) {

        // onDeviceAdded calls this before adding the id, so the list is empty only for the first
        // device.
        if (devIds.isEmpty()) {
            view.showDeviceFind(devId);
        }
    }

    protected void saveWifiPasswordAndNotify(String devId) {

        // The key is the prefix followed by the SSID, so SSID "home" is stored as "TY_WIFI_PASSWD"
        // + "home"; a null or empty SSID skips storing.
        if (!TextUtils.isEmpty(ssid)) {
            StorageHelper.setStringValue("TY_WIFI_PASSWD" + ssid, AesUtils.encrypt(password, AesUtils.installKey()));
        }

        if (devIds.isEmpty()) {
            view.showBindSuccess();
        }

    }

    protected void onDeviceAdded(String devId) {

        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (deviceBean != null) {
            AnalyticsTracker.getInstance().track(deviceBean.getUi(), deviceBean.getUiType(), deviceBean.getUiPhase(), deviceBean.getDevId(), -1L, 3);
        }

        // Only the first device finishes the progress view, because later ids are already in the
        // list.
        if (devIds.isEmpty()) {
            view.finishProgress();
        }
        if (started) {
            devIds.add(devId);
            // Later devices are recorded and an empty event is posted, without repeating storage
            // or notifications.
            EventPoster.postEmpty();
            return;
        }
        // Set before the helper calls so any later onDeviceAdded call goes down the short path.
        started = true;

        saveWifiPasswordAndNotify(devId);
        onDeviceFound(devId);
        // Added only after both helpers, whose empty-list checks depend on this order.
        devIds.add(devId);

        // Persist the Wi-Fi credentials as a JSON file
        if (!TextUtils.isEmpty(ssid)) {
            Map<String, String> params = new HashMap<>();
            params.put("wifiSsid", ssid);
            params.put("wifiPass", AesUtils.encrypt(password, AesUtils.installKey()));

            // Creates the base directory first; if the write fails, that directory is passed to
            // deleteFile.
            File file = new File(PathUtils.getBasePath());
            file.mkdirs();
            if (!FileUtils.writeFile(JSON.toJSONBytes(params), PathUtils.getFilePath(activity, "ez_wifi_config_info"))) {
                FileUtils.deleteFile(file);
            }
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    public abstract void finishConfig();

    public void handleBack() {

        if (!active) {
            // With at least one added device, configuration is finished and the activity closes
            // with no prompt.
            if (devIds != null && devIds.size() > 0) {
                finishConfig();
                active = true;
                onExit();
                activity.finish();
            } else {
                // With no device added, the user must confirm; confirming runs the same exit
                // sequence, and cancelling leaves every flag unchanged.
                FamilyDialogUtils.showConfirmAndCancelDialog(activity,
                        activity.getString(AppResources.StringIds.ty_simple_confirm_title),
                        activity.getString(AppResources.StringIds.ty_add_stop),
                        activity.getString(AppResources.StringIds.ty_confirm),
                        activity.getString(AppResources.StringIds.cancel),
                        new FamilyDialogUtils.ConfirmAndCancelListener() {
                            @Override
                            public void onConfirmClick() {

                                finishConfig();
                                active = true;
                                onExit();
                                activity.finish();
                            }

                            @Override
                            public void onCancelClick() {

                            }
                        });
            }
        }
    }

    protected abstract void onExit();

    public boolean isActive() {

        return active;
    }

}
