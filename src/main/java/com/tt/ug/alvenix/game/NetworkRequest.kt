package com.tt.ug.alvenix.game

import org.json.JSONObject

/**
 * A page's own request to its server (alvenixRequestNetwork), run by NetworkClient: GET with params
 * (a JSON object's text) in the query, or POST with them as the body; the answer's text goes to the
 * callback, a failed or refused request its code and message. The SDK's request layer posts JSON
 * only, so bodyContentType changes nothing.
 */
class NetworkRequest(
    private val url: String,
    private val method: String,
    private val params: String,
    private val bodyContentType: String,
    private val callback: Callback
) : Runnable {
    interface Callback {
        fun onSuccess(response: String)
        fun onFailure(errorCode: Int, errorMessage: String)
    }

    override fun run() {
        try {
            val json = if (params.isBlank()) JSONObject() else JSONObject(params)
            val config = AlveNixConfigManager.getInstance()
            val response = if (method.equals("post", ignoreCase = true)) {
                config.requestPost(0, url, json)
            } else {
                config.requestGet(0, UrlUtils.appendParams(url, json.keys().asSequence().associateWith { json.optString(it) }))
            }
            when {
                response == null -> callback.onFailure(-1, "no network service")
                response.success -> callback.onSuccess(response.content)
                else -> callback.onFailure(response.code, response.msg ?: "")
            }
        } catch (e: Exception) {
            callback.onFailure(-1, e.toString())
        }
    }
}
