/*
 * Keeps per-key ad show times and counts, plus daily flags, in "reset_config"; every value reads
 * zero or false until written.
 */
package app.config

object ResetConfig : BaseConfig("reset_config") {

    var timeTodayShowOut: Long
        get() = mmkv.decodeLong("time_today_show_out", 0)
        set(todayShowOutTime) {
            mmkv.encode("time_today_show_out", todayShowOutTime)
        }

    /**
     * Keys are built by suffixing the caller's key, so "home" reads "home_ad_show_time".
     * getAdShowCount and getAdShowNumber both read the same "_ad_show_number" entry.
     */
    fun getAdShowTime(key: String): Long {
        return mmkv.decodeLong("${key}_ad_show_time", 0)
    }

    fun getAdShowCount(key: String): Int {
        return mmkv.decodeInt("${key}_ad_show_number", 0)
    }

    fun setAdShowNumber(key: String, adShowTime: Int) {
        mmkv.encode("${key}_ad_show_number", adShowTime)
    }

    fun getAdShowNumber(key: String): Int {
        return mmkv.decodeInt("${key}_ad_show_number", 0)
    }

    fun setAdShowTime(key: String, adShowTime: Long) {
        mmkv.encode("${key}_ad_show_time", adShowTime)
    }

    var isTodayIsRequestPerm: Boolean
        get() = mmkv.decodeBool("today_is_request_perm", false)
        set(todayRequestPerm) {
            mmkv.encode("today_is_request_perm", todayRequestPerm)
        }

}
