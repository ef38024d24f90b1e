/*
 * Builds the rows of a device or group panel's settings menu from lookups on
 * TuyaHomeSdk.getDataInstance(), and filters third-party controls by bits of a device's attribute.
 * The constructor finds the current home and stores whether the user is its admin in a static
 * flag. buildMenus then stores the position text in a second static field and dispatches on
 * menuType to one builder. Each builder gathers IMenuBean rows into one or two lists, gated on the
 * admin flag, device type checks and attribute bits, and hands them to
 * MenuConverter.convertGroups. Because both fields are static, every instance sees the values last
 * written by any instance.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.TuyaUtil;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.panel.base.bean.ThirdControlBean;
import com.tuya.smart.panel.base.model.IThirdControlPanelMore;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuyasmart.stencil.bean.IMenuBean;
import com.tuyasmart.stencil.bean.MenuBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Also implements IThirdControlPanelMore; filterThirdControls is the only method here that works
 * with ThirdControlBean.
 */
public class PanelMenuModel extends BaseModel implements IThirdControlPanelMore {
    private static final String TAG = "cmc";


    /**
     * Reused by getDeviceInfoMenus and cleared on each call, so a second call replaces the rows of
     * the first rather than adding to them.
     */
    private ArrayList<IMenuBean> menus = new ArrayList();

    /**
     * Static, and written only by setPosition, so the static builders can read it. It holds
     * whatever buildMenus received last, or "" when that was null or empty.
     */
    private static String position = "";
    /**
     * Static and defaults to false. loadHomeAdmin overwrites it only when a HomeBean is found, so
     * a failed lookup keeps the value set by an earlier instance.
     */
    private static boolean admin;

    /**
     * Runs loadHomeAdmin at construction, so the admin flag is set before buildMenus or
     * getDeviceInfoMenus can read it.
     */
    public PanelMenuModel(Context context) {
        super(context);
        loadHomeAdmin();
    }

    private void loadHomeAdmin() {
        // The family service may not be registered. In that case the home id stays 0 and the
        // lookup below runs with that id.
        AbsFamilyService familyService = (AbsFamilyService) ServiceManager.getInstance().findService(AbsFamilyService.class.getName());
        long homeId = 0;
        if (familyService != null) {
            homeId = familyService.getCurrentHomeId();
        }
        // With no current home this may return null. The admin flag is then left unchanged rather
        // than reset to false.
        HomeBean homeBean = TuyaHomeSdk.getDataInstance().getHomeBean(homeId);
        if (homeBean != null) {
            admin = homeBean.isAdmin();
        }
    }

    public boolean isAdmin() {
        return admin;
    }

    /**
     * Writes the static field through this. Null and "" both end up as "", so the builders never
     * pass a null position to IMenuBean.
     */
    private void setPosition(String position) {
        if (!TextUtils.isEmpty(position)) {
            this.position = position;
        } else {
            this.position = "";
        }
    }

    /**
     * Dispatches on menuType. Each builder gets a different mix of bizId and menuInfo: 2 uses only
     * bizId, 7 uses only menuInfo, and the rest use both, with menuInfo as the shown name.
     */
    public List<MenuBean> buildMenus(Context context, String bizId, int menuType, String menuInfo, String position) {
        // Must run before the switch, since the builders read position when they build their rows.
        setPosition(position);
        List<MenuBean> menus;
        switch (menuType) {
            case 4:
                menus = buildSharedMenus(bizId, menuInfo);
                break;
            case 1:
                menus = buildSubDeviceMenus(bizId, menuInfo);
                break;
            case 2:
                menus = buildSingleDeviceMenus(bizId);
                break;
            case 3:
                menus = buildGroupMenus(bizId, menuInfo);
                break;
            case 5:
                menus = buildSharedDeviceMenus(bizId, menuInfo);
                break;
            case 6:
                menus = buildBindableDeviceMenus(bizId, menuInfo);
                break;
            case 7:
                menus = buildGroupMenusSimple(menuInfo);
                break;
            case 8:
                menus = buildDeviceMenusNoGroup(bizId, menuInfo);
                break;
            case 9:
                menus = buildOwnerDeviceMenus(bizId, menuInfo);
                break;
            // An unknown menuType, such as 0 or 10, yields an empty mutable list rather than null,
            // so callers can iterate without a check.
            default:
                menus = new ArrayList<MenuBean>();
                break;
        }
        return menus;
    }

