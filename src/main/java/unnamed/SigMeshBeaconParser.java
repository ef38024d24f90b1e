package unnamed;

import com.tuya.sdk.sigmesh.bean.SecureNetworkBeacon;
import com.tuya.sdk.sigmesh.bean.UnprovisionedBeacon;
import com.tuya.smart.android.blemesh.bean.MeshBeacon;
import com.tuya.smart.android.blemesh.bean.SearchDeviceBean;
import com.tuya.smart.android.blemesh.bean.SigMeshSearchDeviceBean;
import com.tuya.smart.android.common.utils.L;

import java.nio.ByteBuffer;

/**
 * Parser for Sigmesh advertisement packets.
 * Handles Sigmesh beacon types: UnprovisionedBeacon and SecureNetworkBeacon.
 */
public class SigMeshBeaconParser {

    /**
     * Parse a Sigmesh BLE scan record into a SearchDeviceBean.
     *
     * @param scanRecord  Raw BLE advertisement data
     * @param serviceData Data holding MAC, type and product ID
     * @param macAddress  Device MAC address
     * @param deviceName  Name stored as the mesh name
     * @param rssi        Received signal strength indicator
     * @return Parsed SigMeshSearchDeviceBean, or null if invalid
     */
    public static SearchDeviceBean parseSigMeshScanRecord(
            byte[] scanRecord,
            byte[] serviceData,
            String macAddress,
            String deviceName,
            int rssi) {

        // The bean is filled, including the beacon parse, before serviceData is checked, so
        // rejected records are still parsed.
        SigMeshSearchDeviceBean searchDeviceBean = new SigMeshSearchDeviceBean();
        searchDeviceBean.setType(1);
        searchDeviceBean.setMacAdress(macAddress);
        searchDeviceBean.setScanRecord(scanRecord);
        searchDeviceBean.setRssi(rssi);
        searchDeviceBean.setMeshBeacon(getMeshBeacon(scanRecord));
        searchDeviceBean.setMeshName(deviceName);

        // 0x10 is 16 bytes: 6 MAC, 2 type and 8 product id. Any bytes beyond that are ignored.
        if (serviceData == null || serviceData.length < 0x10) {
            return null;
        }

        // Extract MAC (6 bytes), device type (2 bytes), product ID (8 bytes)
        byte[] macBytes = new byte[6];
        byte[] typeBytes = new byte[2];
        byte[] pidBytes = new byte[8];

        System.arraycopy(serviceData, 0, macBytes, 0, 6);
        System.arraycopy(serviceData, 6, typeBytes, 0, 2);
        System.arraycopy(serviceData, 8, pidBytes, 0, 8);

        // Used only for logging; the bean keeps the macAddress argument.
        String mac = HexUtils.toHexString(macBytes, ":");

        // Build 4-digit hex type string from the two bytes in reverse order
        String typeHex = String.format("%02x", Integer.valueOf(typeBytes[1] & 255))
                + String.format("%02x", Integer.valueOf(typeBytes[0] & 255));

        String productIdStr = DeviceIdUtils.formatProductId(pidBytes);

        L.d("sig_ble_search", "mac:" + mac + "  type:" + typeHex
                + "  pidkey:" + productIdStr);

        searchDeviceBean.setProductId(pidBytes);
        searchDeviceBean.setCategory(typeHex);
        return searchDeviceBean;
    }

    /**
     * Extract the MeshBeacon from raw scan record by locating the
     * Sigmesh service data AD element (type 0x2B).
     *
     * @param scanRecord Raw advertisement data
     * @return UnprovisionedBeacon, SecureNetworkBeacon, or null
     */
    public static MeshBeacon getMeshBeacon(byte[] scanRecord) {
        if (scanRecord == null) {
            return null;
        }

        byte[] serviceData = extractServiceData(scanRecord);
        if (serviceData == null) {
            return null;
        }

        // The first byte selects the beacon: 0 is unprovisioned, 1 is secure network, anything
        // else gives null.
        byte beaconType = serviceData[0];
        switch (beaconType) {
            case 0:
                return new UnprovisionedBeacon(serviceData);
            case 1:
                return new SecureNetworkBeacon(serviceData);
            default:
                return null;
        }
    }

    /**
     * Extract Sigmesh service data from the advertisement record.
     *
     * @param scanRecord Raw scan record bytes
     * @return Service data bytes, or null if not found
     */
    public static byte[] extractServiceData(byte[] scanRecord) throws IllegalArgumentException {
        if (scanRecord == null) {
            throw new IllegalArgumentException("Advertisement data cannot be null");
        }

        // This walk has no zero-length stop. hasServiceData follows the same path and stops at a
        // zero length, so a true result means this walk reaches the 0x2B element before any zero
        // length.
        if (!hasServiceData(scanRecord)) {
            return null;
        }

        // Each element is a length byte, a type byte, then len-1 data bytes, and the next element
        // starts len+1 bytes later. For example, 02 01 06 puts the next element at index 3.
        int i = 0;
        while (i < scanRecord.length) {
            int len = toUnsignedInt(scanRecord[i]);
            int adType = toUnsignedInt(scanRecord[i + 1]);
            if (adType == 0x2B) {
                // len counts the type byte, so the data is len-1 bytes.
                byte[] serviceData = new byte[len - 1];
                ByteBuffer buffer = ByteBuffer.wrap(scanRecord);
                buffer.position(i + 2); // skip length + ad_type
                buffer.get(serviceData, 0, len - 1);
                return serviceData;
            }
            i += len + 1;
        }

        return null;
    }

    /**
     * Check if the scan record contains Sigmesh service data (AD type 0x2B).
     *
     * @param scanRecord Raw scan record bytes
     * @return true if service data is present
     */
    public static boolean hasServiceData(byte[] scanRecord) throws IllegalArgumentException {
        if (scanRecord == null) {
            throw new IllegalArgumentException("Advertisement data cannot be null");
        }

        int i = 0;
        while (i < scanRecord.length) {
            int len = toUnsignedInt(scanRecord[i]);
            // A zero length ends the significant part of the advertisement; the rest is padding.
            if (len == 0) {
                break;
            }
            int adType = toUnsignedInt(scanRecord[i + 1]);
            if (adType == 0x2B) {
                return true;
            }
            i += len + 1;
        }

        return false;
    }

    public static int toUnsignedInt(byte b) {
        // Maps a signed byte to 0..255. For example, -1 gives 255.
        return b & 255;
    }
}
