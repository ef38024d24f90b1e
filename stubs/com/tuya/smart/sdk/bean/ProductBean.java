// Stand-in for the vendor SDK's product bean: a device's product id, capability bits, DP schema and its display extras.
package com.tuya.smart.sdk.bean;

import com.tuya.smart.android.device.bean.SchemaBean;

import java.util.Map;

public class ProductBean {
    public String id;
    public int capability;
    public long attribute;
    public SchemaInfo schemaInfo;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public int getCapability() { return capability; }
    public void setCapability(int capability) { this.capability = capability; }
    public long getAttribute() { return attribute; }
    public void setAttribute(long attribute) { this.attribute = attribute; }
    public SchemaInfo getSchemaInfo() { return schemaInfo; }
    public void setSchemaInfo(SchemaInfo schemaInfo) { this.schemaInfo = schemaInfo; }
    public boolean hasWifi() { return (capability & 0x1) != 0; }

    public static class SchemaInfo {
        public Map<String, SchemaBean> schemaMap;
        /** The DPs' display extras as a JSON array of {id, inputStyle}, or null. */
        public String schemaExt;

        public String getSchemaExt() { return schemaExt; }
        public void setSchemaExt(String schemaExt) { this.schemaExt = schemaExt; }

        public Map<String, SchemaBean> getSchemaMap() { return schemaMap; }
        public void setSchemaMap(Map<String, SchemaBean> schemaMap) { this.schemaMap = schemaMap; }
    }
}
