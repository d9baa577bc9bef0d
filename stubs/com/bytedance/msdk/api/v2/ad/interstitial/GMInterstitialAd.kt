// Stand-in for GroMore's (com.bytedance.msdk) interstitial: a full-screen "Ad" that closes by itself.
package com.bytedance.msdk.api.v2.ad.interstitial

import android.app.Activity
import com.bytedance.msdk.StandIn
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.ad.GMBaseAd
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial

interface GMInterstitialAdLoadCallback {
    fun onInterstitialLoad()
    fun onInterstitialLoadFail(error: AdError)
}

interface GMInterstitialAdListener {
    fun onInterstitialShow()
    fun onInterstitialShowFail(adError: AdError)
    fun onInterstitialAdClick()
    fun onInterstitialClosed()
    fun onAdOpened()
    fun onAdLeftApplication()
}

class GMInterstitialAd(activity: Activity?, adUnitId: String?) : GMBaseAd(adUnitId) {
    private var listener: GMInterstitialAdListener? = null

    fun loadAd(slot: GMAdSlotInterstitial, callback: GMInterstitialAdLoadCallback) {
        load()?.let { return callback.onInterstitialLoadFail(it) }
        callback.onInterstitialLoad()
    }

    fun setAdInterstitialListener(listener: GMInterstitialAdListener?) {
        this.listener = listener
    }

    fun showAd(activity: Activity?) {
        if (!StandIn.playFullScreen(activity, { listener?.onInterstitialShow() }, { listener?.onInterstitialAdClick() },
                { listener?.onInterstitialClosed() })) {
            listener?.onInterstitialShowFail(AdError(AdError.ERROR_CODE_SHOW_FAIL, "no activity"))
        }
    }
}
