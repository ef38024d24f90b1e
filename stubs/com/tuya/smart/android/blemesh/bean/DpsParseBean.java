// Stand-in for the vendor SDK's mesh DP parse bean: how one DP of a mesh vendor id is encoded.
package com.tuya.smart.android.blemesh.bean;

public class DpsParseBean {
    public String vendorId;
    public String dpId;
    public String type;

    public String getVendorId() { return vendorId; }
    public void setVendorId(String vendorId) { this.vendorId = vendorId; }
    public String getDpId() { return dpId; }
    public void setDpId(String dpId) { this.dpId = dpId; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
}
