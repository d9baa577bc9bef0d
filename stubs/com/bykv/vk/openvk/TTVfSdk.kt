// Stand-in for the OPPO-channel build of the Pangle ad SDK (com.bykv.vk.openvk, not on Maven Central), as
// app.ad.oppo.OppoAdLoader calls it: a banner express ad that renders an "Ad" view.
package com.bykv.vk.openvk

import android.app.Activity
import android.content.Context
import android.view.View
import com.bytedance.msdk.StandIn

enum class TTAdLoadType { LOAD }

class VfSlot private constructor(val codeId: String?) {
    class Builder {
        private var codeId: String? = null
        fun setCodeId(codeId: String?) = apply { this.codeId = codeId }
        fun setSupportDeepLink(support: Boolean) = this
        fun setAdCount(count: Int) = this
        fun setExpressViewAcceptedSize(width: Float, height: Float) = this
        fun setAdLoadType(type: TTAdLoadType) = this
        fun setUserData(data: String?) = this
        fun build() = VfSlot(codeId)
    }
}

object TTVfSdk {
    @JvmStatic fun getVfManager() = TTVfManager()
}

class TTVfManager {
    fun createVfNative(context: Context) = TTVfNative(context)
}

class TTVfNative(private val context: Context) {
    interface NtExpressVfListener {
        fun onNoAD(code: Int, message: String?)
        fun onADLoaded(adList: List<TTBnVf>?)
    }

    /** The full-screen video listener; OppoAdLoader's copy of it has no callbacks, so only failures reach it. */
    interface FullScreenVideoAdListener

    fun loadFullVideoVs(slot: VfSlot, listener: FullScreenVideoAdListener) {}

    fun loadBnExpressVb(slot: VfSlot, listener: NtExpressVfListener) {
        StandIn.loadError(slot.codeId)?.let { return listener.onNoAD(it.code, it.message) }
        listener.onADLoaded(listOf(TTBnVf(context)))
    }
}

interface TTVfDislike {
    interface DislikeInteractionCallback {
        fun onShow()
        fun onSelected(position: Int, value: String?)
        fun onCancel()
    }
}

/** Open, as in the SDK, so that Java's loader sees the ad list as List<? extends TTBnVf>. */
open class TTBnVf internal constructor(private val context: Context) {
    interface VfInteractionListener {
        fun onAdClicked(view: View?, type: Int)
        fun onAdShow(view: View?, type: Int)
    }

    private var listener: VfInteractionListener? = null
    private var view: View? = null
    fun setBnVfInteractionListener(listener: VfInteractionListener?) {
        this.listener = listener
    }
    fun setDislikeCallback(activity: Activity?, callback: TTVfDislike.DislikeInteractionCallback?) {}
    fun render() {
        view = StandIn.placeholder(context) { listener?.onAdClicked(view, 0) }
        listener?.onAdShow(view, 0)
    }
    fun getExpressAdView(): View? = view
    fun destroy() {
        view = null
    }
}
