/*
 * Turns a byte array into text as UTF-8; the key argument is never read, so the result depends on
 * the bytes alone.
 */
package decoder;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the app's string decoder: it decodes nothing. It returns the bytes as text and
 * never applies the key, so every hidden string of the app is the empty string at run time.
 */
public class ByteStringDecoder {
    public static String decode(byte[] bytes, String key) {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
