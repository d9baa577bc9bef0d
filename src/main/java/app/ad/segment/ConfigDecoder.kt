/*
 * Turns Base64 config text back into plain text by XOR with the net_config_key string resource,
 * cycling through the key one character at a time; empty or null input returns an empty string.
 */
package app.ad.segment

import android.text.TextUtils
import android.util.Base64

import com.cydato.condition.R
import com.garmelio.jaguar.guar.base.App

object ConfigDecoder {

    // Base64-decodes the text and XORs it with the configured key
    fun decode2(result: String): String {
        if (TextUtils.isEmpty(result)) return ""
        val key = App.context.getString(R.string.net_config_key)
        val decodedBytes = Base64.decode(result, Base64.NO_WRAP)
        // The bytes become a String in the platform default charset before the XOR, so the key
        // cycles per character, not per byte.
        val decodedString = String(decodedBytes)
        val stringBuilder = StringBuilder()
        var keyIndex = 0

        for (char in decodedString) {
            val xorChar = char.toInt() xor key[keyIndex % key.length].toInt()
            stringBuilder.append(Char(xorChar))
            keyIndex++
        }
        return stringBuilder.toString()
    }
}
