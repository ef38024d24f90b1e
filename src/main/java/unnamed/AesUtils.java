package unnamed;

import android.util.Base64;

import com.tuya.smart.android.base.database.StorageHelper;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** AES (ECB, PKCS5 padding) of short texts such as saved Wi-Fi passwords; the key is cut or padded to 16 bytes. */
public class AesUtils {

    private static byte[] run(int mode, byte[] input, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16), "AES"));
        return cipher.doFinal(input);
    }

    /** This install's own key: made at random on first use and kept in the app's private storage, so the app holds none. */
    public static synchronized String installKey() {
        String key = StorageHelper.getStringValue("TY_AES_INSTALL_KEY", null);
        if (key == null) {
            byte[] random = new byte[12];
            new SecureRandom().nextBytes(random);
            key = Base64.encodeToString(random, Base64.NO_WRAP);
            StorageHelper.setStringValue("TY_AES_INSTALL_KEY", key);
        }
        return key;
    }

    /** The Base64 of the encrypted text, or null when the text is null or can't be encrypted. */
    public static String encrypt(String text, String key) {
        try {
            return text == null ? null : Base64.encodeToString(run(Cipher.ENCRYPT_MODE, text.getBytes(StandardCharsets.UTF_8), key), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    /** The text back, or null when it was not encrypted with this key. */
    public static String decrypt(String encrypted, String key) {
        try {
            return encrypted == null ? null : new String(run(Cipher.DECRYPT_MODE, Base64.decode(encrypted, Base64.NO_WRAP), key), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
