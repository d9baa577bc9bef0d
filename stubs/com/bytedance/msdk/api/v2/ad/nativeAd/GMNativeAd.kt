// Stand-in for GroMore's (com.bytedance.msdk) native ads: an express ad renders an "Ad" view of the slot's size;
// a native ad gives its texts and counts taps on the views the app registers.
package com.bytedance.msdk.api.v2.ad.nativeAd

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.bytedance.msdk.StandIn
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.GMDislikeCallback
import com.bytedance.msdk.api.v2.ad.GMBaseAd
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative

interface GMNativeAdLoadCallback {
    fun onAdLoaded(gmNativeAds: MutableList<GMNativeAd>)
    fun onAdLoadedFail(adError: AdError)
}

interface GMNativeAdListener {
    fun onAdClick()
    fun onAdShow()
}

interface GMNativeExpressAdListener : GMNativeAdListener {
    fun onRenderFail(view: View?, msg: String?, code: Int)
    fun onRenderSuccess(width: Float, height: Float)
}

class GMUnifiedNativeAd(private val context: Context, private val adUnitId: String?) {
    fun loadAd(slot: GMAdSlotNative, callback: GMNativeAdLoadCallback) {
        StandIn.loadError(adUnitId)?.let { return callback.onAdLoadedFail(it) }
        callback.onAdLoaded(MutableList(slot.adCount.coerceAtLeast(1)) { GMNativeAd(context, adUnitId, slot) })
    }
}

class GMNativeAd internal constructor(private val context: Context, adUnitId: String?, private val slot: GMAdSlotNative) :
    GMBaseAd(adUnitId) {
    private var listener: GMNativeAdListener? = null
    init {
        load()
    }

    val isExpressAd: Boolean get() = slot.adStyleType == 1
    val title: String get() = "Ad"
    val description: String get() = "Ad ${adUnitId ?: ""}"
    val actionText: String get() = "Open"
    val iconUrl: String? get() = null
    /** The placeholder material is one large image (image mode 3). */
    val adImageMode: Int get() = 3

    /** The rendered express view, null until render(). */
    var expressView: View? = null
        private set

    fun setNativeAdListener(listener: GMNativeAdListener?) {
        this.listener = listener
    }

    fun setDislikeCallback(activity: Activity?, callback: GMDislikeCallback?) {}

    /** Renders at the slot's width in dp, and half of it in height where the slot leaves the height open. */
    fun render() {
        val width = if (slot.width > 0) slot.width else 360
        val height = if (slot.height > 0) slot.height else width / 2
        expressView = StandIn.placeholder(context) { listener?.onAdClick() }
        (listener as? GMNativeExpressAdListener)?.onRenderSuccess(width.toFloat(), height.toFloat())
        listener?.onAdShow()
    }

    /** Taps on [clickViews] count as ad clicks; the ad counts as shown once registered. */
    fun registerView(activity: Activity, container: ViewGroup, clickViews: List<View?>) {
        clickViews.forEach { it?.setOnClickListener { listener?.onAdClick() } }
        listener?.onAdShow()
    }
}
