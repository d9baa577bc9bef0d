package com.feature.app.core.util

import app.config.BaseConfig

/**
 * Times the app records across starts.
 */
object SPUtils : BaseConfig("sp_utils") {
    /** When the user last left the app through a tap on an ad. */
    fun setClickAdTime(time: Long) {
        mmkv.encode("click_ad_time", time)
    }
}
