/*
 * Posts the device identifiers to the reward init endpoint and reports back through a
 * RewardInitCallback on the calling thread. onSuccess runs only when the body parses as JSON with
 * err_no 0 and holds a data object. Every other outcome calls onFailure.
 */
package com.tt.ug.alvenix.game

import org.json.JSONException
import org.json.JSONObject

object RewardInitRequester {

    /**
     * The system property overrides the default host, and rewardInitUrl is built from it once,
     * when the object is initialized.
     */
    private val baseUrl = System.getProperty("reward.base.url") ?: "https://reward-api.service.example"

    private const val responseErrorCode = -100

    private val rewardInitUrl = "$baseUrl/alvenix/open/v1/init/reward"

    private const val illegalResponseMsg = "response illegal"

    @Throws(exceptionClasses = [Exception::class])
    fun requestRewardInit(callback: RewardInitCallback) {
        val params = JSONObject().apply {
            put("rap_id", AlveNixConfigManager.getInstance().deviceId)
            val androidId = AlveNixConfigManager.getInstance().androidId
            // The Android ID and OAID are added only when non-blank, while rap_id is put
            // unconditionally.
            if (!androidId.isNullOrBlank()) {
                put("ran_id", androidId)
            }
            val oaid = AlveNixConfigManager.getInstance().oaid
            if (!oaid.isNullOrBlank()) {
                put("roa_id", oaid)
            }
        }
        val url = rewardInitUrl
            val response = AlveNixConfigManager.getInstance().requestPost(20480, url, params)
                val content = response?.content
            if (!content.isNullOrEmpty()) {
                val json = try { JSONObject(content) } catch (e: JSONException) { null }
                // optInt gives 0 for a missing err_no, so a body without that field counts as
                // success.
                if (json != null && json.optInt("err_no") == 0) {
                    val data = json.optJSONObject("data")
                    if (data != null) {
                        callback.onSuccess( isBlock = data.optBoolean("is_block"),  data = data)
                    } else {
                        callback.onFailure()
                    }
                } else {
                    callback.onFailure()
                }
            } else {
                callback.onFailure()
            }
    }
}
