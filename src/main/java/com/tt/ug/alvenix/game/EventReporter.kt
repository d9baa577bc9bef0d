package com.tt.ug.alvenix.game

import org.json.JSONObject

/** The SDK's analytics events, handed to the host's log (AppLog). */
object EventReporter {
    @JvmStatic
    fun reportEvent(event: String, params: JSONObject?) = AlveNixConfigManager.getInstance().reportAppLogEvent(event, params)
}