    /**
     * Builds up to three rows (icon, name, room) for devId from the instance menus list and
     * converts them with MenuConverter.convert rather than convertGroups. A missing device still
     * yields the room row.
     */
    public ArrayList<MenuBean> getDeviceInfoMenus(String devId) {
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        RoomBean roomBean = TuyaHomeSdk.getDataInstance().getDeviceRoomBean(devId);
        String canUpdate = "1";
        // Needed because menus is a field that outlives the call.
        menus.clear();
        if (deviceBean != null) {
            String picUrl = deviceBean.getIconUrl();
            // The icon row is added only when the URL is non-empty. It passes "1" as the third
            // argument for an admin and "0" otherwise, the same flag used by the other two rows.
            if (!TextUtils.isEmpty(picUrl)) {
                canUpdate = admin ? "1" : "0";
                menus.add(new IMenuBean(
                        TuyaSdk.getApplication().getString(R.string.ty_activator_dev_img),
                        deviceBean.getIconUrl(), canUpdate, String.valueOf(R.id.action_show_dev_img)));
            }

            String deviceName = deviceBean.getName();
            // The name row is likewise skipped when the name is null or empty, so a nameless
            // device shows only its icon and room rows.
            if (!TextUtils.isEmpty(deviceName)) {
                canUpdate = admin ? "1" : "0";
                menus.add(new IMenuBean(
                        TuyaSdk.getApplication().getString(R.string.ty_activator_dev_name),
                        deviceBean.getName(), canUpdate, String.valueOf(R.id.action_rename)));
            }
        }
        // Set here because the room row must carry the admin flag even when the device lookup
        // above returned null.
        canUpdate = admin ? "1" : "0";
        // With a room named, say, "Kitchen", the row shows that name. An empty name gives no room
        // row at all, while a missing RoomBean gives a row with an empty value.
        if (roomBean != null) {
            String position = roomBean.getName();
            if (!TextUtils.isEmpty(position)) {
                menus.add(new IMenuBean(
                        TuyaSdk.getApplication().getString(R.string.ty_activator_dev_position),
                        roomBean.getName(), canUpdate, String.valueOf(R.id.action_dev_position)));
            }
        } else {
            // Unlike an empty room name, a missing RoomBean still adds the position row, with ""
            // as its value, so the user can still pick a room.
            menus.add(new IMenuBean(
                    TuyaSdk.getApplication().getString(R.string.ty_activator_dev_position),
                    "", canUpdate, String.valueOf(R.id.action_dev_position)));
        }


        return MenuConverter.convert(menus);
    }

    /**
     * 共享的设备
     */
    private List<MenuBean> buildSharedDeviceMenus(String groupId, String landlordName) {
        // Used for menuType 5. Builds a single group: an optional sync-control row, a row showing
        // landlordName with a fixed "0" flag, and the feedback row.
        ArrayList<IMenuBean> menus = new ArrayList<>();
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(groupId);
        // Tests bit 36 of the attribute. For example, an attribute of 1L << 36 (68719476736)
        // passes, while 1L << 35 alone does not. A missing device skips the row but still gets the
        // other two.
        if (deviceBean != null && (deviceBean.getAttribute() & (1L << 36L)) != 0) {
            menus.add(new IMenuBean(
                    TuyaSdk.getApplication().getString(R.string.ty_sync_control_item),
                    "1",
                    String.valueOf(R.id.action_sync_control)));
        }
        // The flag here is "0" whatever the admin flag holds, and the value is landlordName taken
        // from menuInfo.
        menus.add(new IMenuBean(
                TuyaSdk.getApplication().getString(R.string.ty_share_beshared), landlordName, "0",
                String.valueOf(R.id.action_dev_from)));
        menus.add(new IMenuBean(
                TuyaSdk.getApplication().getString(R.string.help_and_feedback), null,
                "1", String.valueOf(R.id.action_feedback)));

        // Wrapped as a list of one list, so convertGroups receives the same shape as from the
        // two-group builders.
        ArrayList<ArrayList<IMenuBean>> listGroups = new ArrayList<ArrayList<IMenuBean>>();
        listGroups.add(menus);

        return MenuConverter.convertGroups(listGroups);
    }

