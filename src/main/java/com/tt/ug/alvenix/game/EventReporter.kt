package com.tt.ug.alvenix.game

import org.json.JSONObject

/** The SDK's analytics events, handed to the host's log (AppLog). */
object EventReporter {
    @JvmStatic
    fun reportEvent(event: String, params: JSONObject?) = AlveNixConfigManager.getInstance().reportAppLogEvent(event, params)

    @JvmStatic
    fun reportScreenAdRequest(source: String) = reportEvent("screen_ad_request", JSONObject().put("source", source))

    @JvmStatic
    fun reportScreenAdIntercept(source: String) = reportEvent("screen_ad_intercept", JSONObject().put("source", source))

    @JvmStatic
    fun reportAdLoadStart(source: String, adType: String) =
        reportEvent("ad_load_start", JSONObject().put("source", source).put("ad_type", adType))

    @JvmStatic
    fun reportAdLoadResult(source: String?, success: Boolean, duration: Long, adType: String) = reportEvent("ad_load_result",
        JSONObject().put("source", source ?: "").put("is_success", success).put("duration", duration).put("ad_type", adType))
}
