// Stand-in for the vendor SDK's SIG mesh bean: one SIG mesh network of the account.
package com.tuya.smart.sdk.bean;

public class SigMeshBean {
    public String meshId;
    public String name;

    public String getMeshId() { return meshId; }
    public void setMeshId(String meshId) { this.meshId = meshId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
