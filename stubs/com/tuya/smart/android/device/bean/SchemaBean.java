// Stand-in for the vendor SDK's DP schema entry: id, code, name, type ("bool", "value", "enum" ...), mode ("rw", "ro")
// and the property JSON (range, unit, min/max ...).
package com.tuya.smart.android.device.bean;

public class SchemaBean {
    public String id;
    public String code;
    public String name;
    public String type;
    public String schemaType;
    public String mode;
    public String property;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getSchemaType() { return schemaType; }
    public void setSchemaType(String schemaType) { this.schemaType = schemaType; }
    public String getMode() { return mode; }
    public void setMode(String mode) { this.mode = mode; }
    public String getProperty() { return property; }
    public void setProperty(String property) { this.property = property; }
}
