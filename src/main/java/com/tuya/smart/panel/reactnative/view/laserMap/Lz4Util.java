/*
 * Decodes the raw LZ4 block format: each sequence is a token, literal bytes copied as they are,
 * then a back-reference into bytes already written to dst.
 */
package com.tuya.smart.panel.reactnative.view.laserMap;

/** LZ4 block decompression, for the laser robot's compressed map data. */
public class Lz4Util {

    /** Decompresses an LZ4 block into dst; returns the decompressed size, or -1 for a malformed block. */
    public static int lz4DecompressSafe(byte[] src, byte[] dst) {
        int s = 0;
        int d = 0;
        try {
            while (s < src.length) {
                int token = src[s++] & 0xFF;
                int literals = token >>> 4;
                // A nibble of 15 means more length bytes follow, each one added, until a byte
                // below 255; for example 15 + 255 + 3 = 273.
                if (literals == 15) {
                    int b;
                    do {
                        b = src[s++] & 0xFF;
                        literals += b;
                    } while (b == 255);
                }
                System.arraycopy(src, s, dst, d, literals);
                s += literals;
                d += literals;
                // The last sequence ends after its literals and has no offset.
                if (s == src.length) {
                    break;
                }
                int offset = (src[s++] & 0xFF) | (src[s++] & 0xFF) << 8;
                if (offset == 0 || offset > d) {
                    return -1;
                }
                int length = token & 0x0F;
                if (length == 15) {
                    int b;
                    do {
                        b = src[s++] & 0xFF;
                        length += b;
                    } while (b == 255);
                }
                // Match lengths start at 4, so a nibble of 2 copies 6 bytes; copying byte by byte
                // lets an overlapping match repeat a pattern, so offset 1 repeats the last byte.
                for (int i = 0; i < length + 4; i++, d++) {
                    dst[d] = dst[d - offset];
                }
            }
        } catch (IndexOutOfBoundsException e) {
            // Truncated input, or a dst too small for the output, ends up here.
            return -1;
        }
        return d;
    }
}
