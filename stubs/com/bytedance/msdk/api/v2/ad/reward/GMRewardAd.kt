// Stand-in for GroMore's (com.bytedance.msdk) reward video: a full-screen "Ad" that ends by itself, verifying
// the reward with a transId before it completes and closes.
package com.bytedance.msdk.api.v2.ad.reward

import android.app.Activity
import com.bytedance.msdk.StandIn
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.reward.RewardItem
import com.bytedance.msdk.api.v2.ad.GMBaseAd
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo

interface GMRewardedAdLoadCallback {
    fun onRewardVideoAdLoad()
    fun onRewardVideoCached()
    fun onRewardVideoLoadFail(adError: AdError)
}

interface GMRewardedAdListener {
    fun onRewardedAdShow()
    fun onRewardClick()
    fun onRewardedAdShowFail(error: AdError)
    fun onRewardedAdClosed()
    fun onRewardVerify(reward: RewardItem)
    fun onVideoComplete()
    fun onVideoError()
    fun onSkippedVideo()
}

class GMRewardAd(activity: Activity?, adUnitId: String?) : GMBaseAd(adUnitId) {
    private var listener: GMRewardedAdListener? = null
    private var customData: Map<String, String>? = null

    fun loadAd(slot: GMAdSlotRewardVideo, callback: GMRewardedAdLoadCallback) {
        val error = load()
        if (error != null) return callback.onRewardVideoLoadFail(error)
        customData = slot.customData
        callback.onRewardVideoAdLoad()
        callback.onRewardVideoCached()
    }

    fun setRewardAdListener(listener: GMRewardedAdListener?) {
        this.listener = listener
    }

    fun showRewardAd(activity: Activity?) {
        val shown = StandIn.playFullScreen(activity, { listener?.onRewardedAdShow() }, { listener?.onRewardClick() }) {
            // The verify result carries the request's custom data back, with the server's transaction id.
            val data = HashMap<String, Any>(customData ?: emptyMap())
            data["transId"] = StandIn.transId()
            data["errorCode"] = 20000
            listener?.onRewardVerify(object : RewardItem {
                override val customData: Map<String, Any> = data
            })
            listener?.onVideoComplete()
            listener?.onRewardedAdClosed()
        }
        if (!shown) listener?.onRewardedAdShowFail(AdError(AdError.ERROR_CODE_SHOW_FAIL, "no activity"))
    }
}
