package com.ixvolin.shiranui.main

import app.storage.cache.UserInfoConfig

/**
 * Holds a user whom a risk check flagged: marks them as a risk user and reports the check.
 */
object RiskHoldUtil {
    fun submitRiskData(code: Int, level: String = "", result: String = "") {
        UserInfoConfig.setCurrentIsRkUser(true)
        TrackUtil.sendTrackEvent("risk_hold", mapOf("code" to code, "level" to level, "result" to result))
    }
}
