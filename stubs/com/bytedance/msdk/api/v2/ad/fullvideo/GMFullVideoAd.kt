// Stand-in for GroMore's (com.bytedance.msdk) full-screen video: a full-screen "Ad" whose video ends by itself.
package com.bytedance.msdk.api.v2.ad.fullvideo

import android.app.Activity
import com.bytedance.msdk.StandIn
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.ad.GMBaseAd
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo

interface GMFullVideoAdLoadCallback {
    fun onFullVideoAdLoad()
    fun onFullVideoCached()
    fun onFullVideoLoadFail(adError: AdError)
}

interface GMFullVideoAdListener {
    fun onFullVideoAdShow()
    fun onFullVideoAdShowFail(adError: AdError)
    fun onFullVideoAdClick()
    fun onVideoComplete()
    fun onFullVideoAdClosed()
}

class GMFullVideoAd(activity: Activity?, adUnitId: String?) : GMBaseAd(adUnitId) {
    private var listener: GMFullVideoAdListener? = null

    fun loadAd(slot: GMAdSlotFullVideo, callback: GMFullVideoAdLoadCallback) {
        load()?.let { return callback.onFullVideoLoadFail(it) }
        callback.onFullVideoAdLoad()
        callback.onFullVideoCached()
    }

    fun setFullVideoAdListener(listener: GMFullVideoAdListener?) {
        this.listener = listener
    }

    fun showFullAd(activity: Activity?) {
        if (!StandIn.playFullScreen(activity, { listener?.onFullVideoAdShow() }, { listener?.onFullVideoAdClick() }) {
                listener?.onVideoComplete()
                listener?.onFullVideoAdClosed()
            }) {
            listener?.onFullVideoAdShowFail(AdError(AdError.ERROR_CODE_SHOW_FAIL, "no activity"))
        }
    }
}
