/*
 * Serializable enum of configuration categories, each carrying a fixed integer code from 0 to 5
 * that getType returns.
 */
package unnamed;

import java.io.Serializable;

public enum ConfigCategory implements Serializable{
    /**
     * 一键配网
     */
    EZ(0),
    /**
     * ap热点配网
     */
    AP(1),
    /**
     * 扫一扫
     */
    QC(2),
    /**
     * 网关
     */
    GW(3),
    /**
     * 网关子设备
     */
    GW_CHILD(4),
    /**
     * WiFi + zigbee
     */
    WN(5);

    int code;

    ConfigCategory(int type) {
        code = type;
    }

    public int getType() {
        return code;
    }
}
