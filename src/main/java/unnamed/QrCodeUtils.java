package unnamed;

import android.graphics.Bitmap;

import java.util.Hashtable;

public class QrCodeUtils {

    public static Bitmap createQrCode(String content, int size) throws ahg {
        Hashtable hsh = new Hashtable();
        hsh.put(agv.CHARACTER_SET, "utf-8");
        hsh.put(agv.MARGIN, 0);//设置白边
        agz zxin = new agz();
        ahu bit = zxin.a(content, agp.QR_CODE, size, size,hsh);
        int width = bit.f();
        int height = bit.g();
        int[] pixels = new int[width * height];
        for (int x = 0; x < height; x++) {
            for (int y = 0; y < width; y++) {
                if (bit.a(y,x)) {
                    pixels[x * width + y] = 0xff000000;
                }
            }
        }
        Bitmap afterBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        afterBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return afterBitmap;
    }
}
