package app.ads.format

import android.app.Activity
import app.ad.config.AdConfig
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.GMAdEcpmInfo
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdListener

/**
 * Full-screen video wrapper. Set the ad with setFullVideoAd before show; the ad is destroyed on close.
 */
class FullVideoAdWrapper(adConfig: AdConfig) : FullScreenAd(adConfig) {
    private var fullVideoAd: GMFullVideoAd? = null

    fun setFullVideoAd(ad: GMFullVideoAd) {
        fullVideoAd = ad
    }

    override fun getShowEcpm(): GMAdEcpmInfo? = fullVideoAd?.showEcpm

    override fun show(activity: Activity) {
        val ad = fullVideoAd ?: return
        if (!ad.isReady) {
            getOnEmptyToReload()?.invoke()
            return
        }
        ad.setFullVideoAdListener(object : GMFullVideoAdListener {
            override fun onFullVideoAdShow() {
                trackAdImpression()?.invoke()
            }

            override fun onFullVideoAdShowFail(adError: AdError) {
                getOnShowFailed()?.invoke()
            }

            override fun onFullVideoAdClick() {
                trackAdClick()?.invoke()
            }

            override fun onVideoComplete() {
            }

            override fun onFullVideoAdClosed() {
                getOnAdClosed()?.invoke()
                ad.destroy()
            }
        })
        ad.showFullAd(activity)
    }
}
