/*
 * Presents a device discovery screen. It starts gateway, Bluetooth and Wi-Fi pairing searches
 * through a ConfigPairingModel, turns each result message into a DeviceScanConfigBean and places
 * each new bean at a random spot on the view that avoids earlier ones. Results arrive through
 * handleMessage, are checked against scanConfigs and passed to sendDeviceMessage, which queues
 * them on a private background handler; that handler picks a rectangle and hands config and
 * rectangle to the view on the UI thread. Boolean flags stop each search from starting twice, and
 * reset clears them. It also checks Bluetooth and location prerequisites, opens settings dialogs,
 * listens for connectivity and Bluetooth broadcasts, and stores the Wi-Fi credentials once a
 * device is configured. hideLoadingOnUiThread must run before any result is delivered, because the
 * background handler is created only there.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.database.StorageHelper;
import com.tuya.smart.android.ble.api.BleConfigType;
import com.tuya.smart.android.ble.api.ScanDeviceBean;
import com.tuya.smart.android.blemesh.bean.SearchDeviceBean;
import com.tuya.smart.android.hardware.bean.HgwBean;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.user.api.ICommonConfigCallback;
import com.tuya.smart.android.user.bean.CommonConfigBean;
import com.tuya.smart.deviceconfig.auto.view.IScanDeviceView;
import com.tuya.smart.deviceconfig.base.bean.DeviceScanConfigBean;
import com.tuya.smart.deviceconfig.base.bean.GwInfoBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class DeviceScanPresenter extends FreeScanConfigPresenter {

    private Context context2;
    private IScanDeviceView view2;
    private ConfigPairingModel presenter;
    private HandlerThread handlerThread;
    private Handler handler;
    /**
     * Recomputed on each isWifiUnavailable call; the setter overrides it until the next call.
     */
    private boolean wifiUnavailable = true;
    private FreeScanFragment permissionHost;
    /**
     * Cached location flags read by checkPermissions. Both start true, so checkPermissions does
     * nothing until refreshLocationState or the setters record a failing state.
     */
    private boolean locationServiceEnabled = true;
    private boolean locationPermissionGranted = true;
    /**
     * Screen areas already handed to the view. The list only grows, so each later placement avoids
     * every earlier device.
     */
    private List<Rect> occupiedRects;
    private boolean scanning;
    /**
     * True only until the first startScanning call. reset does not restore it, so only the first
     * BLE scan of this presenter gets true.
     */
    private boolean firstScan = true;
    /**
     * Maps a mesh group's config id to its base name. A key here means later beans for that id
     * join the existing group instead of creating a new entry.
     */
    private Map<String, String> groupNames = new HashMap<>();
    /**
     * Set by openTuyaWebDomain and persisted by saveWifiConfigToFile once a device is configured.
     */
    private String wifiSsid;
    private String wifiPassword;
    /**
     * Guards for startScan, isDeviceInList and releasePresenter; reset clears each of them.
     */
    private boolean started;
    private boolean connected;
    private boolean released;
    private boolean paused;
    /**
     * Ids recorded by onZigBeeDeviceAdded (sub-devices only) and onGatewayFound, later removed by
     * removeZigBeeSubDevices.
     */
    private List<String> zigBeeSubDeviceIds = new ArrayList<>();
    /**
     * Shared by both register methods. It routes connectivity changes to onConnectivityChanged and
     * Bluetooth on/off to notifyBluetoothState, and ignores intermediate Bluetooth states.
     */
    private BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case ConnectivityManager.CONNECTIVITY_ACTION: {
                    onConnectivityChanged();
                    break;
                }
                case BluetoothAdapter.ACTION_STATE_CHANGED: {
                    // A missing extra reads as 0, which matches neither case and is ignored.
                    int bluetoothState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (bluetoothState) {
                        case BluetoothAdapter.STATE_ON:
                            notifyBluetoothState(true);
                            break;
                        case BluetoothAdapter.STATE_OFF:
                            notifyBluetoothState(false);
                            break;
                    }
                    break;
                }
            }
        }
    };

    public DeviceScanPresenter(Context context, FreeScanFragment host, IScanDeviceView view) {
        super(context, view);
        this.context2 = context;
        this.view2 = view;
        this.permissionHost = host;
        // The pairing model is given the superclass's mHandler; handleMessage below dispatches
        // messages by their what code.
        this.presenter = new ConfigPairingModel(context, mHandler);
        this.occupiedRects = new ArrayList<Rect>();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Each message's obj is cast to Result before dispatch, although codes 274 and 275 never
        // read it.
        Result result = (com.tuya.smart.android.mvp.bean.Result) msg.obj;
        // Codes are matched exactly. Unmatched codes go straight to the superclass, which is also
        // called after every matched case and supplies the return value.
        switch (msg.what) {
            case 1:
                onDeviceConfigured(result);
                break;
            case 17:
                onGatewayFound(result);
                break;
            case 273:
                // Code 273 carries an HgwBean, which is handed to the pairing model rather than
                // shown directly.
                presenter.addGateway((HgwBean) result.getObj());
                break;
            case 274:
            case 275:
                // Both codes rebuild entries from the model's current gateway list;
                // addGatewayDevices skips gateways already present.
                addGatewayDevices();
                break;
            case 4369:
                onDeviceChanged(result);
                break;
            case 69905:
                onZigBeeDeviceAdded(result);
                break;
            case 1118481:
                onScanResult(result);
                break;
            case 17895697:
                onDeviceSaved(result);
                break;
            case 17895698:
                onDeviceRefreshed(result);
                break;
        }
        return super.handleMessage(msg);
    }

    private void onDeviceSaved(Result result) {
        DeviceScanConfigBean config = (DeviceScanConfigBean) result.getObj();
        // Type 5 entries are mesh groups. Their name is recorded so later scan results for the
        // same id merge into this group. No hasScanConfig check is made here.
        if (config.getDeviceType() == 5) {
            groupNames.put(config.getDeviceConfigId(), config.getDeviceConfigName());
        }
        sendDeviceMessage(config);
    }

    /**
     * Sends the config again so the view gets another placement message; scanConfigs is not
     * touched.
     */
    private void onDeviceRefreshed(Result result) {
        DeviceScanConfigBean config = (DeviceScanConfigBean) result.getObj();
        sendDeviceMessage(config);
    }

    /**
     * Turns one BLE scan hit into a config. Single-BLE beans become type 2 or 6, single mesh beans
     * become type 4, and together-type mesh beans either join an existing group or start a new
     * type 5 or 7 group. Ids that hasScanConfig reports are dropped.
     */
    private void onScanResult(Result result) {
        ScanDeviceBean bean = (ScanDeviceBean) result.obj;
        if (bean == null) {
            return;
        }

        if (hasScanConfig(bean.getId())) {
            return;
        }

        DeviceScanConfigBean config = new DeviceScanConfigBean();
        config.setDeviceConfigId(bean.getId());
        config.setDeviceConfigName(bean.getName());

        // Single-BLE beans: a configType equal to CONFIG_TYPE_SINGLE gives type 2, and any other
        // value gives type 6.
        if (bean.getProviderName().equals(BleConfigType.PROVIDER_SINGLE_BLE.getType())) {
            if (TextUtils.equals(bean.getConfigType(), BleConfigType.CONFIG_TYPE_SINGLE.getType())) {
                config.setDeviceType(2);
            } else {
                config.setDeviceType(6);
            }

            // Blank names, or "null" in any letter case such as "Null", are shown as "New Device".
            if (TextUtils.isEmpty(config.getDeviceConfigName()) || TextUtils.equals("NULL", config.getDeviceConfigName().toUpperCase())) {
                config.setDeviceConfigName("New Device");
            }

            scanConfigs.add(config);
            // Only the single-BLE branch passes uuid and mac to the loader; the mesh branches pass
            // nulls.
            presenter.loadDeviceConfig(config, bean.getProductId(), bean.getUuid(), bean.getMac());
            return;
        }

        if (bean.getProviderName().equals(BleConfigType.PROVIDER_MESH.getType())) {
            if (bean.getConfigType().equals(BleConfigType.CONFIG_TYPE_SINGLE.getType())) {
                // A mesh device configured singly is wrapped in a one-item data list holding its
                // raw data string.
                ArrayList<String> devices = new ArrayList<>();
                devices.add(bean.getData());
                config.setDeviceType(4);
                config.setData(devices);
                scanConfigs.add(config);

                presenter.loadDeviceConfig(config, bean.getProductId(), null, null);
                return;
            }

            // The remaining mesh beans need a config type that starts with the together type, and
            // a product id; all others are dropped.
            if (!bean.getConfigType().startsWith(BleConfigType.CONFIG_TYPE_TOGETHER.getType())
                    || TextUtils.isEmpty(bean.getProductId())) {
                return;
            }

            DeviceScanConfigBean c = null;

            // An exact together-type match looks for a pending Bluetooth mesh group. A longer type
            // with that prefix looks for a pending SIG mesh group.
            if (bean.getConfigType().equals(BleConfigType.CONFIG_TYPE_TOGETHER.getType())) {
                c = findPendingBlueMeshConfig();
            } else {
                c = findPendingSigMeshConfig();
            }

            // The group key defaults to this bean's id. A pending group found above supplies its
            // own id instead, so the bean can join it.
            String configId = bean.getId();

            final DeviceScanConfigBean finalConfig = c;
            if (finalConfig != null) {
                configId = finalConfig.getDeviceConfigId();
            }

            // Example: a group started by bean A is stored under key A. When a second bean arrives
            // and a pending config with id A is found, the key is A, the data list grows to 2 and
            // the name is reformatted with the count 2.
            if (groupNames.containsKey(configId)) {
                String groupName = groupNames.get(configId);
                if (TextUtils.isEmpty(groupName)) {
                    groupName = bean.getName();
                }

                // The pending group is preferred over the freshly built config.
                c = finalConfig != null ? finalConfig : config;

                // A bean whose id equals the mac of any device already in the group is ignored, so
                // repeated advertisements don't raise the count.
                if (containsMacDevice(c, bean)) {
                    return;
                }

                c.getData().add(bean.getData());
                // The displayed name combines the base name with the device count taken from the
                // data list.
                groupName = ResourceStringUtils.formatString(context2, R.string.bleconfig_scan_know_mesh_tip_android, groupName, c.getData().size());
                c.setDeviceConfigName(groupName);

                // Pushes the new name for the existing entry by id; no new placement message is
                // sent.
                updateDeviceConfigName(c.getDeviceConfigId(), groupName);
                return;
            }

            // No group exists yet, so this bean starts one with itself as the only device and
            // registers its name under its id.
            scanConfigs.add(config);
            ArrayList<String> data = new ArrayList<>();
            data.add(bean.getData());
            config.setData(data);
            config.setDeviceConfigName(bean.getName());
            groupNames.put(config.getDeviceConfigId(), config.getDeviceConfigName());

            // A plain together-type group (type 5) needs a config load first; prefixed variants
            // (type 7) are shown at once.
            if (bean.getConfigType().equals(
                    BleConfigType.CONFIG_TYPE_TOGETHER.getType())) {
                config.setDeviceType(5);
                presenter.loadDeviceConfig(config, bean.getProductId(), null, null);
            } else {
                config.setDeviceType(7);
                sendDeviceMessage(config);
            }
        }
    }

    /**
     * Marks the configured device as current and shows it if its id is new, then persists the
     * Wi-Fi credentials. The save runs even for an id already known.
     */
    private void onDeviceConfigured(Result result) {
        DeviceScanConfigBean config = (DeviceScanConfigBean) result.getObj();
        currentConfig = config;

        if (!hasScanConfig(config.getDeviceConfigId())) {
            scanConfigs.add(config);
            sendDeviceMessage(config);
        }

        saveWifiConfigToFile();
    }

    /**
     * Sub-devices are tracked for later removal, while other devices become current. Either kind
     * is shown only once per id.
     */
    private void onZigBeeDeviceAdded(Result result) {
        DeviceScanConfigBean config = (DeviceScanConfigBean) result.getObj();

        if (!hasScanConfig(config.getDeviceConfigId())) {
            if (config.getDeviceBean().isZigBeeSubDev()) {
                zigBeeSubDeviceIds.add(config.getDeviceConfigId());
            } else {
                currentConfig = config;
            }
            scanConfigs.add(config);
            sendDeviceMessage(config);
        }
    }

    private void onDeviceChanged(Result result) {
        DeviceScanConfigBean config = (DeviceScanConfigBean) result.getObj();
        // currentConfig is set before the duplicate check, so a repeated id still replaces it.
        currentConfig = config;

        if (!hasScanConfig(config.getDeviceConfigId())) {
            scanConfigs.add(config);
            sendDeviceMessage(config);
        }
    }

    /**
     * Found gateways are both shown and added to the removal list used by removeZigBeeSubDevices.
     */
    private void onGatewayFound(Result result) {
        DeviceScanConfigBean config = (DeviceScanConfigBean) result.getObj();

        if (!hasScanConfig(config.getDeviceConfigId())) {
            scanConfigs.add(config);
            sendDeviceMessage(config);
            zigBeeSubDeviceIds.add(config.getDeviceConfigId());
        }
    }

    /**
     * Creates the background thread and handler used by sendDeviceMessage and quit in onDestroy.
     * Must be called before any result is dispatched.
     */
    public void hideLoadingOnUiThread() {
        handlerThread = new HandlerThread("handler-thread");
        handlerThread.start();

        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // Only code 2, sent by sendDeviceMessage, is acted on.
                if (msg.what == 2) {

                    // pick a random position that does not overlap any shown device, if one is found within a bounded number of attempts
                    Rect rect = generateRandomRect();
                    int attempts = 0;
                    // The first candidate plus up to 99 retries gives at most 100 tries. When
                    // every try overlaps, the last one is kept anyway. A null rectangle (no
                    // context) ends the loop at once.
                    while (rect != null && intersectsOccupied(rect) && ++attempts < 100) {
                        rect = generateRandomRect();
                    }
                    // The rectangle is reserved before the null-config check, so a message without
                    // a config still takes up space.
                    occupiedRects.add(rect);

                    final DeviceScanConfigBean config = (DeviceScanConfigBean) msg.obj;

                    if (config == null) {
                        return;
                    }

                    // Copied to a final local so the UI-thread runnable can capture it.
                    final Rect bounds = rect;

                    ((Activity) context2).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // If the view is gone the placement is dropped, but its rectangle
                            // stays reserved.
                            if (view2 != null) {
                                view2.a(config, bounds);
                            }
                        }
                    });
                }
            }
        };
    }

    /**
     * Posts to the background handler rather than calling the view directly, so the rectangle
     * search runs off the UI thread. handler is null until hideLoadingOnUiThread has run.
     */
    private void sendDeviceMessage(DeviceScanConfigBean config) {
        Message msg = Message.obtain();
        msg.what = 2;
        msg.obj = config;
        handler.sendMessage(msg);
    }

    public boolean isScanning() {
        return scanning;
    }

    /**
     * Returns at the first overlap found; an empty list means no overlap.
     */
    private boolean intersectsOccupied(Rect rect) {
        for (Rect r : occupiedRects) {
            if (rect.intersect(r)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a random rectangle 60 dp wide and 86 dp tall with its top edge within the upper 214
     * dp. Example: with a 1080 px screen and a 180 px width, the left edge falls in 0..899, so the
     * right edge is at most 1079 and stays on screen. A screen no wider than the rectangle makes
     * nextInt throw.
     */
    private Rect generateRandomRect() {
        if (context2 == null) {
            return null;
        }

        int screenWidth = ScreenUtils.getScreenWidth((Activity) context2);
        int width = PathUtils.dpToPx(context2, 60);
        int height = PathUtils.dpToPx(context2, 86);
        int paddingBottom = PathUtils.dpToPx(context2, 214);

        int l = new Random().nextInt(screenWidth - width);
        // Only the top edge is bounded by 214 dp, so the bottom can reach 214 + 86 = 300 dp.
        int t = new Random().nextInt(paddingBottom);
        int r = l + width;
        int b = t + height;

        Rect rect = new Rect(l, t, r, b);
        return rect;
    }

    /**
     * The gateway search starts once; later calls do nothing until reset clears started.
     */
    public void startScan() {
        if (started) {
            return;
        }

        presenter.startGwSearch();
        started = true;
    }

    /**
     * Starts sub-device pairing for uuid. A pairing still marked connected is stopped first, so
     * only one runs at a time.
     */
    public void isDeviceInList(String uuid) {
        if (connected) {
            disconnect();
        }

        presenter.startSubDevPairing(uuid);
        connected = true;
    }

    /**
     * Starts the auto-config and gateway-router pairings once; released stays true until reset.
     */
    public void releasePresenter() {
        if (released) {
            return;
        }
        presenter.startAutoConfigPairing();
        presenter.startGatewayRouterPairing();
        released = true;
    }

    @SuppressLint("JavaChineseString")
    public void startScanning() {
        // Starts a BLE scan unless one is already marked running. It passes true only on the very
        // first scan, then arms a two-minute stop.
        if (scanning) {
            return;
        }

        presenter.startBleScan(firstScan);
        scanning = true;
        firstScan = false;
        scheduleScanTimeout();

    }

    /**
     * Parses each stored data string as a SearchDeviceBean and compares its mac address with the
     * bean's id. Empty entries are skipped, and a parse error counts as no match.
     */
    private boolean containsMacDevice(DeviceScanConfigBean c, ScanDeviceBean bean) {
        try {
            for (String data : c.getData()) {
                if (TextUtils.isEmpty(data)) {
                    continue;
                }
                SearchDeviceBean b = JSONObject.parseObject(data, SearchDeviceBean.class);
                if (TextUtils.equals(b.getMacAdress(), bean.getId())) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Stops the BLE scan unconditionally and clears the flag so startScanning can run again.
     */
    public void stopScanning() {
        presenter.stopBleScan();
        scanning = false;
    }

    private void disconnect() {
        presenter.stopPairing();
        connected = false;
    }

    /**
     * Clears every lifecycle flag so each start method can run again, then stops all pairing in
     * the model. firstScan and the collected results are kept.
     */
    public void reset() {
        paused = false;
        connected = false;
        released = false;
        scanning = false;
        started = false;
        presenter.stopAll();
    }

    /**
     * After 120000 ms (2 * 60 * 1000), stops the scan if it is still marked scanning. It is posted
     * on the superclass handler, not the background one.
     */
    private void scheduleScanTimeout() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (scanning) {
                    stopScanning();
                }
            }
        }, 2 * 60 * 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The current device's active token and device id are handed to the model as single-item
        // lists. Then the flags are reset, the model is destroyed and the background thread quits,
        // which needs hideLoadingOnUiThread to have run.
        if (currentConfig != null) {
            List<String> tokens = new ArrayList<String>();
            List<String> ids = new ArrayList<String>();
            tokens.add(currentConfig.getActiveTokenBean().getToken());
            ids.add(currentConfig.getDeviceBean().getDevId());

            presenter.registerTokens(tokens, ids);
        }

        reset();
        presenter.onDestroy();
        handlerThread.quit();
    }

    /**
     * Adds a type 3 entry for each gateway whose gwId is not yet listed. The entry id joins id and
     * name, so id 12 and name Hub give 12Hub.
     */
    private void addGatewayDevices() {
        List<GwInfoBean> gwInfos = presenter.getGwInfos();
        if (gwInfos.size() > 0) {
            for (GwInfoBean info : gwInfos) {
                if (!hasGatewayDevice(info.getHgwBean().getGwId())) {
                    DeviceScanConfigBean config = new DeviceScanConfigBean();
                    config.setDeviceType(3);
                    config.setDeviceConfigId(info.getId() + info.getName());
                    config.setDeviceConfigName(info.getName());
                    config.setDeviceConfigIcon(info.getIcon());
                    config.setGwInfoBean(info);
                    scanConfigs.add(config);
                    sendDeviceMessage(config);
                }
            }
        }
    }

    /**
     * Only type 3 entries that have a gateway bean and an HgwBean are compared, and they match by
     * gwId.
     */
    private boolean hasGatewayDevice(String id) {
        if (scanConfigs != null && scanConfigs.size() > 0) {
            for (DeviceScanConfigBean config : scanConfigs) {
                if (config.getDeviceType() == 3) {
                    if (config.getGwInfoBean() == null
                            || config.getGwInfoBean().getHgwBean() == null) {
                        continue;
                    }

                    if (TextUtils.equals(config.getGwInfoBean().getHgwBean().getGwId(), id)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Restarts EZ Wi-Fi pairing with the given credentials and keeps them to save after a device
     * is configured.
     */
    public void openTuyaWebDomain(String ssid, String password) {
        presenter.stopEzWifiPairing();
        presenter.startEzWifiPairing(ssid, password);
        this.wifiSsid = ssid;
        this.wifiPassword = password;
    }

    /**
     * Does nothing unless an SSID was set. It writes a JSON map with keys wifiSsid and wifiPass
     * (the password passed through AesUtils.encrypt with installKey) to the ez_wifi_config_info
     * path and deletes the base directory if that write fails. It also stores the encrypted
     * password under TY_WIFI_PASSWD followed by the SSID.
     */
    private void saveWifiConfigToFile() {
        if (!TextUtils.isEmpty(wifiSsid)) {
            Map<String, String> config = new HashMap<String, String>();
            config.put("wifiSsid", wifiSsid);
            config.put("wifiPass", AesUtils.encrypt(wifiPassword,
                    AesUtils.installKey()));

            File file = new File(PathUtils.getBasePath());
            file.mkdirs();

            if (!FileUtils.writeBytes(JSON.toJSONBytes(config), PathUtils.getFilePath(context2, "ez_wifi_config_info"))) {
                FileUtils.deleteFile(file);
            }

            StorageHelper.setStringValue("TY_WIFI_PASSWD" + wifiSsid,
                    AesUtils.encrypt(wifiPassword, AesUtils.installKey()));
        }
    }

    /**
     * True unless getWifiState returns 1, which happens only when a context and a Bluetooth
     * adapter exist and the adapter is not enabled.
     */
    public boolean isWifiUnavailable() {
        wifiUnavailable = getWifiState() != 1;
        return wifiUnavailable;
    }

    /**
     * Re-reads GPS state and the fine location permission into the cached flags used by
     * checkPermissions; returns true only when both hold.
     */
    public boolean refreshLocationState() {
        locationServiceEnabled = PermissionUtils.isGpsEnabled(context2);
        locationPermissionGranted = PermissionUtils.checkPermission("android.permission.ACCESS_FINE_LOCATION", context2);

        return (locationServiceEnabled && locationPermissionGranted);
    }

    public void showLocationSettingsDialog() {
        // Confirming opens the system location settings with request code 221; cancelling does
        // nothing.
        FamilyDialogUtils.showConfirmAndCancelDialog((Activity) context2, context2.getString(R.string.ty_simple_confirm_title),
                context2.getString(R.string.ty_notify_location_setup),
                context2.getString(R.string.setup), context2.getString(R.string.ty_cancel),
                new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {
                        Intent intent = new Intent(
                                Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        ActivityNavigator.startForResult((Activity) context2,
                                intent,
                                221, 0, false);
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
    }

    public void requestLocationPermission() {
        // The result comes back to the fragment under request code 222.
        permissionHost.requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION"},
                222);
    }

    @SuppressLint("JavaChineseString")
    public void showPermissionSettingsDialog() {
        // The dialog appears only when the system says no rationale should be shown, which
        // includes the case where the user blocked further requests. Confirming opens this app's
        // details page, also with code 222.
        if (!permissionHost.shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION")) {
            FamilyDialogUtils.showConfirmAndCancelDialog(
                    (Activity) context2,
                    context2.getString(R.string.ty_simple_confirm_title),
                    context2.getString(R.string.wifi_to_reopen_permission_location),
                    context2.getString(R.string.setup),
                    context2.getString(R.string.ty_cancel),
                    new FamilyDialogUtils.ConfirmAndCancelListener() {
                        @Override
                        public void onConfirmClick() {

                            Intent intent = new Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri
                                    .fromParts("package",
                                            context2.getApplicationContext().getPackageName(),
                                            null);
                            intent.setData(uri);
                            ActivityNavigator.startForResult((Activity) context2,
                                    intent,
                                    222, 0, false);
                        }

                        @Override
                        public void onCancelClick() {

                        }
                    });
        }
    }

    public void requestBluetoothEnable() {
        // Asks the system to turn Bluetooth on; the outcome returns with request code 223.
        Intent intent = new Intent(
                BluetoothAdapter.ACTION_REQUEST_ENABLE);

        ActivityNavigator.startForResult((Activity) context2,
                intent,
                223, 0, false);
    }

    public void checkPermissions() {
        // Uses the cached flags, so refreshLocationState should run first. The location service is
        // checked before the permission, so at most one prompt is shown per call.
        if (!isLocationServiceEnabled()) {
            showLocationSettingsDialog();
            return;
        }

        if (!isLocationPermissionGranted()) {
            requestLocationPermission();
        }
    }

    public int getWifiState() {
        // Reports Bluetooth adapter state: 0 without a context, -1 without an adapter, 2 when
        // enabled, and 1 when present but off.
        if (context2 == null) {
            return 0;
        }

        if (BluetoothAdapterUtils.getAdapter() == null) {
            return -1;
        }

        if (BluetoothAdapterUtils.isBluetoothEnabled()) {
            return 2;
        }

        return 1;
    }

    public boolean isLocationServiceEnabled() {
        return locationServiceEnabled;
    }

    public boolean isLocationPermissionGranted() {
        return locationPermissionGranted;
    }

    /**
     * Lets the host record results from permission or settings screens without querying again.
     */
    public void setWifiUnavailable(boolean unavailable) {
        wifiUnavailable = unavailable;
    }

    public void setLocationServiceEnabled(boolean enabled) {
        locationServiceEnabled = enabled;
    }

    public void setLocationPermissionGranted(boolean granted) {
        locationPermissionGranted = granted;
    }

    public void showNoWifiDialog() {
        // Confirming calls back into the view; cancelling does nothing.
        FamilyDialogUtils.showConfirmDialog((Activity) context2,
                context2.getString(R.string.ty_simple_confirm_title),
                context2.getString(R.string.ty_ez_current_no_wifi),
                context2.getString(R.string.ty_ap_connect_go),
                new FamilyDialogUtils.ConfirmAndCancelListener() {

                    @Override
                    public void onConfirmClick() {
                        view2.b();
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
    }

    public void registerConnectivityReceiver() {
        // Registration errors are printed and swallowed, so callers get no failure signal.
        try {
            context2.registerReceiver(stateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void unregisterReceiver() {
        try {
            if (stateReceiver != null) {
                // Unregistering the receiver removes every filter it was registered with, covering
                // both register methods.
                context2.unregisterReceiver(stateReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void registerBluetoothReceiver() {
        try {
            // Uses the same receiver instance as registerConnectivityReceiver, this time with a
            // Bluetooth state filter.
            context2.registerReceiver(stateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onConnectivityChanged() {
        // The network type is read on the broadcast thread. The view is then told true only for
        // Wi-Fi and false for any other type, on the UI thread.
        final int connectType = NetUtils.getNetworkType(context2);
        ((Activity) context2).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (view2 != null) {
                    if (connectType == ConnectivityManager.TYPE_WIFI) {
                        view2.a(true);
                    } else {
                        view2.a(false);
                    }
                }
            }
        });
    }

    private void notifyBluetoothState(final boolean enabled) {
        ((Activity) context2).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (view2 != null) {
                    view2.b(enabled);
                }
            }
        });
    }

    public void removeZigBeeSubDevices() {
        // Removes each recorded device that still has a cached device bean. Ids missing from the
        // cache are skipped, removal results are ignored and the list is left as is.
        if (zigBeeSubDeviceIds != null && zigBeeSubDeviceIds.size() > 0) {
            for (String id : zigBeeSubDeviceIds) {
                if (TuyaHomeSdk.getDataInstance().getDeviceBean(id) == null) {
                    continue;
                }
                ITuyaDevice device = TuyaHomeSdk.newDeviceInstance(id);
                if (device != null) {
                    device.removeDevice(new IResultCallback() {
                        @Override
                        public void onError(String s, String s1) {

                        }

                        @Override
                        public void onSuccess() {

                        }
                    });
                }
            }
        }
    }

    public void openCommonService(final String key) {
        // Fetches the common service config and opens the page that matches key: method, Wi-Fi
        // device search or search-failure help. A null config, empty key, unknown key or empty URL
        // does nothing, and errors are ignored.
        TuyaHomeSdk.getUserInstance().getCommonServices(new ICommonConfigCallback() {
            @Override
            public void onSuccess(CommonConfigBean bean) {
                if (bean == null) {
                    return;
                }

                if (TextUtils.isEmpty(key)) {
                    return;
                }

                String url = "";

                if (TextUtils.equals("ty_activator_common_method", key)) {
                    url = bean.getMethod_url();
                } else if (TextUtils.equals("ty_activator_search_wifi_devices", key)) {
                    url = bean.getWifi_device_url();
                } else if (TextUtils.equals("ty_activator_search_failure_help", key)) {
                    url = bean.getSearch_failure_url();
                }

                if (TextUtils.isEmpty(url)) {
                    return;
                }

                final Bundle bundle = new Bundle();
                bundle.putString("Uri", url);
                // The URL travels in a bundle under "Uri" to the tuyaweb route.
                UrlRouter.execute(UrlRouter.makeBuilder(context2, "tuyaweb", bundle));
            }

            @Override
            public void onError(String s, String s1) {
            }
        });
    }
}
