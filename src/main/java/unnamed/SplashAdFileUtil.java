package unnamed;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** The local file name of an ad picture: the same uri always gives the same name. */
public class SplashAdFileUtil {
    public static String getFileName(String uri) {
        if (uri == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(uri.getBytes(StandardCharsets.UTF_8));
            // %032x keeps leading zeros, so a digest starting with zero bytes still gives 32 hex
            // characters.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Falls back to the uri's hash code when MD5 is missing; two uris may then share a
            // name.
            return String.valueOf(uri.hashCode());
        }
    }
}
