/*
 * Turns one BLE advertisement into a SearchDeviceBean by walking the record with a running offset.
 * In order it reads a length-prefixed mesh name, a length-prefixed MAC suffix, a six-byte MAC
 * prefix, a two-byte vendor id, status, mesh address, an eight-byte product id and a two-byte
 * version. A first length outside 0..16 yields null without parsing. Any read past the end of the
 * record throws, and the catch turns that into null; a second length of zero or less also returns
 * null.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.tuya.smart.android.blemesh.bean.SearchDeviceBean;
import com.tuya.smart.android.common.utils.L;

/**
 * Parses raw Bluetooth LE scan records to extract
 * Tuya BLE Mesh device information.
 */
public class BleScanParser {

    private static final String TAG = "ble_search";

    private static final String DEVICE_OUT_OF_MESH = "out_of_mesh";
    private static final int MAC_LENGTH = 6;
    private static final int MESH_NAME_MAX_LENGTH = 16;

    public static SearchDeviceBean parseBleScanRecord(
            BluetoothDevice bluetoothDevice,
            byte[] scanRecord,
            String macAddress,
            String deviceType,
            int rssi) {

        SearchDeviceBean searchDeviceBean = null;

        // Out-of-mesh devices require a scan record and log its length
        if (TextUtils.equals(deviceType, DEVICE_OUT_OF_MESH)) {
            // Only the out-of-mesh type checks for a null record here; for other types a null
            // record fails at the first read, and the catch returns null.
            if (scanRecord == null) {
                return null;
            }

            L.d(TAG, macAddress + " length: " + scanRecord.length);
        }

        try {
            // Mesh name length and bytes
            int nameLength = (scanRecord[3] & 0xFF) - 1;

            if (nameLength <= MESH_NAME_MAX_LENGTH && nameLength >= 0) {
                int offset = 5;
                // Fixed 16-byte buffer; unused bytes stay zero and are dropped by the trim in
                // bytesToTrimmedString, since trim removes characters at or below space.
                byte[] nameBytes = new byte[MESH_NAME_MAX_LENGTH];
                System.arraycopy(scanRecord, offset, nameBytes, 0, nameLength);
                offset += nameLength;

                // Second length-value segment: MAC-related data
                int dataLength = (scanRecord[offset] & 0xFF) - 1;
                if (dataLength <= 0) {
                    L.d(TAG, "mac length is " + dataLength);
                    return null;
                }

                L.d(TAG, deviceType + "-->   address:" + macAddress + "   "
                        + HexUtils.toHexString(scanRecord, ":"));

                String meshName = BytesUtils.bytesToTrimmedString(nameBytes);
                L.e(TAG, "meshName:" + meshName + "  deviceName:" + deviceType);
                offset += 1; // move to data content

                // Extract MAC suffix
                byte[] macSuffixBytes = new byte[dataLength];
                // With offset 10, the suffix is read from index 11 to 16; offset then advances by
                // 6 and then by 5 to 21, where the six-byte prefix starts.
                System.arraycopy(scanRecord, offset + 1, macSuffixBytes, 0, dataLength);
                L.d(TAG, "macSuffix -->" + HexUtils.toHexString(macSuffixBytes, ":"));
                offset += dataLength;
                offset += 5; // skip

                byte[] macPrefixBytes = new byte[MAC_LENGTH];
                System.arraycopy(scanRecord, offset, macPrefixBytes, 0, MAC_LENGTH);
                L.d(TAG, "macPrefix -->" + HexUtils.toHexString(macPrefixBytes, ":"));
                offset += MAC_LENGTH;

                // Vendor ID: 2-byte big-endian via bit shift
                int vendorId = (scanRecord[offset] << 8);
                offset++;
                vendorId += (scanRecord[offset] & 0xFF);
                offset++;
                L.d(TAG, "vendorId -->" + DeviceIdUtils.formatVendorId(vendorId));

                // Status and mesh address fields
                int status = scanRecord[offset] & 0xFF;
                offset++;

                // The low byte is read first, then the next byte shifted left by 8 is added; the
                // final mask keeps only the low 8 bits of the sum.
                int meshAddress = scanRecord[offset] & 0xFF;
                offset++;
                meshAddress += (scanRecord[offset] << 8);
                meshAddress = meshAddress & 0xFF;
                offset++;

                // Product ID (8 bytes)
                byte[] productIdBytes = new byte[8];
                System.arraycopy(scanRecord, offset, productIdBytes, 0, 8);
                L.d(TAG, "productId -->" + DeviceIdUtils.formatProductId(productIdBytes)
                        + "  " + HexUtils.toHexString(productIdBytes, ":"));
                offset += 8;

                // Version
                byte[] versionBytes = new byte[3];
                System.arraycopy(scanRecord, offset, versionBytes, 0, 2);
                L.d(TAG, "version -->" + HexUtils.toHexString(versionBytes, ":"));

                char[] versionChars = new char[3];
                // Each version byte is used as a character; for example, bytes '1' and '2' give
                // "1.2".
                versionChars[0] = (char) scanRecord[offset];
                versionChars[1] = '.';
                versionChars[2] = (char) scanRecord[offset + 1];
                String version = new StringBuffer().append(versionChars).toString();

                // Build the result bean
                searchDeviceBean = new SearchDeviceBean();
                searchDeviceBean.setMeshName(BytesUtils.bytesToTrimmedString(nameBytes));
                searchDeviceBean.setRssi(rssi);

                if (bluetoothDevice != null) {
                    searchDeviceBean.setDevice(bluetoothDevice);
                }

                searchDeviceBean.setScanRecord(scanRecord);
                searchDeviceBean.setMacAdress(macAddress);
                L.d(TAG, "searchDeviceBean:" + searchDeviceBean.getMacAdress());

                searchDeviceBean.setVendorId(vendorId);
                searchDeviceBean.setMeshAddress(meshAddress);
                searchDeviceBean.setStatus(status);
                searchDeviceBean.setVersion(version);
                searchDeviceBean.setProductId(productIdBytes);
            }
        } catch (Exception e) {
            L.e(TAG, "parse scan data error");
            return null;
        }

        return searchDeviceBean;
    }
}
