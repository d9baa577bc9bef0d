// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not on Maven Central), as the growth SDK's ad loaders
// (app.ad.oppo, NativeExpressAdLoader) call it: express ads that render an "Ad" view, and a full-screen video that
// ends by itself.
package com.bytedance.sdk.openadsdk

import android.app.Activity
import android.content.Context
import android.view.View
import com.bytedance.msdk.StandIn

enum class TTAdLoadType { LOAD, PRELOAD }

class AdSlot private constructor(val codeId: String?, val width: Float, val height: Float) {
    class Builder {
        private var codeId: String? = null
        private var width = 0f
        private var height = 0f
        fun setCodeId(codeId: String?) = apply { this.codeId = codeId }
        fun setSupportDeepLink(support: Boolean) = this
        fun setAdCount(count: Int) = this
        fun setExpressViewAcceptedSize(width: Float, height: Float) = apply { this.width = width; this.height = height }
        fun setAdLoadType(type: TTAdLoadType) = this
        fun setUserData(data: String?) = this
        fun build() = AdSlot(codeId, width, height)
    }
}

object TTAdSdk {
    @JvmStatic fun getAdManager() = TTAdManager()
}

class TTAdManager {
    fun createAdNative(context: Context) = TTAdNative(context)
}

class TTAdNative(private val context: Context) {
    interface NativeExpressAdListener {
        fun onError(code: Int, message: String?)
        fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>?)
    }

    interface FullScreenVideoAdListener {
        fun onError(code: Int, message: String?)
        fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?)
        fun onFullScreenVideoCached()
        fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?)
    }

    fun loadBannerExpressAd(slot: AdSlot, listener: NativeExpressAdListener) = loadNativeExpressAd(slot, listener)

    fun loadNativeExpressAd(slot: AdSlot, listener: NativeExpressAdListener) {
        StandIn.loadError(slot.codeId)?.let { return listener.onError(it.code, it.message) }
        listener.onNativeExpressAdLoad(listOf(TTNativeExpressAd(context, slot)))
    }

    fun loadFullScreenVideoAd(slot: AdSlot, listener: FullScreenVideoAdListener) {
        StandIn.loadError(slot.codeId)?.let { return listener.onError(it.code, it.message) }
        val ad = TTFullScreenVideoAd()
        listener.onFullScreenVideoAdLoad(ad)
        listener.onFullScreenVideoCached(ad)
    }
}

/** Open, as in the SDK, so that Java's loaders see the ad list as List<? extends TTNativeExpressAd>. */
open class TTNativeExpressAd internal constructor(private val context: Context, private val slot: AdSlot) {
    interface ExpressAdInteractionListener {
        fun onAdClicked(view: View?, type: Int)
        fun onAdShow(view: View?, type: Int)
        fun onRenderFail(view: View?, msg: String?, errorCode: Int)
        fun onRenderSuccess(view: View?, width: Float, height: Float)
    }

    interface AdInteractionListener : ExpressAdInteractionListener {
        fun onAdDismiss()
    }

    private var listener: ExpressAdInteractionListener? = null
    fun setSlideIntervalTime(millis: Int) {}
    fun setExpressInteractionListener(listener: ExpressAdInteractionListener?) {
        this.listener = listener
    }
    fun setDislikeCallback(activity: Activity?, callback: TTAdDislike.DislikeInteractionCallback?) {}

    fun render() {
        lateinit var view: View
        view = StandIn.placeholder(context) { listener?.onAdClicked(view, 0) }
        listener?.onRenderSuccess(view, slot.width, slot.height)
        listener?.onAdShow(view, 0)
    }
}

class TTFullScreenVideoAd internal constructor() {
    interface FullScreenVideoAdInteractionListener {
        fun onAdShow()
        fun onAdVideoBarClick()
        fun onAdClose()
        fun onVideoComplete()
        fun onSkippedVideo()
    }

    private var listener: FullScreenVideoAdInteractionListener? = null
    fun setFullScreenVideoAdInteractionListener(listener: FullScreenVideoAdInteractionListener?) {
        this.listener = listener
    }

    fun showFullScreenVideoAd(activity: Activity?) {
        StandIn.playFullScreen(activity, { listener?.onAdShow() }, { listener?.onAdVideoBarClick() }) {
            listener?.onVideoComplete()
            listener?.onAdClose()
        }
    }
}
