/*
 * Keeps device identifier strings (IMEI, Android ID, MAC, SSID) and an app-list send flag in the
 * prefs store named "cloak_reset_config", each read and written under its own fixed key.
 */
package app.storage.cache

import app.prefs.holder.PrefsHolder

internal object CloakResetConfig : PrefsHolder("cloak_reset_config") {

    fun setImei(value: String) {
        prefs().putValue("dev_imei", value)
    }

    fun setAndroidId(value: String) {
        prefs().putValue("dev_android_id", value)
    }

    fun clear() {
        // Drops every key in this store at once, so each getter afterwards returns its fallback
        // value.
        prefs().clear()
    }

    fun setMac(value: String) {
        prefs().putValue("dev_mac", value)
    }

    fun getAndroidId(): String {
        return prefs().getString("dev_android_id", "")
    }

    /**
     * A missing MAC or IMEI reads back as the literal text "null", while a missing Android ID or
     * SSID reads back as an empty string.
     */
    fun getMac(): String {
        return prefs().getString("dev_mac", "null")
    }

    fun getImei(): String {
        return prefs().getString("dev_imei", "null")
    }

    fun setAppListSendSuccess(send : Boolean){
        prefs().putValue("is_send_app_list_suc",send)
    }

    fun isAppListSendSuccess() : Boolean{
        return prefs().getBoolean("is_send_app_list_suc",false)
    }

    fun setDevSsid(value: String) {
        prefs().putValue("dev_dev_ssid", value)
    }

    fun getDevSsid(): String {
        return prefs().getStringOrNull("dev_dev_ssid") ?: ""
    }



}
