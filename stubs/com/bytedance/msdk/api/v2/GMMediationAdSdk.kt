// Stand-in for GroMore's (com.bytedance.msdk) SDK entry: init, the config-loaded signal and user segments.
// The "config" loads as soon as the SDK is initialised; until then every load waits for it.
package com.bytedance.msdk.api.v2

import android.content.Context

interface GMSettingConfigCallback {
    fun configLoad()
}

object GMMediationAdSdk {
    private var config: GMAdConfig? = null
    private val callbacks = ArrayList<GMSettingConfigCallback>()
    var userInfoForSegment: GMConfigUserInfoForSegment? = null
        private set

    @JvmStatic
    fun initialize(context: Context, config: GMAdConfig) {
        this.config = config
        userInfoForSegment = config.userInfoForSegment
        ArrayList(callbacks).forEach { it.configLoad() }
    }

    @JvmStatic
    fun configLoadSuccess(): Boolean = config != null

    @JvmStatic
    fun registerConfigCallback(callback: GMSettingConfigCallback) {
        callbacks.add(callback)
    }

    @JvmStatic
    fun setUserInfoForSegment(info: GMConfigUserInfoForSegment) {
        userInfoForSegment = info
    }
}

class GMConfigUserInfoForSegment {
    var userId: String? = null
    var channel: String? = null
    var subChannel: String? = null
    var customInfos: Map<String, String>? = null
}

open class GMPrivacyConfig {
    open fun isCanUseWifiState() = true
    open fun isCanUseWriteExternal() = true
    open fun isCanUseLocation() = true
    open fun isCanUsePhoneState() = true
}

class GMPangleOption private constructor() {
    class Builder {
        fun setIsPaid(paid: Boolean) = this
        fun setTitleBarTheme(theme: Int) = this
        fun setAllowShowNotify(allow: Boolean) = this
        fun setAllowShowPageWhenScreenLock(allow: Boolean) = this
        fun setDirectDownloadNetworkType(vararg types: Int) = this
        fun setIsUseTextureView(use: Boolean) = this
        fun setNeedClearTaskReset(vararg activities: String) = this
        fun setKeywords(keywords: String) = this
        fun build() = GMPangleOption()
    }
}

class GMAdConfig private constructor(val appId: String?, val appName: String?, val userInfoForSegment: GMConfigUserInfoForSegment?) {
    class Builder {
        private var appId: String? = null
        private var appName: String? = null
        private var userInfo: GMConfigUserInfoForSegment? = null
        fun setAppId(appId: String) = apply { this.appId = appId }
        fun setAppName(appName: String) = apply { this.appName = appName }
        fun setDebug(debug: Boolean) = this
        fun setPublisherDid(did: String?) = this
        fun setOpenAdnTest(open: Boolean) = this
        fun setConfigUserInfoForSegment(info: GMConfigUserInfoForSegment) = apply { userInfo = info }
        fun setPangleOption(option: GMPangleOption) = this
        fun setPrivacyConfig(config: GMPrivacyConfig) = this
        fun setCustomLocalConfig(config: org.json.JSONObject?) = this
        fun build() = GMAdConfig(appId, appName, userInfo)
    }
}

interface GMDislikeCallback {
    fun onSelected(position: Int, value: String?)
    fun onCancel()
    fun onRefuse()
    fun onShow()
}
