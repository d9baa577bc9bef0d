// Stands in for the pendant SDK's config holder (vendor, not served): what PendantViewSDK.init was handed, read back by
// the growth SDK's pendant (the host's account, event, network and extra hooks).
package com.bytedance.ug.sdk.pandant.view

import android.content.Context
import com.bytedance.ug.sdk.pandant.view.model.PendantViewConfig
import org.json.JSONObject

class PendantViewConfigManager private constructor() {
    private var config: PendantViewConfig? = null
    private var context: Context? = null

    fun init(context: Context, config: PendantViewConfig) {
        this.context = context.applicationContext
        this.config = config
    }

    fun getContext(): Context? = context
    fun isLogin() = config?.accountConfig?.isEnabled() == true
    fun getUserId(): String = config?.accountConfig?.getName() ?: ""
    fun isEnable() = config?.extraConfig?.isEnable() == true
    fun isActivated() = config?.extraConfig?.isActivated() == true
    fun onEvent(event: String, params: JSONObject?) { config?.eventConfig?.onEvent(event, params) }
    fun getUrlPrefix(): String = config?.networkConfig?.getUrlPrefix() ?: ""
    fun executeGet(type: Int, url: String): String? = config?.networkConfig?.executeGet(type, url)
    fun executePost(type: Int, url: String, body: JSONObject): String? = config?.networkConfig?.executePost(type, url, body)

    companion object {
        private val instance = PendantViewConfigManager()
        @JvmStatic
        fun getInstance() = instance
    }
}
