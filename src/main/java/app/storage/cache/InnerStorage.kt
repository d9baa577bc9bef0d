/*
 * Holds run-state flags, timestamps, a retry counter and a list of cached events in the prefs
 * store "inner_storage". Plain values go straight through prefs(). The event list is turned into
 * JSON by the shared gson on write and parsed back with the NewTbaCacheListType token on read, so
 * both sides depend on the same element type.
 */
package app.storage.cache

import android.text.TextUtils
import app.prefs.holder.PrefsHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixvolin.shiranui.http.bean.NewTbaCacheBean

internal object InnerStorage : PrefsHolder("inner_storage") {

    @JvmField
    val gson = Gson()

    fun isSendTrackInstall(): Boolean {
        return prefs().getBoolean("is_send_track_install", false)
    }

    fun isAliveTimeEnough(): Boolean {
        return prefs().getBoolean("is_alive_time_enough", false)
    }

    fun setAliveTimeEnough(aliveTimeEnough: Boolean) {
        prefs().putValue("is_alive_time_enough", aliveTimeEnough)
    }

    fun setLastStartDate(value: String) {
        prefs().putValue("last_start_date", value)
    }

    fun getHourTimeRecord(): Long {
        // Returns -1 until an hour time record has been stored.
        return prefs().getLong("hour_time_record", -1L)
    }

    fun getQdFailTime(): Long {
        return prefs().getLong("get_qd_fail_time", -1L)
    }

    fun getAppInstallTime(): Long {
        return prefs().getLong("app_install_time", 0L)
    }

    fun setTriggerAttribution(boolean: Boolean) {
        prefs().putValue("is_trigger_attribution", boolean)
    }

    fun isTriggerAttribution(): Boolean = prefs().getBoolean("is_trigger_attribution", false)

    fun setInstallTime(installTime: Long) = prefs().putValue("app_install_time", installTime)

    fun getTrackInfoRetryCount(): Int = prefs().getInt("track_info_retry_count", 0)

    fun getNewTabCachedEvents(): List<NewTbaCacheBean> {
        val cached = prefs().getString("new_tab_cached_event", "")
        when {
            // An absent entry falls back to "", which returns a fresh empty list before Gson is
            // touched.
            TextUtils.isEmpty(cached) -> return ArrayList()
            else -> {
                val type = NewTbaCacheListType().type
                // If the stored text is not valid JSON for this type, fromJson throws and the
                // catch turns that into an empty list, so callers do not receive a parse
                // exception.
                return try {
                    gson.fromJson<List<NewTbaCacheBean>>(cached, type)
                } catch (e: Exception) {
                    ArrayList()
                }
            }
        }
    }

    /**
     * Subclassing TypeToken keeps the generic List<NewTbaCacheBean> type available at runtime, so
     * Gson builds NewTbaCacheBean elements instead of generic maps.
     */
    class NewTbaCacheListType : TypeToken<List<NewTbaCacheBean>>()

    fun setTrackInfoRetryCount(cnt: Int) = prefs().putValue("track_info_retry_count", cnt)

    fun setSendTrackInstall(boolean: Boolean) {
        prefs().putValue("is_send_track_install", boolean)
    }

    fun recordSendTime(eventName: String) {
        // The key is derived from the event name, for example "install" gives "install_send_time",
        // and the value is the current wall-clock time in milliseconds; distinct names map to
        // distinct keys.
        prefs().putValue(eventName + "_send_time", System.currentTimeMillis())
    }

    fun setHourTimeRecord(time: Long) {
        prefs().putValue("hour_time_record", time)
    }

    fun getLastStartDate(): String {
        return prefs().getStringOrNull("last_start_date") ?: ""
    }

    fun setNewTabCachedEvents(list: List<NewTbaCacheBean>) {
        // The whole list is serialized and overwrites the previous entry; nothing is merged with
        // what was stored before.
        prefs().putValue("new_tab_cached_event", gson.toJson(list))
    }

    fun setQdFailTime(currentTime: Long) {
        prefs().putValue("get_qd_fail_time", currentTime)
    }
}
