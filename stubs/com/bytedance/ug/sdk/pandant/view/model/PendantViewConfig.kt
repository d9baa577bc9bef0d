// Stands in for the pendant SDK's config (vendor, not served): the host's hooks AlveNixToBManager.initPendant hands it.
package com.bytedance.ug.sdk.pandant.view.model

import com.tt.ug.alvenix.game.ActivityHook
import org.json.JSONObject

/** The host's event log. */
interface IPendantEventConfig {
    fun onEvent(event: String, params: JSONObject?)
}

/** The host's network: the reward API's base and its requests, answering the body. */
interface IPendantNetworkConfig {
    fun getUrlPrefix(): String
    fun executeGet(type: Int, url: String): String?
    fun executePost(type: Int, url: String, body: JSONObject): String?
}

/** Whether the pendant is on and the user's read task activated. */
interface IPendantExtraConfig {
    fun isEnable(): Boolean
    fun isActivated(): Boolean
}

class PendantViewConfig private constructor(b: Builder) {
    val accountConfig = b.accountConfig
    val eventConfig = b.eventConfig
    val networkConfig = b.networkConfig
    val extraConfig = b.extraConfig
    val isDebug = b.isDebug

    class Builder {
        internal var accountConfig: ActivityHook? = null
        internal var eventConfig: IPendantEventConfig? = null
        internal var networkConfig: IPendantNetworkConfig? = null
        internal var extraConfig: IPendantExtraConfig? = null
        internal var isDebug = false
        fun setAccountConfig(v: ActivityHook) = apply { accountConfig = v }
        fun setEventConfig(v: IPendantEventConfig) = apply { eventConfig = v }
        fun setNetworkConfig(v: IPendantNetworkConfig) = apply { networkConfig = v }
        fun setExtraConfig(v: IPendantExtraConfig) = apply { extraConfig = v }
        fun setIsDebug(v: Boolean) = apply { isDebug = v }
        fun build() = PendantViewConfig(this)
    }
}
