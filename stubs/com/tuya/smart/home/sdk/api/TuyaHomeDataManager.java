// Stand-in for the vendor home SDK's data part: homes, rooms, devices, groups and DPs as beans, read from the
// cloud stand-in's state.
package com.tuya.smart.home.sdk.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.android.network.TuyaCloud;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.ProductBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TuyaHomeDataManager {

    private static TuyaCloud cloud() {
        return TuyaCloud.getInstance();
    }

    /** The account's homes, in the order of the state. */
    public List<HomeBean> getHomeList() {
        List<HomeBean> homes = new ArrayList<>();
        JSONArray array = cloud().homes();
        for (int i = 0; i < array.size(); i++) {
            homes.add(toHomeBean(array.getJSONObject(i)));
        }
        return homes;
    }

    public DeviceBean getDeviceBean(String devId) {
        return toDeviceBean(cloud().device(devId));
    }

    public GroupBean getGroupBean(long groupId) {
        return toGroupBean(cloud().group(groupId));
    }

    public HomeBean getHomeBean(long homeId) {
        return toHomeBean(cloud().home(homeId));
    }

    public List<DeviceBean> getHomeDeviceList(long homeId) {
        List<DeviceBean> devices = new ArrayList<>();
        for (JSONObject json : cloud().ofHome("devices", homeId, 0)) {
            devices.add(toDeviceBean(json));
        }
        return devices;
    }

    public RoomBean getDeviceRoomBean(String devId) {
        JSONObject device = cloud().device(devId);
        JSONObject room = cloud().roomOf(devId);
        return room == null ? null : toRoomBean(device.getLongValue("homeId"), room);
    }

    public RoomBean getGroupRoomBean(long groupId) {
        JSONObject group = cloud().group(groupId);
        HomeBean home = group == null ? null : getHomeBean(group.getLongValue("homeId"));
        for (RoomBean room : home == null ? new ArrayList<RoomBean>() : home.getRooms()) {
            if (room.getRoomId() == group.getLongValue("roomId")) {
                return room;
            }
        }
        return null;
    }

    public Object getDp(String devId, String dpId) {
        JSONObject device = cloud().device(devId);
        return device == null ? null : device.getJSONObject("dps").get(dpId);
    }

    public Map<String, Object> getDps(String devId) {
        JSONObject device = cloud().device(devId);
        return device == null ? null : new LinkedHashMap<>(device.getJSONObject("dps"));
    }

    public static DeviceBean toDeviceBean(JSONObject json) {
        if (json == null) {
            return null;
        }
        DeviceBean bean;
        synchronized (cloud()) {
            bean = JSON.parseObject(json.toJSONString(), DeviceBean.class);
        }
        JSONObject product = cloud().product(bean.getProductId());
        if (product != null) {
            ProductBean productBean = new ProductBean();
            productBean.setId(product.getString("id"));
            productBean.setCapability(product.getIntValue("capability"));
            productBean.setAttribute(product.getLongValue("attribute"));
            Map<String, SchemaBean> schemaMap = new LinkedHashMap<>();
            JSONArray schema = product.getJSONArray("schema");
            for (int i = 0; schema != null && i < schema.size(); i++) {
                SchemaBean schemaBean = schema.getObject(i, SchemaBean.class);
                schemaMap.put(schemaBean.getId(), schemaBean);
            }
            ProductBean.SchemaInfo info = new ProductBean.SchemaInfo();
            info.setSchemaMap(schemaMap);
            info.setSchemaExt(product.containsKey("schemaExt") ? product.getJSONArray("schemaExt").toJSONString() : null);
            productBean.setSchemaInfo(info);
            bean.setProductBean(productBean);
        }
        return bean;
    }

    public static GroupBean toGroupBean(JSONObject json) {
        if (json == null) {
            return null;
        }
        GroupBean bean = JSON.parseObject(json.toJSONString(), GroupBean.class);
        List<DeviceBean> devices = new ArrayList<>();
        for (String devId : bean.getDevIds()) {
            DeviceBean device = toDeviceBean(cloud().device(devId));
            if (device != null) {
                devices.add(device);
            }
        }
        bean.setDeviceBeans(devices);
        return bean;
    }

    public static RoomBean toRoomBean(long homeId, JSONObject json) {
        RoomBean room = new RoomBean();
        room.setRoomId(json.getLongValue("roomId"));
        room.setName(json.getString("name"));
        room.setDisplayOrder(json.getIntValue("displayOrder"));
        for (JSONObject device : cloud().ofHome("devices", homeId, room.getRoomId())) {
            room.getDeviceList().add(toDeviceBean(device));
        }
        for (JSONObject group : cloud().ofHome("groups", homeId, room.getRoomId())) {
            room.getGroupList().add(toGroupBean(group));
        }
        return room;
    }

    public static HomeBean toHomeBean(JSONObject json) {
        if (json == null) {
            return null;
        }
        HomeBean home = new HomeBean();
        home.setHomeId(json.getLongValue("homeId"));
        home.setName(json.getString("name"));
        home.setGeoName(json.getString("geoName"));
        home.setLon(json.getDoubleValue("lon"));
        home.setLat(json.getDoubleValue("lat"));
        home.setAdmin(json.getBooleanValue("admin"));
        home.setRole(json.getIntValue("role"));
        JSONArray rooms = json.getJSONArray("rooms");
        for (int i = 0; rooms != null && i < rooms.size(); i++) {
            home.getRooms().add(toRoomBean(home.getHomeId(), rooms.getJSONObject(i)));
        }
        for (JSONObject device : cloud().ofHome("devices", home.getHomeId(), 0)) {
            home.getDeviceList().add(toDeviceBean(device));
        }
        for (JSONObject group : cloud().ofHome("groups", home.getHomeId(), 0)) {
            home.getGroupList().add(toGroupBean(group));
        }
        return home;
    }
}
