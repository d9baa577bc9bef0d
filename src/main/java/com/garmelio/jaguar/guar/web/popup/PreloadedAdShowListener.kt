/*
 * Handles the load result of the popup's its ad: the first loaded ad is shown on the given
 * activity when it is a full-screen ad, and otherwise nothing is shown.
 */
package com.garmelio.jaguar.guar.web.popup

import android.app.Activity
import app.ads.format.AdCallbackHolder
import app.ads.format.FullScreenAd
import app.ads.loader.AdListener
import ad.gromore.interstitial.AdLoader

class PreloadedAdShowListener(private val activity: Activity, private val popup: WebRewardedPopup) :
    AdListener() {

    // 加载失败时不做处理
    override fun onAdError(code: Int, msg: String) {
    }

    override fun onAdsLoaded(ads: ArrayList<AdCallbackHolder>) {
        // A destroyed activity cannot host the ad, so the loaded ads are cached under the its
        // placement for a later show.
        if (activity.isDestroyed) {
            AdLoader.cacheAds(popup.itsPlacement, ads)
            return
        }
        val ad = ads[0]
        if (ad is FullScreenAd) {
            ad.show(activity)
        }
    }

    override fun onAdClosed(ad: AdCallbackHolder) {
        super.onAdClosed(ad)
    }

}
