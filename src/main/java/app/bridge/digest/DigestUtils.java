/*
 * Turns byte arrays into lowercase hexadecimal text and hashes strings with MD5. md5 hashes a
 * string's UTF-8 bytes and passes the digest to toHex, so a result is always 32 hex characters.
 */
package app.bridge.digest;

import java.security.MessageDigest;
import java.util.Objects;

public class DigestUtils {
    public static final char[] HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static String toHex(byte[] bytes) {
        return toHex(Objects.requireNonNull(bytes, "bytes is null"), 0, bytes.length);
    }

    public static String toHex(byte[] bytes, int offset, int length) {
        Objects.requireNonNull(bytes, "bytes is null");
        // A range that starts before the array or runs past its end throws
        // IndexOutOfBoundsException.
        if (offset >= 0 && offset + length <= bytes.length) {
            char[] chars = new char[length * 2];
            int charIndex = 0;

            for(int index = 0; index < length; ++index) {
                // Masking with 255 turns a signed byte into 0 to 255. Each byte then gives two
                // characters, high nibble first, so 0xAB becomes "ab".
                int value = bytes[index + offset] & 255;
                char[] digits = HEX_DIGITS;
                chars[charIndex++] = digits[value >> 4];
                chars[charIndex++] = digits[value & 15];
            }

            return new String(chars, 0, chars.length);
        } else {
            throw new IndexOutOfBoundsException();
        }
    }

    public static String md5(String data) {
        try {
            // Null or empty input gives null, and so does any exception thrown while hashing.
            if (data != null && data.length() != 0) {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                digest.update(data.getBytes("UTF-8"));
                return toHex(digest.digest());
            } else {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
    }
}