    /**
     * Used for menuType 9. Builds two groups. Unlike the other device builders, it checks no
     * attribute bits, and it adds the network check row for every device.
     */
    private List<MenuBean> buildOwnerDeviceMenus(String devId, String devName) {
        ArrayList<IMenuBean> firstGroup = new ArrayList<>();
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        // An unknown devId returns an empty list at once, so the code below can call methods on
        // deviceBean without null checks.
        if (deviceBean == null) {
            return new ArrayList<>();
        }
        String picUrl = deviceBean.getIconUrl();
        // Both branches add the same three rows (name, icon, position). Only the flag differs: "1"
        // for an admin, "0" otherwise.
        if (admin) {
            firstGroup.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.rename_device),
                    devName, "1", String.valueOf(R.id.action_rename)));
            firstGroup.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_activator_dev_img),
                    picUrl, "1", String.valueOf(R.id.action_show_dev_img)));
            firstGroup.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.device_position),
                    position, "1", String.valueOf(R.id.action_dev_position)));
        } else {
            firstGroup.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.rename_device),
                    devName, "0", String.valueOf(R.id.action_rename)));
            firstGroup.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_activator_dev_img),
                    picUrl, "0", String.valueOf(R.id.action_show_dev_img)));
            firstGroup.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.device_position),
                    position, "0", String.valueOf(R.id.action_dev_position)));
        }
        // The share row is added only for an admin. It has no value argument, unlike the three
        // rows above.
        if (admin) {
            firstGroup.add(new IMenuBean(
                    TuyaSdk.getApplication().getString(R.string.menu_title_share),
                    "1", String.valueOf(R.id.action_share)));
        }
        firstGroup.add(new IMenuBean(
                TuyaSdk.getApplication().getString(R.string.ty_equipment_information),
                "1", String.valueOf(R.id.action_dev_info)));


        ArrayList<IMenuBean> secondGroup = new ArrayList<>();
        // The scene row is left out when any of the four combined-type checks is true. For
        // example, a device for which only isZigBeeWifi() is true gets no scene row.
        if (!(deviceBean.isBleMeshWifi() || deviceBean.is433Wifi() || deviceBean.isZigBeeWifi()
                || deviceBean.isInfraredWifi())) {
            secondGroup.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_scene_and_automation),
                    "1", String.valueOf(R.id.action_smart_and_auto)));
        }
        secondGroup.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.help_and_feedback),
                "1", String.valueOf(R.id.action_feedback)));

        // This row passes "" as the first argument and the label as the second, unlike the other
        // rows, which pass the label first.
        secondGroup.add(new IMenuBean("", TuyaSdk.getApplication().getString(R.string.ty_device_network_check_immediately),
                "1", String.valueOf(R.id.action_dev_network_check)));

        // Check update is added for an admin only and stays the last row of the second group.
        if (admin) {
            secondGroup.add(new IMenuBean(
                    TuyaSdk.getApplication().getString(R.string.check_update),
                    "1", String.valueOf(R.id.action_check_update)));
        }

        // The order of the two groups matters, since convertGroups receives them in this order.
        ArrayList<ArrayList<IMenuBean>> listGroups = new ArrayList<ArrayList<IMenuBean>>();
        listGroups.add(firstGroup);
        listGroups.add(secondGroup);

        return MenuConverter.convertGroups(listGroups);
    }

    /**
     * 可绑定设备
     */
    private List<MenuBean> buildBindableDeviceMenus(String devId, String devName) {
        // Used for menuType 6. Same start as the owner builder, then adds rows gated on attribute
        // bits 36, 32 and 29, plus the create-group row for an admin.
        ArrayList<IMenuBean> firstGroup = new ArrayList<>();
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (deviceBean == null) {
            return new ArrayList<>();
        }
        String picUrl = deviceBean.getIconUrl();
        if (admin) {
            firstGroup.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.rename_device),
                    devName, "1", String.valueOf(R.id.action_rename)));
            firstGroup.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_activator_dev_img),
                    picUrl, "1", String.valueOf(R.id.action_show_dev_img)));
            firstGroup.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.device_position),
                    position, "1", String.valueOf(R.id.action_dev_position)));
        } else {
            firstGroup.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.rename_device),
                    devName, "0", String.valueOf(R.id.action_rename)));
            firstGroup.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_activator_dev_img),
                    picUrl, "0", String.valueOf(R.id.action_show_dev_img)));
            firstGroup.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.device_position),
                    position, "0", String.valueOf(R.id.action_dev_position)));
        }
        // Bit 36 is checked without the admin flag, so a non-admin with that bit set still gets
        // the sync-control row.
        if (deviceBean != null && (deviceBean.getAttribute() & (1L << 36L)) != 0) {
            firstGroup.add(new IMenuBean(
                    TuyaSdk.getApplication().getString(R.string.ty_sync_control_item),
                    "1",
                    String.valueOf(R.id.action_sync_control)));
        }
        // Needs both admin and bit 32. With attribute (1L << 32) but admin false, the
        // multi-control row is skipped.
        if (admin && deviceBean != null && ((deviceBean.getAttribute() & (1L << 32L)) != 0)) {
            firstGroup.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_device_bind_multi_control_link),
                    "1", String.valueOf(R.id.action_mutil_switch_link)));
        }
        if (admin) {
            firstGroup.add(new IMenuBean(
                    TuyaSdk.getApplication().getString(R.string.menu_title_share),
                    "1", String.valueOf(R.id.action_share)));
        }
        // Needs both admin and bit 29. For example, attribute (1L << 29) | (1L << 36) for an admin
        // adds both this row and the sync-control row.
        if (admin && deviceBean != null && (deviceBean.getAttribute() & (1L << 29L)) != 0) {
            firstGroup.add(new IMenuBean(
                    TuyaSdk.getApplication().getString(R.string.menu_title_link),
                    "1", String.valueOf(R.id.action_link)));
        }
        // This create-group row, added for every admin, is the one row buildDeviceMenusNoGroup
        // leaves out.
        if (admin) {
            firstGroup.add(new IMenuBean(
                    TuyaSdk.getApplication().getString(R.string.group_create),
                    "1", String.valueOf(R.id.action_add_group)));
        }

        firstGroup.add(new IMenuBean(
                TuyaSdk.getApplication().getString(R.string.ty_equipment_information),
                "1",
                String.valueOf(R.id.action_dev_info)));

        ArrayList<IMenuBean> secondGroup = new ArrayList<>();
        if (!(deviceBean.isBleMeshWifi() || deviceBean.is433Wifi() || deviceBean.isZigBeeWifi()
                || deviceBean.isInfraredWifi())) {
            secondGroup.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_scene_and_automation),
                    "1",
                    String.valueOf(R.id.action_smart_and_auto)));
        }
        secondGroup.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.help_and_feedback),
                "1", String.valueOf(R.id.action_feedback)));

        if (deviceBean != null) {
            // The network check row is added only when both isSigMesh() and isBleMeshWifi() are
            // true, unlike the owner builder, which always adds it.
            if (deviceBean.isSigMesh() && deviceBean.isBleMeshWifi()) {
                secondGroup.add(new IMenuBean("", TuyaSdk.getApplication().getString(R.string.ty_device_network_check_immediately),
                        "1", String.valueOf(R.id.action_dev_network_check)));
            }
        }
        if (admin) {
            secondGroup.add(new IMenuBean(
                    TuyaSdk.getApplication().getString(R.string.check_update),
                    "1",
                    String.valueOf(R.id.action_check_update)));
        }

        ArrayList<ArrayList<IMenuBean>> listGroups = new ArrayList<ArrayList<IMenuBean>>();
        listGroups.add(firstGroup);
        listGroups.add(secondGroup);

        //add and convert

        return MenuConverter.convertGroups(listGroups);
    }

    /**
     * Used for menuType 8. Matches buildBindableDeviceMenus row for row, except that it never adds
     * the create-group row.
     */
    private List<MenuBean> buildDeviceMenusNoGroup(String devId, String devName) {
        ArrayList<IMenuBean> firstGroup = new ArrayList<>();
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (deviceBean == null) {
            return new ArrayList<>();
        }
        String picUrl = deviceBean.getIconUrl();
        if (admin) {
            firstGroup.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.rename_device),
                    devName, "1", String.valueOf(R.id.action_rename)));
            firstGroup.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_activator_dev_img),
                    picUrl, "1", String.valueOf(R.id.action_show_dev_img)));
            firstGroup.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.device_position),
                    position, "1", String.valueOf(R.id.action_dev_position)));
        } else {
            firstGroup.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.rename_device),
                    devName, "0", String.valueOf(R.id.action_rename)));
            firstGroup.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_activator_dev_img),
                    picUrl, "0", String.valueOf(R.id.action_show_dev_img)));
            firstGroup.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.device_position),
                    position, "0", String.valueOf(R.id.action_dev_position)));
        }
        // Same bit 36 test as the other builders, shown to admins and non-admins alike.
        if (deviceBean != null && (deviceBean.getAttribute() & (1L << 36L)) != 0) {
            firstGroup.add(new IMenuBean(
                    TuyaSdk.getApplication().getString(R.string.ty_sync_control_item),
                    "1",
                    String.valueOf(R.id.action_sync_control)));
        }

        // Admin-only, and needs bit 32 of the attribute.
        if (admin && deviceBean != null &&
                ((deviceBean.getAttribute() & (1L << 32L)) != 0)) {
            firstGroup.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_device_bind_multi_control_link),
                    "1", String.valueOf(R.id.action_mutil_switch_link)));
        }
        if (admin) {
            firstGroup.add(new IMenuBean(
                    TuyaSdk.getApplication().getString(R.string.menu_title_share),
                    "1", String.valueOf(R.id.action_share)));
        }
        // Admin-only, and needs bit 29 of the attribute.
        if (admin && deviceBean != null &&
                ((deviceBean.getAttribute() & (1L << 29L)) != 0)
        ) {
            firstGroup.add(new IMenuBean(
                    TuyaSdk.getApplication().getString(R.string.menu_title_link),
                    "1", String.valueOf(R.id.action_link)));
        }


        firstGroup.add(new IMenuBean(
                TuyaSdk.getApplication().getString(R.string.ty_equipment_information),
                "1",
                String.valueOf(R.id.action_dev_info)));

        ArrayList<IMenuBean> secondGroup = new ArrayList<>();
        // Same four-way type gate as the other device builders for the scene row.
        if (!(deviceBean.isBleMeshWifi() || deviceBean.is433Wifi() || deviceBean.isZigBeeWifi()
                || deviceBean.isInfraredWifi())) {
            secondGroup.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_scene_and_automation),
                    "1", String.valueOf(R.id.action_smart_and_auto)));
        }
        secondGroup.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.help_and_feedback),
                "1", String.valueOf(R.id.action_feedback)));

        if (deviceBean != null) {
            // The network check again needs both the sig-mesh and BLE-mesh-wifi checks to be true.
            if (deviceBean.isSigMesh() && deviceBean.isBleMeshWifi()) {
                secondGroup.add(new IMenuBean("", TuyaSdk.getApplication().getString(R.string.ty_device_network_check_immediately),
                        "1", String.valueOf(R.id.action_dev_network_check)));
            }
        }
        if (admin) {
            secondGroup.add(new IMenuBean(
                    TuyaSdk.getApplication().getString(R.string.check_update),
                    "1", String.valueOf(R.id.action_check_update)));
        }

        ArrayList<ArrayList<IMenuBean>> listGroups = new ArrayList<ArrayList<IMenuBean>>();
        listGroups.add(firstGroup);
        listGroups.add(secondGroup);

        //add and convert

        return MenuConverter.convertGroups(listGroups);
    }

    /**
     * 子设备
     */
    private static List<MenuBean> buildSubDeviceMenus(String devId, String devName) {

        // Used for menuType 1. Being static, it reads only the static admin and position fields. A
        // missing device returns an empty list.
        DeviceBean dev = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (dev == null) {
            return new ArrayList<MenuBean>();
        }
        String picUrl = dev.getIconUrl();


        ArrayList<IMenuBean> firstGroup = new ArrayList<>();

        if (admin) {
            firstGroup.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.rename_device),
                    devName, "1", String.valueOf(R.id.action_rename)));
            firstGroup.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_activator_dev_img),
                    picUrl, "1", String.valueOf(R.id.action_show_dev_img)));
            firstGroup.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.device_position),
                    position, "1", String.valueOf(R.id.action_dev_position)));
        } else {
            firstGroup.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.rename_device),
                    devName, "0", String.valueOf(R.id.action_rename)));
            firstGroup.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_activator_dev_img),
                    picUrl, "0", String.valueOf(R.id.action_show_dev_img)));
            firstGroup.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.device_position),
                    position, "0", String.valueOf(R.id.action_dev_position)));
        }
        // Bit 36 gives the sync-control row whatever the admin flag holds.
        if (dev != null && (dev.getAttribute() & (1L << 36L)) != 0) {
            firstGroup.add(new IMenuBean(
                    TuyaSdk.getApplication().getString(R.string.ty_sync_control_item),
                    "1",
                    String.valueOf(R.id.action_sync_control)));
        }
        // Admin-only and needs bit 32, as in the other device builders.
        if (admin && dev != null &&
                ((dev.getAttribute() & (1L << 32L)) != 0)) {
            firstGroup.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_device_bind_multi_control_link),
                    "1", String.valueOf(R.id.action_mutil_switch_link)));
        }

        // Share is skipped for 433 sub-devices even when the user is an admin.
        if (admin && dev != null && !dev.is433SubDev()) {
            firstGroup.add(new IMenuBean(
                    TuyaSdk.getApplication().getString(R.string.menu_title_share),
                    "1", String.valueOf(R.id.action_share)));
        }
        // Admin-only and needs bit 29.
        if (admin && dev != null &&
                ((dev.getAttribute() & (1L << 29L)) != 0)
        ) {
            firstGroup.add(new IMenuBean(
                    TuyaSdk.getApplication().getString(R.string.menu_title_link),
                    "1", String.valueOf(R.id.action_link)));
        }

        firstGroup.add(new IMenuBean(
                TuyaSdk.getApplication().getString(R.string.ty_equipment_information),
                "1", String.valueOf(R.id.action_dev_info)));

        ArrayList<IMenuBean> secondGroup = new ArrayList<>();
        // The scene row uses the same four-way type gate.
        if (!(dev.isBleMeshWifi() || dev.is433Wifi() || dev.isZigBeeWifi()
                || dev.isInfraredWifi())) {
            secondGroup.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_scene_and_automation),
                    "1", String.valueOf(R.id.action_smart_and_auto)));
        }
        secondGroup.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.help_and_feedback),
                "1", String.valueOf(R.id.action_feedback)));
        // The network check is skipped for ZigBee sub-devices and for devices whose product has
        // bit 12 set (see hasProductAttribute).
        if (dev != null && !dev.isZigBeeSubDev() && !hasProductAttribute(dev)) {
            secondGroup.add(new IMenuBean("", TuyaSdk.getApplication().getString(R.string.ty_device_network_check_immediately),
                    "1", String.valueOf(R.id.action_dev_network_check)));
        }
        // Check update follows the same 433 sub-device exclusion as share above.
        if (admin && dev != null && !dev.is433SubDev()) {
            secondGroup.add(new IMenuBean(
                    TuyaSdk.getApplication().getString(R.string.check_update),
                    "1", String.valueOf(R.id.action_check_update)));
        }

        ArrayList<ArrayList<IMenuBean>> listGroups = new ArrayList<ArrayList<IMenuBean>>();
        listGroups.add(firstGroup);
        listGroups.add(secondGroup);

        //add and convert

        return MenuConverter.convertGroups(listGroups);


    }


    /**
     * 分享的设备
     *
     * @param groupId id
     */
    private static List<MenuBean> buildSharedMenus(String groupId, String landlordName) {
        // Used for menuType 4. Builds the same rows in the same order as buildSharedDeviceMenus,
        // but as a static method.
        ArrayList<IMenuBean> menus = new ArrayList<>();
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(groupId);
        // A missing device only drops the sync-control row. The landlord and feedback rows are
        // still added.
        if (deviceBean != null && (deviceBean.getAttribute() & (1L << 36L)) != 0) {
            menus.add(new IMenuBean(
                    TuyaSdk.getApplication().getString(R.string.ty_sync_control_item),
                    "1",
                    String.valueOf(R.id.action_sync_control)));
        }
        menus.add(new IMenuBean(
                TuyaSdk.getApplication().getString(R.string.ty_share_beshared), landlordName, "0",
                String.valueOf(R.id.action_dev_from)));
        menus.add(new IMenuBean(
                TuyaSdk.getApplication().getString(R.string.help_and_feedback), null,
                "1", String.valueOf(R.id.action_feedback)));

        ArrayList<ArrayList<IMenuBean>> listGroups = new ArrayList<ArrayList<IMenuBean>>();
        listGroups.add(menus);

        return MenuConverter.convertGroups(listGroups);
    }

    /**
     * 设备
     */
    private static List<MenuBean> buildSingleDeviceMenus(String devId) {

        // Used for menuType 2. The only device builder that takes the name from the DeviceBean
        // instead of the caller's menuInfo.
        DeviceBean dev = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (dev == null) {
            return new ArrayList<MenuBean>();
        }

        String devName = dev.getName();
        String picUrl = dev.getIconUrl();


        ArrayList<IMenuBean> firstGroup = new ArrayList<>();
        if (admin) {
            firstGroup.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.rename_device),
                    devName, "1", String.valueOf(R.id.action_rename)));
            firstGroup.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_activator_dev_img),
                    picUrl, "1", String.valueOf(R.id.action_show_dev_img)));
            firstGroup.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.device_position),
                    position, "1", String.valueOf(R.id.action_dev_position)));
        } else {
            firstGroup.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.rename_device),
                    devName, "0", String.valueOf(R.id.action_rename)));
            firstGroup.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_activator_dev_img),
                    picUrl, "0", String.valueOf(R.id.action_show_dev_img)));
            firstGroup.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.device_position),
                    position, "0", String.valueOf(R.id.action_dev_position)));
        }
        // Bit 36 gives sync control whatever the admin flag holds.
        if (dev != null && (dev.getAttribute() & (1L << 36L)) != 0) {
            firstGroup.add(new IMenuBean(
                    TuyaSdk.getApplication().getString(R.string.ty_sync_control_item),
                    "1",
                    String.valueOf(R.id.action_sync_control)));
        }
        // Admin-only and needs bit 32 of the attribute.
        if (admin && dev != null &&
                ((dev.getAttribute() & (1L << 32L)) != 0)) {
            firstGroup.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_device_bind_multi_control_link),
                    "1", String.valueOf(R.id.action_mutil_switch_link)));
        }
        // For an admin, share is always added. The create-group row is added directly for devices
        // that are not ZigBee sub-devices, and only after the mesh check below for ZigBee
        // sub-devices.
        if (admin) {
            firstGroup.add(new IMenuBean(
                    TuyaSdk.getApplication().getString(R.string.menu_title_share),
                    "1", String.valueOf(R.id.action_share)));
            if (!dev.isZigBeeSubDev()) {
                firstGroup.add(new IMenuBean(
                        TuyaSdk.getApplication().getString(R.string.group_create),
                        "1", String.valueOf(R.id.action_add_group)));
            } else {
                // For a ZigBee sub-device, getMeshId() is looked up as a device id. A null or
                // empty mesh id, or no device for it, drops the create-group row.
                String meshId = dev.getMeshId();
                if (!TextUtils.isEmpty(meshId)) {
                    DeviceBean meshBean = TuyaHomeSdk.getDataInstance().getDeviceBean(dev.getMeshId());
                    if (meshBean != null) {
                        // The create-group row is added only when compareVersion, given the mesh
                        // device's getCadv() and "1.0.2", returns zero or more.
                        int compare = TuyaUtil.compareVersion(meshBean.getCadv(), "1.0.2");
                        if (compare >= 0) {
                            firstGroup.add(new IMenuBean(
                                    TuyaSdk.getApplication().getString(R.string.group_create),
                                    "1", String.valueOf(R.id.action_add_group)));
                        }
                    }
                }

            }
        }
        // Admin-only and needs bit 29.
        if (admin && dev != null &&
                ((dev.getAttribute() & (1L << 29L)) != 0)
        ) {
            firstGroup.add(new IMenuBean(
                    TuyaSdk.getApplication().getString(R.string.menu_title_link),
                    "1", String.valueOf(R.id.action_link)));
        }

        firstGroup.add(new IMenuBean(
                TuyaSdk.getApplication().getString(R.string.ty_equipment_information),
                "1", String.valueOf(R.id.action_dev_info)));

        ArrayList<IMenuBean> secondGroup = new ArrayList<>();
        // Same four-way type gate for the scene row.
        if (!(dev.isBleMeshWifi() || dev.is433Wifi() || dev.isZigBeeWifi()
                || dev.isInfraredWifi())) {
            secondGroup.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_scene_and_automation),
                    "1", String.valueOf(R.id.action_smart_and_auto)));
        }
        secondGroup.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.help_and_feedback),
                "1", String.valueOf(R.id.action_feedback)));
        // Adds to the sub-device rule a third exclusion: isVirtual() devices get no network check
        // row.
        if (!dev.isZigBeeSubDev() && !hasProductAttribute(dev) && !dev.isVirtual()) {

            secondGroup.add(new IMenuBean("", TuyaSdk.getApplication().getString(R.string.ty_device_network_check_immediately),
                    "1", String.valueOf(R.id.action_dev_network_check)));
        }
        // Check update is shown only for an admin and not for 433 sub-devices.
        if (admin && dev != null && !dev.is433SubDev()) {
            secondGroup.add(new IMenuBean(
                    TuyaSdk.getApplication().getString(R.string.check_update),
                    "1", String.valueOf(R.id.action_check_update)));
        }

        ArrayList<ArrayList<IMenuBean>> listGroups = new ArrayList<ArrayList<IMenuBean>>();
        listGroups.add(firstGroup);
        listGroups.add(secondGroup);

        //add and convert

        return MenuConverter.convertGroups(listGroups);
    }

    /**
     * 群组
     *
     * @param devId     id
     * @param groupName 名字
     */

    private static List<MenuBean> buildGroupMenus(String devId, String groupName) {
        // Used for menuType 3. devId is a group id parsed as a long. Admins always see rename and
        // position; non-admins see each only when its value is non-empty.
        ArrayList<IMenuBean> firstGroup = new ArrayList<>();

        if (admin) {
            firstGroup.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.group_rename),
                    groupName, "1", String.valueOf(R.id.action_group_rename)));
            firstGroup.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.group_position),
                    position, "1", String.valueOf(R.id.action_group_position)));
        } else {
            // For a non-admin with an empty group name and an empty position, neither row is
            // added, so the group starts with the scene row.
            if (!TextUtils.isEmpty(groupName)) {
                firstGroup.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.group_rename),
                        groupName, "0", String.valueOf(R.id.action_group_rename)));
            }

            if (!TextUtils.isEmpty(position)) {
                firstGroup.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.group_position),
                        position, "0", String.valueOf(R.id.action_group_position)));
            }

        }

        // Edit devices is shown to admins only.
        if (admin) {
            firstGroup.add(new IMenuBean(
                    TuyaSdk.getApplication().getString(R.string.group_edit_devices),
                    "1", String.valueOf(R.id.action_edit_group)));
        }

        GroupBean group = null;
        // devId must parse as a long when non-null. A value such as "abc" makes Long.parseLong
        // throw NumberFormatException. A null devId skips the lookup and leaves group null.
        if (devId != null) {
            group = TuyaHomeSdk.getDataInstance().getGroupBean(Long.parseLong(devId));
        }
        // Share is offered to an admin when no group is found or its type is anything other than
        // 2. For example, an admin with a group of type 1 gets the row, and one with type 2 does
        // not.
        if (admin && (group == null || group.getType() != 2)) {
            firstGroup.add(new IMenuBean(
                    TuyaSdk.getApplication().getString(R.string.ty_panel_share_group),
                    "1", String.valueOf(R.id.action_share)));
        }

        // Scene and feedback are added for every user and, as in the rest of this builder, in a
        // single group.
        firstGroup.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_scene_and_automation),
                "1", String.valueOf(R.id.action_smart_and_auto)));

        firstGroup.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.help_and_feedback),
                "1", String.valueOf(R.id.action_feedback)));

        ArrayList<ArrayList<IMenuBean>> listGroups = new ArrayList<ArrayList<IMenuBean>>();
        listGroups.add(firstGroup);

        return MenuConverter.convertGroups(listGroups);
    }

    /**
     * 群组
     *
     * @param groupName 名字
     */

    private static List<MenuBean> buildGroupMenusSimple(String groupName) {
        // Used for menuType 7. Adds rename, position and edit-devices for every user, with flag
        // "1" for an admin and "0" otherwise, then a second group holding only the scene row.
        ArrayList<IMenuBean> firstGroup = new ArrayList<>();

        if (admin) {
            firstGroup.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.group_rename),
                    groupName, "1", String.valueOf(R.id.action_group_rename)));
            firstGroup.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.group_position),
                    position, "1", String.valueOf(R.id.action_group_position)));
            firstGroup.add(new IMenuBean(
                    TuyaSdk.getApplication().getString(R.string.group_edit_devices),
                    "1", String.valueOf(R.id.action_edit_group)));
        } else {
            firstGroup.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.group_rename),
                    groupName, "0", String.valueOf(R.id.action_group_rename)));
            firstGroup.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.group_position),
                    position, "0", String.valueOf(R.id.action_group_position)));
            firstGroup.add(new IMenuBean(
                    TuyaSdk.getApplication().getString(R.string.group_edit_devices),
                    "0", String.valueOf(R.id.action_edit_group)));
        }

        // Unlike buildGroupMenus, the scene row goes in its own group and no feedback row is
        // added.
        ArrayList<IMenuBean> secondGroup = new ArrayList<>();

        secondGroup.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_scene_and_automation),
                "1", String.valueOf(R.id.action_smart_and_auto)));

        ArrayList<ArrayList<IMenuBean>> listGroups = new ArrayList<ArrayList<IMenuBean>>();
        listGroups.add(firstGroup);
        listGroups.add(secondGroup);

        return MenuConverter.convertGroups(listGroups);
    }

    /**
     * Releases nothing; the model holds only the menus list and the two static fields.
     */
    @Override
    public void onDestroy() {

    }

    /**
     * Passes straight through to filterByAttribute and returns its new list; the input list is not
     * modified.
     */
    public List<ThirdControlBean> filterThirdControls(String devId, ArrayList<ThirdControlBean> thirdControlBeans) {
        return filterByAttribute(devId, thirdControlBeans);
    }

    private List<ThirdControlBean> filterByAttribute(String devId, ArrayList<ThirdControlBean> thirdControlBeans) {
        // An unknown devId returns an empty list without reading thirdControlBeans. With a known
        // device, thirdControlBeans must be non-null.
        List<ThirdControlBean> tempList = new ArrayList<>();
        // keep only the controls whose attribute bit is set on the device
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (deviceBean != null) {
            for (int i = 0; i < thirdControlBeans.size(); i++) {
                ThirdControlBean bean = thirdControlBeans.get(i);
                // Java masks a long shift to its low six bits, so attribute signs 0 to 63 test
                // distinct bits, while a sign of 64 tests bit 0 again. For example, sign 29 keeps
                // the bean only when bit 29 of the device attribute is set.
                if ((deviceBean.getAttribute() & (1L << bean.getAttributeSign())) != 0) {
                    tempList.add(bean);
                }
            }
        }
        return tempList;
    }

    /**
     * Whether the device's product has attribute bit 12 set.
     */
    private static boolean hasProductAttribute(DeviceBean deviceBean) {
        // Returns false when the device has no ProductBean, so devices without one keep the
        // network check row in the builders that call this.
        if (deviceBean.getProductBean() != null && (deviceBean.getProductBean().getAttribute() & (1L << 12)) != 0) {
            return true;
        }
        return false;
    }


}
