/*
 * Caches step totals, sport start times, shake-guide flags and coins in its own MMKV store
 * "stepper_cache". That store is opened in MMKV's default mode rather than the multi-process mode
 * BaseConfig uses. Each property maps to one key and returns 0, false or true when the key is
 * absent. Getters mix SharedPreferences-style getLong, getInt and getBoolean with decode calls,
 * and both kinds read the same key.
 */
package app.config

import com.tencent.mmkv.MMKV

/**
 * 计步缓存
 */
object StepperCache {
    /**
     * Held directly rather than through BaseConfig, so this store has no clear() helper.
     */
    private val store: MMKV = MMKV.mmkvWithID("stepper_cache")

    /**
     * 跑步开始时间
     */
    var sportRunBeginTime: Long
        get() = store.getLong("sportRunBeginTime", 0)
        set(time) {
            store.encode("sportRunBeginTime", time)
        }

    /**
     * 喝水开始时间
     */
    var sportDrinkBeginTime: Long
        get() = store.getLong("sportDrinkBeginTime", 0)
        set(time) {
            store.encode("sportDrinkBeginTime", time)
        }

    /**
     * 当前计数的是哪个天
     */
    var currentDay: Int
        get() = store.decodeInt("currentDay", 0)
        set(day) {
            store.encode("currentDay", day)
        }

    /**
     * 步行开始时间
     */
    var sportStepBeginTime: Long
        get() = store.getLong("sportStepBeginTime", 0)
        set(time) {
            store.encode("sportStepBeginTime", time)
        }

    /**
     * 当前步数
     */
    var currentTotalStep: Long
        get() = store.decodeLong("currentTotalStep", 0L)
        set(step) {
            store.encode("currentTotalStep", step)
        }

    /**
     * 成语插屏广告显示时间
     */
    var idiomInterstitialShowTime: Long
        get() = store.decodeLong("idiom_interstitial_show_time", 0L)
        set(time) {
            store.encode("idiom_interstitial_show_time", time)
        }

    /**
     *走路开始时间
     */
    var sportWalkBeginTime: Long
        get() = store.getLong("sportWalkBeginTime", 0)
        set(time) {
            store.encode("sportWalkBeginTime", time)
        }

    /**
     * A plain counter that defaults to 0; writes are not range-checked.
     */
    var sportTimes: Int
        get() = store.getInt("sportTimes", 0)
        set(value) {
            store.encode("sportTimes", value)

        }

    /**
     * 摇一摇是否显示引导
     */
    var isShakeClickGuide: Boolean
        get() = store.getBoolean("shakeClickGuide", false)
        set(shakeClickGuide) {
            store.encode("shakeClickGuide", shakeClickGuide)
        }

    var isShakeWithGuide: Boolean
        get() = store.getBoolean("shakeWithGuide", false)
        set(shakeWithGuide) {
            store.encode("shakeWithGuide", shakeWithGuide)
        }

    /**
     * Read-only here, and 0 when "signed_days" has never been written.
     */
    val signedDays: Int
        get() = store.getInt("signed_days", 0)

    /**
     * 金币
     */
    var cashBean: Int
        get() = store.getInt("cashBean", 0)
        set(cashBean) {
            store.encode("cashBean", cashBean)
        }

    /**
     * 设置中的推荐是否开启
     */
    var isSettingsRecommendOpen: Boolean
        get() = store.decodeBool("isSettingsRecommendOpen", true)
        set(isShow) {
            // An absent key reads as open, so the setting is off only after an explicit false is
            // stored.
            store.encode("isSettingsRecommendOpen", isShow)
        }
}
