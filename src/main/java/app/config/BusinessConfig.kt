/*
 * Stores business flags and counters in the inherited MMKV store named business_config, one fixed
 * key per value, through getter and setter pairs or a property. A read of a key that was never
 * written returns the default passed in that getter.
 */
package app.config

object BusinessConfig : BaseConfig("business_config") {
    fun setBackgroundTime(backgroundTime: Long) {
        mmkv.encode("is_background_time", backgroundTime)
    }

    fun getBackgroundTime(): Long {
        return mmkv.getLong("is_background_time", 0)
    }

    fun setHasAlipay(hasAlipay: Boolean) {
        mmkv.encode("has_alipay", hasAlipay)
    }

    fun hasAlipay(): Boolean {
        return mmkv.getBoolean("has_alipay", false)
    }

    fun setHasNewUserDouble(hasAlipay: Boolean) {
        mmkv.encode("has_new_user_double", hasAlipay)
    }

    fun hasNewUserDouble(): Boolean {
        return mmkv.getBoolean("has_new_user_double", false)
    }

    fun setShowNewUser(isShowNewUser: Boolean) {
        mmkv.encode("is_show_new_user", isShowNewUser)
    }
    /**
     * Defaults to true, so a store with no entry reads as a user to show; the guide flag below
     * does the same.
     */
    fun isShowNewUser(): Boolean {
        return mmkv.getBoolean("is_show_new_user", true)
    }

    fun setGuideNewUser(isGuideNewUser: Boolean) {
        mmkv.encode("is_guide_new_user", isGuideNewUser)
    }
    fun isGuideNewUser(): Boolean {
        return mmkv.getBoolean("is_guide_new_user", true)
    }

    var videoRedNumber: Int
        get() = mmkv.decodeInt("video_red_number", 0)
        set(videoRedNumber) {
            mmkv.encode("video_red_number", videoRedNumber)
        }

    /**
     * No setter in this object writes current_step_number, so this returns 0 until that key is
     * written.
     */
    fun getCurrentStepNumber(): Int {
        return mmkv.decodeInt("current_step_number", 0)
    }

    fun setRewardWatchedVideos(watchedVideos: Int) {
        mmkv.encode("get_reward_watched_videos", watchedVideos)
    }

    fun getRewardWatchedVideos(): Int {
        return mmkv.decodeInt("get_reward_watched_videos", 0)
    }

    fun setSignDayNumber(signDayNumber: Int) {
        mmkv.encode("sign_day_number", signDayNumber)
    }

    /**
     * Defaults to 1, so the count starts at day one before any value is stored.
     */
    fun getSignDayNumber(): Int {
        return mmkv.decodeInt("sign_day_number", 1)
    }
}
