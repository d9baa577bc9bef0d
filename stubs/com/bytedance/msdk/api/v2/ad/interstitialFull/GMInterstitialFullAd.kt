// Stand-in for GroMore's (com.bytedance.msdk) full-screen interstitial: a full-screen "Ad" whose video ends by itself.
package com.bytedance.msdk.api.v2.ad.interstitialFull

import android.app.Activity
import com.bytedance.msdk.StandIn
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.reward.RewardItem
import com.bytedance.msdk.api.v2.ad.GMBaseAd
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull

interface GMInterstitialFullAdLoadCallback {
    fun onInterstitialFullAdLoad()
    fun onInterstitialFullCached()
    fun onInterstitialFullLoadFail(adError: AdError)
}

interface GMInterstitialFullAdListener {
    fun onInterstitialFullShow()
    fun onInterstitialFullShowFail(adError: AdError)
    fun onInterstitialFullClick()
    fun onInterstitialFullClosed()
    fun onVideoComplete()
    fun onVideoError()
    fun onSkippedVideo()
    fun onAdOpened()
    fun onAdLeftApplication()
    fun onRewardVerify(rewardItem: RewardItem)
}

class GMInterstitialFullAd(activity: Activity?, adUnitId: String?) : GMBaseAd(adUnitId) {
    private var listener: GMInterstitialFullAdListener? = null

    fun loadAd(slot: GMAdSlotInterstitialFull, callback: GMInterstitialFullAdLoadCallback) {
        load()?.let { return callback.onInterstitialFullLoadFail(it) }
        callback.onInterstitialFullAdLoad()
        callback.onInterstitialFullCached()
    }

    fun setAdInterstitialFullListener(listener: GMInterstitialFullAdListener?) {
        this.listener = listener
    }

    fun showAd(activity: Activity?) {
        if (!StandIn.playFullScreen(activity, { listener?.onInterstitialFullShow() }, { listener?.onInterstitialFullClick() }) {
                listener?.onVideoComplete()
                listener?.onInterstitialFullClosed()
            }) {
            listener?.onInterstitialFullShowFail(AdError(AdError.ERROR_CODE_SHOW_FAIL, "no activity"))
        }
    }
}
