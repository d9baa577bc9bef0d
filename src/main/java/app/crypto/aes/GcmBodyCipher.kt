/*
 * Encrypts outgoing POST bodies and decrypts response bodies with AES-GCM, carrying nonce, key and
 * ciphertext as one hex string in a JSON field. interceptRequest draws a new key and nonce,
 * encrypts the body, and buildMessage lays the parts out. interceptResponse slices that same
 * layout at fixed offsets and decrypts. Both directions share one lock-guarded Cipher from the
 * companion.
 */
package app.crypto.aes

import android.os.Build
import androidx.annotation.RequiresApi
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import java.nio.charset.StandardCharsets
import java.security.SecureRandom
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.json.JSONObject

class GcmBodyCipher : AlveNixStrategy {

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    override fun interceptRequest(request: Request): Request {
        if (request.method.lowercase(Locale.getDefault()) != "post") {
            return request
        }
        val rawBody = request.body
        if (rawBody !is ByteArrayRequestBody) return request
        val bytes = rawBody.content
        if (bytes != null && bytes.isNotEmpty()) {
            // Each request gets its own 128-bit key and 8-byte nonce.
            val key = keyGenerator.generateKey()
            val nonce = ByteArray(NONCE_SIZE)
            SecureRandom().nextBytes(nonce)

            val encodedBody = encryptAesGcm(bytes, key.encoded, nonce)
            val body = buildMessage(encodedBody, key.encoded, nonce)

            return request.newBuilder()
                .post(RequestBody.createFromString(rawBody.contentType, body))
                .build()
        }

        return request
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    override fun interceptResponse(response: Response): Response {
        // The body can be read only once, so newResp rebuilds it from the string for the
        // plain-text fallback.
        val body = response.body!!.string()
        val newResp = response.newBuilder()
            .body(body.toResponseBody(response.body!!.contentType()))
            .build()
        // A blank body, non-JSON text, or a missing or blank field (optString gives an empty
        // string) returns newResp undecrypted.
        val message: String = body.takeIf {
            !it.isBlank()
        }?.let {
            runCatching { JSONObject(it).optString("alvenix_message") }.getOrNull()
        }?.takeIf { !it.isBlank() } ?: return newResp


        // Offsets mirror buildMessage: 16 nonce digits from index 1, then both key halves, then
        // ciphertext from index 49.
        val publicIv = message.substring(1, 17)
        // Undoes the swap: key hex A+B was sent as B at 17-32 and A at 33-48, so 33-49 plus 17-33
        // rebuilds A+B.
        val newKey = message.substring(33, 49) + message.substring(17, 33)
        val encodedBody = message.substring(49, message.length)

        // A wrong key, a wrong nonce or altered text fails the GCM tag check, and the exception
        // leaves this method.
        val decodedBody = decryptAesGcm(encodedBody.hexToBytes(), newKey.hexToBytes(), publicIv.hexToBytes())
        val newBody = String(decodedBody, StandardCharsets.UTF_8)
        return response.newBuilder()
            .body(newBody.toResponseBody(response.body!!.contentType()))
            .build()
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    private fun encryptAesGcm(bytes: ByteArray?, key: ByteArray?, iv: ByteArray?): ByteArray {
        val secretKey = SecretKeySpec(key, "AES")
        // The one Cipher is shared by all instances, so init and doFinal must run together under
        // its lock.
        return synchronized(cipher) {
            // Tag length in bits: 16 bytes times 8 is 128, and doFinal appends the tag to the
            // ciphertext.
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, GCMParameterSpec(TAG_BYTES * 8, iv))
            cipher.doFinal(bytes)
        }
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    private fun decryptAesGcm(encrypted: ByteArray, keySecret: ByteArray, iv: ByteArray): ByteArray {
        val secretKey = SecretKeySpec(keySecret, "AES")
        return synchronized(cipher) {
            cipher.init(Cipher.DECRYPT_MODE, secretKey, GCMParameterSpec(TAG_BYTES * 8, iv))
            cipher.doFinal(encrypted)
        }
    }

    private fun buildMessage(encodedBody: ByteArray, key: ByteArray, nonce: ByteArray): String {
        val keyHex = key.toHex()
        val newKeyPrefix = keyHex.substring(16, 32)
        val newKeySuffix = keyHex.substring(0, 16)
        val newKey = newKeyPrefix + newKeySuffix
        val encodedHex = encodedBody.toHex()
        val nonceHex = nonce.toHex()
        // The leading '1' takes index 0, which is why interceptResponse starts reading at 1.
        val resultHex: String = StringBuilder()
            .append('1')
            .append(nonceHex) // iv, first 16 digits (1-16)
            .append(newKey) // hex key with halves swapped: second half (17-32), first half (33-48)
            .append(encodedHex) // encoded body (49...)
            .toString()

        val resultJson = JSONObject()
        resultJson.put("alvenix_message", resultHex)
        return resultJson.toString()
    }

    companion object Defaults {
        const val NONCE_SIZE = 8
        const val KEY_SIZE_BITS = 128
        val TAG_BYTES = 16

        private val keyGenerator = KeyGenerator.getInstance("AES")
        private val cipher = Cipher.getInstance("AES/GCM/NoPadding")

        init {
            keyGenerator.init(KEY_SIZE_BITS)
        }
    }
}
