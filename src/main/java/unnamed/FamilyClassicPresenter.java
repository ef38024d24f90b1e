/*
 * Builds the Home tab's data from the current home and keeps it in step with the family service.
 * init registers an observer and fills the toolbar. loadHomeData or refreshHomeData reads the home
 * from the SDK, buildUIBeans turns its rooms, devices and groups into room tabs and items, and
 * showData hands both to the view with the saved style. changeStyle reuses the last built fields
 * to redraw without reloading, and onDestroy removes the observer that init added.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.tuya.smart.android.common.utils.NetworkUtil;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.commonbiz.api.family.OnFamilyChangeExObserver2;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panel.base.activity.PanelMoreActivity;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.homepage.view.bean.HomeProperty;
import com.tuya.smart.homepage.view.bean.RoomUIBean;
import com.tuya.smart.homepage.view.bean.Style;
import com.tuya.smart.homepage.view.classic.fragment.IPullView;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The Home tab's presenter: loads the current home of the account (its rooms, devices and groups) and
 * gives it to the tab; follows the current home when the user switches family; keeps the layout style of
 * each home; and sends the toolbar's and room menu's taps where they go.
 */
public class FamilyClassicPresenter implements DevListCallback {

    /**
     * One key per home: the style of home 42 is kept under "homepage_style_42". With no current
     * home, the key ends in 0.
     */
    private static final String STYLE_KEY = "homepage_style_";

    private final Activity activity;
    private final IPullView view;
    private final AbsFamilyService familyService;
    /**
     * Rebuilt in place by buildUIBeans. showData passes the view a copy, so clearing this list on
     * the next refresh leaves the view's list unchanged.
     */
    private final List<HomeItemUIBean> items = new ArrayList<>();
    /**
     * Replaced, not cleared, on each build. It is empty when the last built home had no devices or
     * groups, and that also stops changeStyle from redrawing.
     */
    private List<RoomUIBean> rooms = new ArrayList<>();

    private final OnFamilyChangeExObserver2 familyObserver = new OnFamilyChangeExObserver2() {
        @Override
        public void a(String homeName) {
            view.updateFamilyName(homeName);
        }

        @Override
        public void a(boolean b) {
        }

        @Override
        public void a() {
        }

        @Override
        public void a(List<HomeBean> homeBeans, HomeBean homeBean) {
        }

        // Runs when the family service switches home. It records the new id in CurrentFamily,
        // shows the name, drops the view's UI cache and then calls onFamilyUpdated.
        @Override
        public void a(long currentHomeId, String currentHomeName) {
            CurrentFamily.getInstance().setFamilyId(currentHomeId);
            view.updateFamilyName(currentHomeName);
            view.clearUICache();
            view.onFamilyUpdated();
        }

        @Override
        public void a(long homeId, String homeName, boolean isShare) {
        }
    };

    public FamilyClassicPresenter(Activity activity, IPullView view) {
        this.activity = activity;
        this.view = view;
        // Null when no AbsFamilyService is registered. Every later use is guarded, either directly
        // or because currentHomeId then returns 0.
        this.familyService = (AbsFamilyService) ServiceManager.getInstance().findService(AbsFamilyService.class.getName());
    }

    /** Follows the current family, and shows its name (or the avatar when the account has no home). */
    public void init() {
        if (familyService != null) {
            familyService.a(familyObserver);
        }
        long homeId = currentHomeId();
        view.updateToolbar(homeId != 0);
        view.updateHeadPic();
        // A non-zero id implies familyService is non-null, so the call below cannot reach a null
        // service.
        if (homeId != 0) {
            view.updateFamilyName(familyService.c());
            view.updateDashboard(true);
        }
        checkNetwork();
    }

    /** The first load of the current home: from the cloud, or the retry button when offline. */
    public void loadHomeData() {
        if (NetworkUtil.isNetworkAvailable(activity)) {
            refreshHomeData();
        } else {
            view.updateNoneDataByError();
        }
    }

