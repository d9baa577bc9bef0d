package com.tt.ug.alvenix.game

import com.tt.ug.alvenix.game.JsbListener
import platform.sdk.bridge.core.method.JsBridgeMethod
import org.json.JSONObject

class DealHunterJsbListener : JsbListener {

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
