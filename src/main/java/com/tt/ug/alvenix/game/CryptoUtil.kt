package com.tt.ug.alvenix.game

import app.crypto.aes.toHex
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Seals a value the reward server reads back from a custom task's report (its cpm, "mcp"): AES-GCM under the key
 * the SDK shares with the server, as hex of the 12-byte nonce followed by the sealed bytes.
 */
object CryptoUtil {
    /** The shared key: a placeholder, as the host's other keys are (the replacement reward server holds the same). */
    const val key = "alvenix-mcp-key0"

    @JvmStatic
    fun encrypt(text: String, key: String): String {
        val nonce = ByteArray(12).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.toByteArray(), "AES"), GCMParameterSpec(128, nonce))
        return nonce.toHex() + cipher.doFinal(text.toByteArray()).toHex()
    }
}
