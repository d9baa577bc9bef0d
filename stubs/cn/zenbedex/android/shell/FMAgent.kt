// Stand-in for the device-fingerprint SDK's FMAgent (not served): its fingerprint service can't be had here, so it
// hands back one token per install, made on this device and kept in its preferences, through the callback later.
package cn.zenbedex.android.shell

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.UUID

object FMAgent {
    const val ENV_PRODUCTION = "production"

    @JvmStatic
    fun initWithCallback(context: Context, env: String, callback: (String) -> Unit) {
        val prefs = context.getSharedPreferences("fm_agent", Context.MODE_PRIVATE)
        val token = prefs.getString("blackbox", null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString("blackbox", it).apply() }
        Handler(Looper.getMainLooper()).post { callback(token) }
    }
}