    /** Reads the current home anew from the cloud and shows it. */
    public void refreshHomeData() {
        // Updates the offline tip first. When offline, the old data stays on screen and only
        // loadFinish is called; every path through this method ends in loadFinish.
        checkNetwork();
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            view.loadFinish();
            return;
        }
        long homeId = currentHomeId();
        // Id 0 means there is no current home, so no SDK call is made and the error state is
        // shown, the same as when the SDK returns no home.
        HomeBean home = homeId == 0 ? null : TuyaHomeSdk.newHomeInstance(homeId).getHomeBean();
        if (home == null) {
            view.updateNoneDataByError();
            view.loadFinish();
            return;
        }
        buildUIBeans(home);
        view.showUpdateBt(false);
        showData(home.getHomeId(), home.getName());
        view.loadFinish();
    }

    private void showData(long homeId, String name) {
        view.updateData(new HomeProperty(homeId, name, getStyle()), rooms, new ArrayList<>(items));
    }

    /** "All devices" first, then the home's rooms; none when the home holds no device yet. */
    private void buildUIBeans(HomeBean home) {
        items.clear();
        Set<String> placed = new HashSet<>();
        // Sorted on a copy, so the HomeBean's own room list keeps its order. Rooms end in
        // ascending display order; for example, orders 3, 1, 2 become 1, 2, 3.
        List<RoomBean> roomBeans = new ArrayList<>(home.getRooms());
        Collections.sort(roomBeans, new Comparator<RoomBean>() {
            @Override
            public int compare(RoomBean a, RoomBean b) {
                return a.getDisplayOrder() - b.getDisplayOrder();
            }
        });
        List<RoomUIBean> roomUIBeans = new ArrayList<>();
        // Id 0 is the all-devices tab. The same 0 is the room id given to devices and groups that
        // sit in no room.
        roomUIBeans.add(new RoomUIBean(0, activity.getString(R.string.homepage_all_devices)));
        for (RoomBean room : roomBeans) {
            roomUIBeans.add(new RoomUIBean(room.getRoomId(), room.getName()));
            for (DeviceBean device : room.getDeviceList()) {
                items.add(toItem(device, room.getRoomId()));
                placed.add(device.getDevId());
            }
            for (GroupBean group : room.getGroupList()) {
                items.add(toItem(group, room.getRoomId()));
                // Group keys carry a prefix, so group 12 ("group12") never matches a device whose
                // id is "12" in the same set.
                placed.add("group" + group.getId());
            }
        }
        // Home devices and groups that no room listed are added after all room members, with room
        // id 0. For example, room B (order 1) holding d1, an empty room A (order 2) and an
        // unroomed device d2 give tabs All, B, A and items d1 (room B) then d2 (room 0).
        for (DeviceBean device : home.getDeviceList()) {
            if (!placed.contains(device.getDevId())) {
                items.add(toItem(device, 0));
            }
        }
        for (GroupBean group : home.getGroupList()) {
            if (!placed.contains("group" + group.getId())) {
                items.add(toItem(group, 0));
            }
        }
        // A home with no items gets no tabs at all, not even all-devices.
        rooms = items.isEmpty() ? new ArrayList<RoomUIBean>() : roomUIBeans;
    }

    private static HomeItemUIBean toItem(DeviceBean device, long roomId) {
        return new HomeItemUIBean(device.getDevId(), roomId, device.getName(), device.getIconUrl(),
                device.isCloudOnline(), false, switchState(device));
    }

    private static HomeItemUIBean toItem(GroupBean group, long roomId) {
        // A group is online when any member is online. Its switch state stays null until some
        // member has one, and ends true once any member's is true. For example, members with null,
        // false, true leave it null, then false, then true.
        boolean online = false;
        Boolean on = null;
        for (DeviceBean device : group.getDeviceBeans()) {
            online |= device.isCloudOnline();
            Boolean state = switchState(device);
            if (state != null) {
                on = (on != null && on) || state;
            }
        }
        return new HomeItemUIBean(String.valueOf(group.getId()), roomId, group.getName(), group.getIconUrl(),
                online, true, on);
    }

    /** The value of the device's first switch DP, or null when it has none. */
    private static Boolean switchState(DeviceBean device) {
        if (device.getProductBean() == null || device.getProductBean().getSchemaInfo() == null) {
            return null;
        }
        // Takes the first boolean schema whose code starts with "switch", in the schema map's
        // iteration order, and stops there. It returns null if that DP holds no Boolean value,
        // even when a later switch DP does.
        for (SchemaBean schema : device.getProductBean().getSchemaInfo().getSchemaMap().values()) {
            if ("bool".equals(schema.getType()) && schema.getCode().startsWith("switch")) {
                Object value = device.getDps().get(schema.getId());
                return value instanceof Boolean ? (Boolean) value : null;
            }
        }
        return null;
    }

    private long currentHomeId() {
        return familyService == null ? 0 : familyService.getCurrentHomeId();
    }

    public void checkNetwork() {
        if (NetworkUtil.isNetworkAvailable(activity)) {
            view.hideNetWorkTipView();
        } else {
            view.showNetWorkTipView(0);
        }
    }

    public void openNetworkSetting() {
        activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }

    public void openPersonalInfo() {
        UrlRouter.open(activity, "personal_info");
    }

    public void openSpeech() {
        UrlRouter.open(activity, "speech");
    }

    public void addDevice() {
        UrlRouter.open(activity, "config_device_type");
    }

    @Override
    public void showAsList() {
        changeStyle(Style.LIST);
    }

    @Override
    public void showAsGrid() {
        changeStyle(Style.GRID);
    }

    private void changeStyle(Style style) {
        long homeId = currentHomeId();
        // The style is saved for the current home only. The tab is redrawn from the existing rooms
        // and items, without reloading, and only when the last build produced any.
        ConfigCache.putString(STYLE_KEY + homeId, style.name());
        if (!rooms.isEmpty()) {
            HomeBean home = TuyaHomeSdk.newHomeInstance(homeId).getHomeBean();
            showData(homeId, home == null ? "" : home.getName());
        }
    }

    /** A camera opens its panel; any other device, or a group, opens its settings page. */
    @Override
    public void onDeviceClick(HomeItemUIBean item) {
        // Groups skip the device lookup, and only a device of category "sp" opens the camera
        // panel. A group's id was made with String.valueOf from a long, so it parses back to the
        // same number.
        DeviceBean device = item.isGroup() ? null : TuyaHomeSdk.getDataInstance().getDeviceBean(item.getId());
        if (device != null && "sp".equals(device.getCategory())) {
            CameraNavigator.openPanel2(activity, item.getId());
        } else {
            PanelMoreActivity.start(activity, item.isGroup() ? null : item.getId(), item.isGroup() ? Long.parseLong(item.getId()) : 0);
        }
    }

    @Override
    public void manageRooms() {
        UrlRouter.open(activity, "room_manage");
    }

    @Override
    public Style getStyle() {
        // Falls back to GRID when nothing is saved. Saved values come from style.name() in
        // changeStyle, so they parse back with valueOf.
        String style = ConfigCache.getString(STYLE_KEY + currentHomeId());
        return style == null ? Style.GRID : Style.valueOf(style);
    }

    @Override
    public int getStyleIndex() {
        // LIST maps to 0 and every other style maps to 1.
        return getStyle() == Style.LIST ? 0 : 1;
    }

    public void onDestroy() {
        if (familyService != null) {
            // Removes the observer registered in init, so the service stops calling back into a
            // finished tab.
            familyService.b(familyObserver);
        }
    }
}
