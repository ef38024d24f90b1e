/*
 * Encodes text as a UTF-8 QR code with zxing and renders it into an ARGB bitmap. Set modules
 * become opaque black; the other pixels stay transparent because the pixel array starts as zeros.
 */
package unnamed;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QrCodeUtils {

    public static Bitmap createQrCode(String content, int size) throws WriterException {
        Hashtable hsh = new Hashtable();
        hsh.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // A zero margin drops the quiet zone, so the code fills the bitmap from edge to edge.
        hsh.put(EncodeHintType.MARGIN, 0);//设置白边
        QRCodeWriter zxin = new QRCodeWriter();
        // The matrix can be larger than size when the code needs more modules, so width and height
        // are read back from it.
        BitMatrix bit = zxin.encode(content, BarcodeFormat.QR_CODE, size, size,hsh);
        int width = bit.getWidth();
        int height = bit.getHeight();
        int[] pixels = new int[width * height];
        // x walks rows and y walks columns, matching bit.get(column, row) and the row-major index
        // x * width + y.
        for (int x = 0; x < height; x++) {
            for (int y = 0; y < width; y++) {
                if (bit.get(y,x)) {
                    pixels[x * width + y] = 0xff000000;
                }
            }
        }
        Bitmap afterBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        afterBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return afterBitmap;
    }
}
