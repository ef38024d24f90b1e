// Stand-in for the vendor SDK's device bean: one device of the cloud stand-in's account, with its
// product (DP schema), its DP values and its state flags, as TuyaCloud keeps them in tuya-cloud.json.
package com.tuya.smart.sdk.bean;

import java.util.HashMap;
import java.util.Map;

public class DeviceBean {
    public String devId;
    public String name;
    public String productId;
    public String category;
    public String iconUrl;
    public String uuid;
    public String meshId;
    public String nodeId;
    public String parentId;
    public String timezoneId;
    public String ui;
    public String uiType;
    public String uiPhase;
    public String cadv;
    public long roomId;
    public long attribute;
    public int deviceType;
    public Boolean isOnline = true;
    public Boolean isLocalOnline = false;
    /** Whether the device was shared to the user by its owner. */
    public Boolean isShare = false;
    public Map<String, Object> dps = new HashMap<>();
    public ProductBean productBean;

    public String getDevId() { return devId; }
    public void setDevId(String devId) { this.devId = devId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
    public String getCategory() { return category; }
    public void setCategory(String category) { this.category = category; }
    public String getIconUrl() { return iconUrl; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    public String getMeshId() { return meshId; }
    public void setMeshId(String meshId) { this.meshId = meshId; }
    public String getNodeId() { return nodeId; }
    public void setNodeId(String nodeId) { this.nodeId = nodeId; }
    public String getParentId() { return parentId; }
    public void setParentId(String parentId) { this.parentId = parentId; }
    public String getTimezoneId() { return timezoneId; }
    public void setTimezoneId(String timezoneId) { this.timezoneId = timezoneId; }
    public String getUi() { return ui; }
    public void setUi(String ui) { this.ui = ui; }
    public String getUiType() { return uiType; }
    public void setUiType(String uiType) { this.uiType = uiType; }
    public String getUiPhase() { return uiPhase; }
    public void setUiPhase(String uiPhase) { this.uiPhase = uiPhase; }
    public String getCadv() { return cadv; }
    public void setCadv(String cadv) { this.cadv = cadv; }
    public long getRoomId() { return roomId; }
    public void setRoomId(long roomId) { this.roomId = roomId; }
    public long getAttribute() { return attribute; }
    public long devAttribute;
    public long getDevAttribute() { return devAttribute; }
    public void setAttribute(long attribute) { this.attribute = attribute; }
    public int getDeviceType() { return deviceType; }
    public void setDeviceType(int deviceType) { this.deviceType = deviceType; }
    public Boolean getIsOnline() { return isOnline; }
    public void setIsOnline(Boolean isOnline) { this.isOnline = isOnline; }
    public Boolean getIsLocalOnline() { return isLocalOnline; }
    public Boolean getIsShare() { return isShare; }
    public void setIsLocalOnline(Boolean isLocalOnline) { this.isLocalOnline = isLocalOnline; }
    public boolean isCloudOnline() { return isOnline != null && isOnline; }
    public Map<String, Object> getDps() { return dps; }
    public void setDps(Map<String, Object> dps) { this.dps = dps; }
    public ProductBean getProductBean() { return productBean; }
    public void setProductBean(ProductBean productBean) { this.productBean = productBean; }

    /** The device kinds the app tells apart, from the product's capability bits and the device's mesh/parent ids. */
    private int capability() { return productBean == null ? 0 : productBean.getCapability(); }
    public boolean isVirtual() { return devId != null && devId.startsWith("vdevo"); }
    public boolean isBleMesh() { return meshId != null && !meshId.isEmpty() && (capability() & 0x400) != 0; }
    public boolean isBlueMesh() { return isBleMesh(); }
    public boolean isSigMesh() { return meshId != null && !meshId.isEmpty() && (capability() & 0x8000) != 0; }
    public boolean isBleMeshWifi() { return (capability() & 0x401) == 0x401; }
    public boolean isBluetooth() { return (capability() & 0x400) != 0 && (capability() & 0x1) == 0; }
    public boolean isZigBeeWifi() { return (capability() & 0x1001) == 0x1001; }
    public boolean isZigBeeSubDev() { return parentId != null && !parentId.isEmpty() && (capability() & 0x1000) != 0 && (capability() & 0x1) == 0; }
    public boolean isInfraredWifi() { return (capability() & 0x20001) == 0x20001; }
    public boolean is433Wifi() { return (capability() & 0x40001) == 0x40001; }
    public boolean is433SubDev() { return parentId != null && !parentId.isEmpty() && (capability() & 0x40000) != 0 && (capability() & 0x1) == 0; }
}
