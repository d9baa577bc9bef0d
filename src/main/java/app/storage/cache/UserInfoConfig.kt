/*
 * Stores user and device profile values in the prefs store "user_info_module": user group,
 * tracking plan and channel, launch mode, counters, flags, device IDs and a last known location.
 * Most entries are plain key-value pairs that fall back to a fixed default when absent. The
 * location is kept as a Gson JSON string and turned back into an AmapLonBean on read.
 */
package app.storage.cache

import app.prefs.holder.PrefsHolder
import com.google.gson.Gson
import com.ixvolin.shiranui.http.bean.AmapLonBean

internal object UserInfoConfig : PrefsHolder("user_info_module") {

    /**
     * 设置用户分组
     */
    fun setUserGroup(value: String) {
        prefs().putValue("user_group", value)
    }

    /**
     * 获取 OAID
     */
    fun getDeviceOaid(): String {
        return prefs().getStringOrNull("device_oaid") ?: ""
    }

    /**
     * 获取设备 ID
     */
    fun getDeviceId(): String {
        return prefs().getStringOrNull("device_id") ?: ""
    }

    /**
     * 获取用户活跃次数
     */
    fun getUserActTimes(): Int {
        // When nothing has been stored, this returns -100 rather than 0, so an unset count is not
        // read as zero.
        return prefs().getInt("user_act_times", -100)
    }

    /**
     * 获取用户首次上报日期
     */
    fun getUserFirstTrackDate(): Int {
        // This uses the same -100 fallback when no first track date has been stored.
        return prefs().getInt("user_first_track_date", -100)
    }

    /**
     * 获取App初始化模式
     */
    fun getAppLaunchMode(): Int {
        return prefs().getInt("app_launch_mode", 0)
    }

    fun setCurrentCity(value: String) {
        prefs().putValue("current_city", value)
    }

    fun setAppLaunchMode(value: Int) {
        prefs().putValue("app_launch_mode", value)
    }

    /**
     * 设置 OAID
     */
    fun setDeviceOaid(value: String) {
        prefs().putValue("device_oaid", value)
    }

    /**
     * 设置action计划
     */
    fun setAppTrackPlan(value: String) {
        prefs().putValue("app_track_plan", value)
    }

    fun setCurrentIsRkUser(value: Boolean) {
        prefs().putValue("current_is_rk_user", value)
    }

    fun setUserFirstTrackDate(value: Int) {
        prefs().putValue("user_first_track_date", value)
    }

    /**
     * 获取用户 Action 计划
     */
    fun getAppTrackPlan(): String {
        // An unset plan reads as "default".
        return prefs().getString("app_track_plan", "default")
    }

    /**
     * 获取 app_track_channel
     */
    fun getAppTrackChannel(): String {
        // An unset channel also reads as "default".
        return prefs().getString("app_track_channel", "default")
    }

    fun setCompetitionCount(value: Int) {
        prefs().putValue("competition_count", value)
    }

    fun isQdDev(): Boolean {
        return prefs().getBoolean("is_qd_dev", false)
    }

    /**
     * 竞品数量
     */
    fun getCompetitionCount(): Int {
        return prefs().getInt("competition_count", 0)
    }

    fun setCurGdLocation(value: AmapLonBean?) {
        // A null bean is written as an empty string rather than removing the key, and
        // getCurGdLocation maps that empty string back to null.
        val json = value?.let { Gson().toJson(it) } ?: ""
        prefs().putValue("cur_gd_location", json)
    }

    fun setQdDev(value: Boolean) {
        prefs().putValue("is_qd_dev", value)
    }

    /**
     * 获取用户分组
     */
    fun getUserGroup(): String {
        // An unset group reads as "g".
        return prefs().getString("user_group", "g")
    }

    fun setAppTrackChannel(value: String) {
        prefs().putValue("app_track_channel", value)
    }

    /**
     * 获取坐标
     */
    fun getCurGdLocation(): AmapLonBean? {
        val gdLocation = prefs().getStringOrNull("cur_gd_location") ?: ""
        // A missing key and a stored empty string both return null here without calling Gson.
        if (gdLocation.isEmpty()) {
            return null
        }
        var location: AmapLonBean? = null
        // Malformed JSON is swallowed and leaves location null, so a corrupt entry behaves like a
        // missing location.
        try {
            location = Gson().fromJson(gdLocation, AmapLonBean::class.java)
        } catch (e: Exception) {
            // 忽略异常
        }
        return location
    }

    fun isCurrentIsRkUser(): Boolean {
        return prefs().getBoolean("current_is_rk_user", false)
    }

    fun setDeviceId(value: String) {
        prefs().putValue("device_id", value)
    }

    fun setUserActTimes(value: Int) {
        prefs().putValue("user_act_times", value)
    }
}
