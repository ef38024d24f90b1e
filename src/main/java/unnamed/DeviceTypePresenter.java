/*
 * Converts a device-type list into tabbed grid rows for the view, and sends a chosen device type
 * to a configuration screen picked by its first link mode. loadDeviceTypes calls model.a(). The
 * model is built with mHandler, so its replies arrive in handleMessage, where code 102 passes
 * model.b() to showDeviceTypes. While parsing, showDeviceTypes keeps the first types that pass
 * three capability or link-mode tests in fields and saves them through DeviceTypeListModel.
 * jumpToConfig later offers those types when the current home lacks a matching gateway device. The
 * constructor registers on the SDK event bus, onDestroy unregisters, and a CloseEvent finishes the
 * activity.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.deviceconfig.ap.activity.DeviceApConfigActivity;
import com.tuya.smart.deviceconfig.base.activity.DeviceGatewayChooseActivity;
import com.tuya.smart.deviceconfig.base.bean.DeviceTypeBean;
import com.tuya.smart.deviceconfig.base.bean.DeviceTypeOriginBean;
import com.tuya.smart.deviceconfig.base.bean.GrideData;
import com.tuya.smart.deviceconfig.base.model.interfaces.IDeviceTypeModel;
import com.tuya.smart.deviceconfig.base.view.IDeviceTypeView;
import com.tuya.smart.deviceconfig.bluetooth.activity.DeviceBluetoothConfigActivity;
import com.tuya.smart.deviceconfig.camera.activity.DeviceCameraConfigActivity;
import com.tuya.smart.deviceconfig.ez.activity.DeviceEzConfigActivity;
import com.tuya.smart.deviceconfig.gprs.activity.GPRSTipActivity;
import com.tuya.smart.deviceconfig.nb.activity.DeviceNBConfigActivity;
import com.tuya.smart.deviceconfig.wired.activity.DeviceWcConfigActivity;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuyasmart.stencil.event.PageCloseEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class DeviceTypePresenter extends BasePresenter implements PageCloseEvent {

    private IDeviceTypeModel model;
    private IDeviceTypeView view;
    private Context context;
    /**
     * First item in the latest showDeviceTypes pass whose link modes are exactly [8]. It stays
     * null until such an item is parsed, and it is what jumpToConfig offers for link mode 3.
     */
    private DeviceTypeBean cableZigbeeGateway;
    /**
     * First item in the latest pass with capability 0x1001 and link mode 1 or 2. It is offered
     * beside cableZigbeeGateway when mode 3 finds no gateway in the home.
     */
    private DeviceTypeBean wifiZigbeeGateway;
    /**
     * First item in the latest pass with capability 0x4001. It is offered for link mode 9 when
     * has433Gateway is false.
     */
    private DeviceTypeBean wifi433Gateway;

    public DeviceTypePresenter(Context context, IDeviceTypeView view) {
        super(context);
        this.context = context;
        this.view = view;
        // The model gets this presenter's mHandler, so its results come back as messages to
        // handleMessage on this presenter.
        this.model = new DeviceTypeListModel(context, mHandler);
        // Paired with the unregister in onDestroy; until then the event bus holds this presenter
        // and delivers CloseEvent to onEvent.
        TuyaSdk.getEventBus().register(this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The cast runs before the switch, so any message sent here must carry a Result or null in
        // obj, even for codes that ignore it.
        Result result = (Result) msg.obj;
        switch (msg.what) {
            case 1:
                LoadingDialogUtils.show(context, R.string.loading);
                break;
            case 101:
                view.a(result.getError());
                break;
            case 102:
                ArrayList<Map> list = model.b();
                showDeviceTypes(list);
                break;
            default:
                // Codes not handled here go to BasePresenter, and its return value is passed on
                // unchanged.
                return super.handleMessage(msg);
        }
        return true;
    }

    /**
     * Each list element maps tab names to JSON arrays of groups, and every map entry becomes one
     * tab. A group adds a header row spanning 3 columns unless its tag name is "undefined", then
     * one single-column row per non-null device type. A null or empty list returns without calling
     * the view.
     */
    public void showDeviceTypes(ArrayList<Map> list) {
        if (list != null && !list.isEmpty()) {
            // These flags keep only the first match of each kind across the whole pass, so a later
            // matching item neither replaces the field nor is saved again.
            boolean needSaveWifiGateway = true;
            boolean needSaveCableGateway = true;
            boolean needSave433Gateway = true;
            SparseArray<List<GrideData>> map = new SparseArray();
            List<String> tags = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                Map tab = (Map) list.get(i);
                Set<Entry> set = tab.entrySet();
                Iterator it = set.iterator();

                while (it.hasNext()) {
                    try {
                        List<GrideData> images = new ArrayList<>();
                        // The row list goes in under the next index, 0, 1, 2 and so on, before
                        // parsing starts, and is then filled in place. The tab name is added to
                        // tags right after, which keeps tags and map in step by index.
                        map.put(map.size(), images);
                        Entry entry = (Entry) it.next();
                        String tagName = (String) entry.getKey();
                        tags.add(tagName);

                        // The value is cast to a JSON array and written back to text so it can be
                        // parsed into typed beans. A value of another type throws, and the catch
                        // below skips the rest of that entry.
                        String JSONTagItem = ((JSONArray) entry.getValue()).toJSONString();
                        List<DeviceTypeOriginBean> schemeItemList = JSONObject.parseArray(JSONTagItem, DeviceTypeOriginBean.class);
                        if (schemeItemList == null || schemeItemList.size() <= 0) {
                            continue;
                        }
                        for (DeviceTypeOriginBean schemeItem : schemeItemList) {
                            String groupName = schemeItem.getTagName();
                            // For example, groups tagged "Lighting" and "undefined" give one
                            // header row for "Lighting" only, while the device rows of both groups
                            // are still added.
                            if (!TextUtils.equals(groupName, "undefined")) {
                                GrideData data = new GrideData();
                                data.setTitle(groupName);
                                data.setSpanCount(3);
                                data.setViewType(0);
                                images.add(data);
                            }

                            String JSONSchemeItems = schemeItem.getSchemeItems();
                            List<DeviceTypeBean> itemList = JSONObject.parseArray(JSONSchemeItems, DeviceTypeBean.class);
                            for (DeviceTypeBean item : itemList) {
                                if (item == null) {
                                    continue;
                                }
                                GrideData data = new GrideData();
                                data.setSpanCount(1);
                                data.setViewType(1);
                                data.setDeviceTypeBean(item);
                                images.add(data);
                                // An item with no link modes still gets a grid row but cannot be
                                // remembered as any of the three gateway types.
                                List<Integer> linkModes = item.getLinkModes();
                                if (linkModes == null || linkModes.size() == 0) {
                                    continue;
                                }
                                // Example: capability 0x1001 with link modes [2, 3] matches here
                                // because it contains 2. An item with modes [8] alone matches the
                                // cable test below instead.
                                if (needSaveWifiGateway && item.getCapability() == 0x1001 && (linkModes.contains(1) || linkModes.contains(2))) {
                                    needSaveWifiGateway = false;
                                    wifiZigbeeGateway = item;
                                    DeviceTypeListModel.saveDeviceTypeBean(context, wifiZigbeeGateway, "wifi_zigbee_gateway_type");
                                }
                                // Only a list of exactly one mode, 8, counts; [8, 1] does not
                                // match.
                                if (needSaveCableGateway && linkModes.size() == 1 && linkModes.get(0) == 8) {
                                    needSaveCableGateway = false;
                                    cableZigbeeGateway = item;
                                    DeviceTypeListModel.saveDeviceTypeBean(context, cableZigbeeGateway, "cable_zigbee_gateway_type");
                                }
                                if (needSave433Gateway && item.getCapability() == 0x4001) {
                                    needSave433Gateway = false;
                                    wifi433Gateway = item;
                                    DeviceTypeListModel.saveDeviceTypeBean(context, wifi433Gateway, "wifi_433_gateway_type");
                                }
                            }
                        }

                    } catch (Exception e) {
                        // A failure in one map entry is printed and skipped. Rows and tags already
                        // added stay, and parsing goes on with the next entry.
                        e.printStackTrace();
                    }
                }
            }
            // The view receives tab names and row lists that match by index.
            view.a(tags, map);
        }
    }

    public void loadDeviceTypes() {
        model.a();
    }

    @Override
    public void onEvent(CloseEvent closeEvent) {
        view.finishActivity();
    }

    /**
     * Only the first link mode picks the route; for example [7, 1] opens the Bluetooth screen. A
     * null type, missing link modes or an unknown first mode returns without navigating.
     */
    public void jumpToConfig(Context context, DeviceTypeBean deviceTypeBeanPlaceholder) {
        Intent intent = null;
        if (deviceTypeBeanPlaceholder == null) {
            return;
        }
        List<Integer> linkModes = deviceTypeBeanPlaceholder.getLinkModes();

        if (linkModes == null || linkModes.size() == 0) {
            return;
        }
        // The type is written as JSON under this key before the route is chosen, so it is stored
        // even when the mode is unknown. The direct screens opened below share the same key.
        ConfigStorage.set("wrapper_device_type_config_json", JSONObject.toJSONString(deviceTypeBeanPlaceholder));
        int linkMode = linkModes.get(0);
        switch (linkMode) {
            case 1:
                intent = new Intent(context, DeviceEzConfigActivity.class);
                break;
            case 2:
                intent = new Intent(context, DeviceApConfigActivity.class);
                break;
            case 3:
                // Mode 3 needs a gateway. If the current home already has a device with capability
                // 0x1001, the user picks one in the gateway chooser. Otherwise the gateway types
                // saved by showDeviceTypes are offered, so that method must have run first.
                if (hasWifiGateway()) {
                    startGatewayChoose(this.context, ConfigType.ZIGSUB.getType(), false);
                } else {
                    chooseGatewayConfig(this.context, cableZigbeeGateway, wifiZigbeeGateway, false);
                }
                // The gateway branches navigate on their own, so they return instead of reaching
                // the shared open call at the end.
                return;
            case 4:
                intent = new Intent(context, DeviceCameraConfigActivity.class);
                break;
            case 5:
                intent = new Intent(context, DeviceNBConfigActivity.class);
                break;
            case 6:
                intent = new Intent(context, GPRSTipActivity.class);
                break;
            case 7:
                intent = new Intent(context, DeviceBluetoothConfigActivity.class);
                break;
            case 8:
                intent = new Intent(context, DeviceWcConfigActivity.class);
                break;
            case 9:
                // Mode 9 follows the same pattern as mode 3, but tests for capability 0x4001 and
                // offers only wifi433Gateway.
                if (has433Gateway()) {
                    startGatewayChoose(this.context, ConfigType.SUB433.getType(), false);
                } else {
                    showNoGatewayDialog(this.context, wifi433Gateway, false);
                }
                return;
            default:
                return;
        }
        // Shared exit for the direct modes; context must be an Activity or this cast throws.
        ActivityNavigator.open(((Activity) context), intent, 911, 3, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TuyaSdk.getEventBus().unregister(this);
    }

    /**
     * Fetches the current home id from the family service and checks every device of that home.
     * Returns true at the first product with capability 0x1001; a home with no devices gives
     * false.
     */
    public static boolean hasWifiGateway() {
        AbsFamilyService service = (AbsFamilyService) ServiceManager.getInstance().getService(AbsFamilyService.class.getName());
        long homeid = service.getCurrentHomeId();
        List<DeviceBean> deviceBeans = TuyaHomeSdk.getDataInstance().getHomeDeviceList(homeid);
        for (DeviceBean deviceBean : deviceBeans) {
            if (deviceBean.getProductBean().getCapability() == 0x1001) {
                return true;
            }
        }
        return false;
    }

    /**
     * Confirm sends a gateway whose link modes include 8 to wired setup and any other non-null
     * gateway to EZ setup; a null gateway does nothing. Cancel finishes the calling activity only
     * when finishSelf is true.
     */
    public static void showNoGatewayDialog(final Context context, final DeviceTypeBean gateway, final boolean finishSelf) {
        FamilyDialogUtils.showConfirmAndCancelDialog((Activity) context,
                context.getString(R.string.no_activated_gateway),
                context.getString(R.string.no_activated_gateway_content),
                context.getString(R.string.ty_config),
                context.getString(R.string.ty_cancel),
                new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {
                        if (gateway != null && gateway.getLinkModes().contains(8)) {
                            startWiredConfig(context, gateway, finishSelf);
                        } else if (gateway != null) {
                            startEzConfig(context, gateway, finishSelf);
                        }
                    }

                    @Override
                    public void onCancelClick() {
                        if (finishSelf) {
                            ((Activity) context).finish();
                        }
                    }
                });
    }

    /**
     * When both gateway types are known, a single-choice dialog maps position 0 to wired setup of
     * the cable type and position 1 to EZ setup of the Wi-Fi type. With only one known,
     * showNoGatewayDialog handles it. With neither, no dialog appears.
     */
    @SuppressLint("JavaChineseString")
    public static void chooseGatewayConfig(final Context context, final DeviceTypeBean cableGateway, final DeviceTypeBean wifiGateway, final boolean finishSelf) {
        if (wifiGateway != null && cableGateway != null) {
            FamilyDialogUtils.a(context,
                    context.getString(R.string.no_activated_gateway),
                    context.getString(R.string.no_activated_gateway_content),
                    new String[]{
                            context.getString(R.string.ty_activator_config_cable_gateway),
                            context.getString(R.string.ty_activator_config_wifi_gateway)
                    },
                    false,
                    new FamilyDialogUtils.SingleChooseListener() {
                        @Override
                        public void onChoose(int position) {
                            if (position == 0) {
                                startWiredConfig(context, cableGateway, finishSelf);
                            } else if (position == 1) {
                                startEzConfig(context, wifiGateway, finishSelf);
                            }
                        }

                        @Override
                        public void onCancelClick() {
                            if (finishSelf) {
                                ((Activity) context).finish();
                            }
                        }
                    });
        } else if (wifiGateway != null) {
            showNoGatewayDialog(context, wifiGateway, finishSelf);
        } else if (cableGateway != null) {
            showNoGatewayDialog(context, cableGateway, finishSelf);
        }
    }

    /**
     * A null type does nothing. Otherwise the type JSON is stored under the same key jumpToConfig
     * uses, and then the wired screen opens, with finishSelf passed to ActivityNavigator.
     */
    public static void startWiredConfig(Context context, DeviceTypeBean object, boolean finishSelf) {
        if (object == null) {
            return;
        }
        Intent intent = new Intent(context, DeviceWcConfigActivity.class);
        ConfigStorage.set("wrapper_device_type_config_json", JSONObject.toJSONString(object));
        ActivityNavigator.open((Activity) context, intent, 911, 0, finishSelf);
    }

    /**
     * Same steps as startWiredConfig, but it opens DeviceEzConfigActivity.
     */
    public static void startEzConfig(Context context, DeviceTypeBean object, boolean finishSelf) {
        if (object == null) {
            return;
        }
        Intent intent = new Intent(context, DeviceEzConfigActivity.class);
        ConfigStorage.set("wrapper_device_type_config_json", JSONObject.toJSONString(object));
        ActivityNavigator.open((Activity) context, intent, 911, 0, finishSelf);
    }

    /**
     * The config code, for example ConfigType.ZIGSUB.getType(), goes as the
     * extra_device_config_type extra. No type JSON is stored here, unlike the other start methods.
     */
    public static void startGatewayChoose(Context context, int configCode, boolean finishSelf) {
        Intent intent = new Intent(context, DeviceGatewayChooseActivity.class);
        intent.putExtra("extra_device_config_type", configCode);
        ActivityNavigator.open((Activity) context, intent, 3, finishSelf);
    }

    /**
     * Same scan over the current home's devices as hasWifiGateway, but it looks for capability
     * 0x4001.
     */
    public static boolean has433Gateway() {
        AbsFamilyService service = (AbsFamilyService) ServiceManager.getInstance().getService(AbsFamilyService.class.getName());
        long homeid = service.getCurrentHomeId();
        List<DeviceBean> deviceBeans = TuyaHomeSdk.getDataInstance().getHomeDeviceList(homeid);
        for (DeviceBean deviceBean : deviceBeans) {
            if (deviceBean.getProductBean().getCapability() == 0x4001) {
                return true;
            }
        }
        return false;
    }
}
