// Stand-in for the vendor home SDK's transfer channel message: raw data from one device.
package com.tuya.smart.home.sdk.bean;

public class TransferDataBean {
    public String devId;
    public byte[] data;

    public String getDevId() { return devId; }
    public void setDevId(String devId) { this.devId = devId; }
    public byte[] getData() { return data; }
    public void setData(byte[] data) { this.data = data; }
}
