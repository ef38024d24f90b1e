/*
 * Enum of configuration methods, each tied to an integer code from 1 to 9 returned by getType;
 * these codes differ from ConfigCategory's, so EZ is 1 here but 0 there.
 */
package unnamed;

public enum ConfigType {
    /**
     * 一键配网
     */
    EZ(1),
    /**
     * ap热点配网
     */
    AP(2),
    /**
     * 适配zigbee子设备
     */
    ZIGSUB(3),
    /**
     * 扫一扫
     */
    QC(4),
    /**
     * NB配网
     */
    NB(5),
    /**
     * gprs配网
     */
    GPRS(6),
    /**
     * 蓝牙配网
     */
    BT(7),
    /**
     * wn配网
     */
    WN(8),
    /**
     * 433子设备配网
     */
    SUB433(9);

    int code;

    ConfigType(int type) {
        code = type;
    }

    public int getType() {
        return code;
    }
}
