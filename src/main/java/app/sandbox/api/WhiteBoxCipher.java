/*
 * Decrypts resource bytes in place with WhiteBoxCryptoKit at a fixed round count, either in a
 * sparse pattern over the whole buffer or over just its head. decryptRange is the shared step: it
 * copies a slice out, decrypts it and writes the result back over the same positions.
 * isTextResource sorts resources by file extension, decodeUtf8 turns bytes into text and readLeInt
 * reads a little-endian 32-bit integer.
 */
package app.sandbox.api;

import com.bytedance.security.whiteboxcryptokit.WhiteBoxCryptoKit;

import java.nio.charset.StandardCharsets;

public class WhiteBoxCipher {
    public static final Integer CHUNK_SIZE = 1024;
    public static final Integer BLOCK_MULTIPLIER = 8;
    public static final Integer HEAD_SIZE = 64;
    public static final Integer ROUNDS = 3;

    /**
     * Matches only these six suffixes, case-sensitively; getPath must not return null.
     */
    public static Boolean isTextResource(ResourceRef resource) {
        String path = resource.getPath();
        return path.endsWith(".js") || path.endsWith(".json")
                || path.endsWith(".ttml") || path.endsWith(".wxml")
                || path.endsWith(".wxss") || path.endsWith(".ttss");
    }

    public static String decodeUtf8(byte[] data, int offset, int length) {
        return new String(data, offset, length, StandardCharsets.UTF_8);
    }

    public static byte[] decryptBlock(byte[] data, byte[] key) {
        // Unlike decryptRange, this returns the kit's output instead of writing it into data.
        return WhiteBoxCryptoKit.WBCKDecryptNaked(data, data.length, key, ROUNDS);
    }

    public static byte[] decryptRange(byte[] data, int offset, int length, byte[] key) {
        // Zero length returns early; the decrypted output must hold at least length bytes, or the
        // copy back throws.
        if (length == 0) return data;
        byte[] chunk = new byte[length];
        System.arraycopy(data, offset, chunk, 0, length);
        byte[] decrypted = WhiteBoxCryptoKit.WBCKDecryptNaked(chunk, length, key, ROUNDS);
        System.arraycopy(decrypted, 0, data, offset, length);
        return data;
    }

    // Only the first CHUNK_SIZE bytes of every CHUNK_SIZE * BLOCK_MULTIPLIER block
    // and of the trailing remainder are decrypted in place.
    public static void decryptAll(byte[] data, byte[] key) {
        int dataLen = data.length;
        // Blocks are 1024 * 8 = 8192 bytes. For 20000 bytes there are 2 full blocks, so bytes
        // 0..1023 and 8192..9215 are decrypted; the remainder of 3616 exceeds 1024, so only 1024
        // bytes at offset 16384 follow.
        int fullBlocks = dataLen / (CHUNK_SIZE * BLOCK_MULTIPLIER);

        for (int i = 0; i < fullBlocks; i++) {
            decryptRange(data, CHUNK_SIZE * i * BLOCK_MULTIPLIER, CHUNK_SIZE, key);
        }

        int remainder = dataLen % (CHUNK_SIZE * BLOCK_MULTIPLIER);
        if (remainder > CHUNK_SIZE) {
            decryptRange(data, dataLen - remainder, CHUNK_SIZE, key);
        } else if (remainder == 0) {
            return;
        } else {
            // A remainder of at most 1024 is decrypted whole; for example, 8700 bytes leaves 508
            // bytes at offset 8192.
            decryptRange(data, dataLen - remainder, remainder, key);
        }
    }

    public static int readLeInt(byte[] data, int offset) {
        // Each byte is masked to 0..255 before shifting so sign extension cannot set high bits;
        // offset + 3 must lie inside data.
        return (data[offset] & 0xFF)
                | ((data[offset + 1] & 0xFF) << 8)
                | ((data[offset + 2] & 0xFF) << 16)
                | ((data[offset + 3] & 0xFF) << 24);
    }

    public static void decryptHead(byte[] data, byte[] key) {
        int dataLen = data.length;
        // Buffers shorter than 64 bytes are decrypted whole, and an empty one comes back unchanged
        // from decryptRange.
        decryptRange(data, 0, dataLen >= HEAD_SIZE ? HEAD_SIZE : dataLen, key);
    }
}
