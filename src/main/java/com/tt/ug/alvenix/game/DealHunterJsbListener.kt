/*
 * Listens for JS bridge broadcasts and copies the boolean "value" of an "is_block" event into
 * DealHunterManager's block flag. Any other event, a null name or data, or data without "value" is
 * ignored, and no bridge methods are registered.
 */
package com.tt.ug.alvenix.game

import app.hybrid.bridge.JsBridgeListener
import hybrid.bridge.core.api.method.JsBridgeMethod
import org.json.JSONObject

class DealHunterJsbListener : JsBridgeListener {

    override fun onJsbBroadcast(eventName: String?, data: JSONObject?) {
        if (eventName == null) {
            return
        }
        if (eventName != "is_block") {
            return
        }
        val payload = data ?: return
        if (!payload.has("value")) {
            return
        }
        val state = payload.optBoolean("value")
        DealHunterManager.updateBlockState(state)
    }

    override fun provideJsBridgeMethod(): Set<Class<out JsBridgeMethod>> {
        return mutableSetOf()
    }
}
