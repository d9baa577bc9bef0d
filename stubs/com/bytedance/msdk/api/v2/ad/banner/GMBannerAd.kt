// Stand-in for GroMore's (com.bytedance.msdk) banner: an "Ad" view the app puts where it likes.
package com.bytedance.msdk.api.v2.ad.banner

import android.app.Activity
import android.view.View
import com.bytedance.msdk.StandIn
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.ad.GMBaseAd
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner

interface GMBannerAdLoadCallback {
    fun onAdLoaded()
    fun onAdFailedToLoad(p0: AdError)
}

interface GMBannerAdListener {
    fun onAdShow()
    fun onAdShowFail(adError: AdError)
    fun onAdClicked()
    fun onAdClosed()
}

class GMBannerAd(private val activity: Activity?, adUnitId: String?) : GMBaseAd(adUnitId) {
    private var listener: GMBannerAdListener? = null

    fun loadAd(slot: GMAdSlotBanner, callback: GMBannerAdLoadCallback) {
        load()?.let { return callback.onAdFailedToLoad(it) }
        callback.onAdLoaded()
    }

    fun setAdBannerListener(listener: GMBannerAdListener?) {
        this.listener = listener
    }

    /** The banner's view; it counts as shown once the app takes it. */
    val bannerView: View?
        get() = activity?.let { act -> StandIn.placeholder(act) { listener?.onAdClicked() }.also { listener?.onAdShow() } }
}
