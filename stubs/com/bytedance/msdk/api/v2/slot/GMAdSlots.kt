// Stand-in for GroMore's (com.bytedance.msdk) slot builders: what a load asks for. The stand-in reads the image
// size, ad count, style and custom data; the other settings are accepted and have no effect here.
package com.bytedance.msdk.api.v2.slot

import android.widget.FrameLayout

open class GMAdSlot internal constructor(b: GMAdSlotBuilder<*>) {
    val width = b.width
    val height = b.height
    val adCount = b.adCount
    val adStyleType = b.adStyleType
    val customData: Map<String, String>? = b.customData
    val userId: String? = b.userId
}

@Suppress("UNCHECKED_CAST")
abstract class GMAdSlotBuilder<B : GMAdSlotBuilder<B>> {
    internal var width = 0
    internal var height = 0
    internal var adCount = 1
    internal var adStyleType = 1
    internal var customData: Map<String, String>? = null
    internal var userId: String? = null
    private fun self(set: () -> Unit): B { set(); return this as B }
    fun setImageAdSize(width: Int, height: Int) = self { this.width = width; this.height = height }
    fun setDownloadType(type: Int) = self {}
    fun setBidNotify(notify: Boolean) = self {}
    fun setMuted(muted: Boolean) = self {}
    fun setOrientation(orientation: Int) = self {}
    fun setUserID(userId: String?) = self { this.userId = userId }
    fun setGMAdSlotGDTOption(option: GMAdSlotGDTOption) = self {}
    fun setGMAdSlotBaiduOption(option: GMAdSlotBaiduOption) = self {}
}

class GMAdSlotSplash(b: Builder) : GMAdSlot(b) {
    class Builder : GMAdSlotBuilder<Builder>() {
        fun setSplashPreLoad(preload: Boolean) = this
        fun setTimeOut(millis: Int) = this
        fun setSplashButtonType(type: Int) = this
        fun build() = GMAdSlotSplash(this)
    }
}

class GMAdSlotRewardVideo(b: Builder) : GMAdSlot(b) {
    class Builder : GMAdSlotBuilder<Builder>() {
        fun setCustomData(data: Map<String, String>) = apply { customData = data }
        fun setRewardName(name: String) = this
        fun setRewardAmount(amount: Int) = this
        fun build() = GMAdSlotRewardVideo(this)
    }
}

class GMAdSlotFullVideo(b: Builder) : GMAdSlot(b) {
    class Builder : GMAdSlotBuilder<Builder>() {
        fun build() = GMAdSlotFullVideo(this)
    }
}

class GMAdSlotInterstitial(b: Builder) : GMAdSlot(b) {
    class Builder : GMAdSlotBuilder<Builder>() {
        fun build() = GMAdSlotInterstitial(this)
    }
}

class GMAdSlotInterstitialFull(b: Builder) : GMAdSlot(b) {
    class Builder : GMAdSlotBuilder<Builder>() {
        fun build() = GMAdSlotInterstitialFull(this)
    }
}

class GMAdSlotBanner(b: Builder) : GMAdSlot(b) {
    class Builder : GMAdSlotBuilder<Builder>() {
        fun setBannerSize(size: Int) = this
        fun setRefreshTime(seconds: Int) = this
        fun setAllowShowCloseBtn(allow: Boolean) = this
        fun build() = GMAdSlotBanner(this)
    }
}

class GMAdSlotNative(b: Builder) : GMAdSlot(b) {
    class Builder : GMAdSlotBuilder<Builder>() {
        /** 1: express (the SDK draws the ad), 2: native (the app draws it). */
        fun setAdStyleType(type: Int) = apply { adStyleType = type }
        fun setAdCount(count: Int) = apply { adCount = count }
        fun build() = GMAdSlotNative(this)
    }
}

class GMAdSlotGDTOption private constructor() {
    class Builder {
        fun setNativeAdLogoParams(params: FrameLayout.LayoutParams) = this
        fun build() = GMAdSlotGDTOption()
    }
}

class GMAdSlotBaiduOption private constructor() {
    class Builder {
        fun build() = GMAdSlotBaiduOption()
    }
}

object GMAdOptionUtil {
    @JvmStatic fun getGMAdSlotGDTOption() = GMAdSlotGDTOption.Builder()
    @JvmStatic fun getGMAdSlotBaiduOption() = GMAdSlotBaiduOption.Builder()
}
