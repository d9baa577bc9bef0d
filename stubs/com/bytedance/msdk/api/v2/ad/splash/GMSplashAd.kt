// Stand-in for GroMore's (com.bytedance.msdk) splash ad: shows an "Ad" view in the container, which ends by itself.
package com.bytedance.msdk.api.v2.ad.splash

import android.app.Activity
import android.view.ViewGroup
import com.bytedance.msdk.StandIn
import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.ad.GMBaseAd
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash

interface GMSplashAdLoadCallback {
    fun onSplashAdLoadSuccess()
    fun onSplashAdLoadFail(adError: AdError)
    fun onAdLoadTimeout()
}

interface GMSplashAdListener {
    fun onAdShow()
    fun onAdShowFail(adError: AdError)
    fun onAdDismiss()
    fun onAdSkip()
    fun onAdClicked()
}

interface GMSplashMinWindowListener {
    fun onMinWindowStart()
    fun onMinWindowPlayFinish()
}

class GMSplashAd(activity: Activity?, adUnitId: String?) : GMBaseAd(adUnitId) {
    private var listener: GMSplashAdListener? = null
    private var minWindowListener: GMSplashMinWindowListener? = null

    fun loadAd(slot: GMAdSlotSplash, fallback: PangleNetworkRequestInfo?, callback: GMSplashAdLoadCallback) {
        val error = load()
        if (error != null) callback.onSplashAdLoadFail(error) else callback.onSplashAdLoadSuccess()
    }

    fun setAdSplashListener(listener: GMSplashAdListener?) {
        this.listener = listener
    }

    fun showAd(container: ViewGroup) {
        container.removeAllViews()
        container.addView(StandIn.placeholder(container.context) { listener?.onAdClicked() },
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        listener?.onAdShow()
        StandIn.main.postDelayed({ listener?.onAdDismiss() }, StandIn.VIDEO_MILLIS)
    }

    /** The stand-in has no small window after the splash; the app's animation end closes it at once. */
    fun setMinWindowListener(listener: GMSplashMinWindowListener?) {
        minWindowListener = listener
    }

    fun splashMinWindowAnimationFinish() {
        minWindowListener?.onMinWindowPlayFinish()
    }
}
