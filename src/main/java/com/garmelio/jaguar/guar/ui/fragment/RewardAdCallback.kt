/*
 * Listens for an interstitial ad load under one fixed slot id, shows the first loaded ad, and
 * sends close and error events back to the fragment. rewardFlag picks the follow-up: true opens
 * the reward cash dialog on error or close, while false runs the lottery result check on close and
 * does nothing on error.
 */
package com.garmelio.jaguar.guar.ui.fragment

import androidx.fragment.app.FragmentActivity
import ad.gromore.interstitial.AdLoader
import ad.gromore.interstitial.AdRequest
import app.ads.format.AdCallbackHolder
import app.ads.format.FullScreenAd
import app.ads.loader.AdListener

internal class RewardAdCallback(
    private val activity: FragmentActivity,
    private val rewardFlag: Boolean,
    private val fragment: MainFragment,
    private val adRequest: AdRequest,
) : AdListener() {
    override fun onAdsLoaded(ads: ArrayList<AdCallbackHolder>) {
        // If the activity is already gone, the loaded ads are cached under the same slot instead
        // of being shown.
        if (activity.isDestroyed) {
            AdLoader.cacheAds("240005", ads)
        } else {
            val ad = ads[0]
            if (ad is FullScreenAd) {
                ad.show(activity)
            }
        }
    }

    override fun onAdError(errorCode: Int, errorMsg: String) {
        if (rewardFlag) {
            fragment.showRewardCashDialogBridge()
        }
    }

    override fun onAdClicked(ad: AdCallbackHolder) {
        super.onAdClicked(ad)
        AdLoader(activity).preloadAd("240005", adRequest)
    }

    override fun onAdClosed(ad: AdCallbackHolder) {
        if (rewardFlag) {
            fragment.showRewardCashDialogBridge()
        } else {
            fragment.invokeCheckLotResult()
        }
    }
}
