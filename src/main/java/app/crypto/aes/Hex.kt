/*
 * Hex conversion helpers used by the cipher, plus a SHA-256 digest of UTF-8 text.
 */
package app.crypto.aes

import android.os.Build
import androidx.annotation.RequiresApi
import java.nio.charset.StandardCharsets
import java.security.MessageDigest

fun String.hexToBytes(): ByteArray {
    if (length % 2 == 1) throw Exception("The binary key cannot have an odd number of digits")

    val bytes = ByteArray(length / 2)

    for (index in 0 until (length / 2)) {
        // Each two-digit pair parses as 0-255 and wraps to a signed byte, e.g. "ab" is 171, stored
        // as -85; non-hex digits throw.
        bytes[index] = substring(index * 2, index * 2 + 2).toInt(16).toByte()
    }

    return bytes
}

@RequiresApi(Build.VERSION_CODES.KITKAT)
fun sha256(text: String): ByteArray {
    val messageDigest = MessageDigest.getInstance("SHA-256")
    messageDigest.update(text.toByteArray(StandardCharsets.UTF_8))
    return messageDigest.digest()
}

fun ByteArray.toHex(): String {
    // Formats each byte as unsigned, so -85 becomes "ab" again.
    return this.joinToString(
        separator = "",
        transform = { "%02x".format(it) }
    )
}
