package unnamed;

import java.nio.charset.StandardCharsets;

/** Ids read from Bluetooth advertisements: a vendor id as 4 hex digits, a product id as its ASCII text. */
public class DeviceIdUtils {
    public static String formatVendorId(int vendorId) {
        // Only the low 16 bits count: 0x1A2B3C gives "2b3c", in lower case.
        return String.format("%04x", vendorId & 0xFFFF);
    }

    public static String formatProductId(byte[] productId) {
        // null gives no text. Spaces and control bytes at either end are trimmed.
        return productId == null ? "" : new String(productId, StandardCharsets.US_ASCII).trim();
    }
}
