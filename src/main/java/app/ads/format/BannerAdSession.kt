package app.ads.format

import android.app.Activity
import android.view.ViewGroup
import app.ad.config.AdConfig
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.GMAdEcpmInfo
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener

/**
 * Banner wrapper: showAd puts the banner's view into the container; closing it clears the container and
 * destroys the ad.
 */
class BannerAdSession(adConfig: AdConfig) : BaseBannerAdController(adConfig) {
    private var bannerAd: GMBannerAd? = null

    fun setAd(ad: GMBannerAd) {
        bannerAd = ad
    }

    override fun getShowEcpm(): GMAdEcpmInfo? = bannerAd?.showEcpm

    override fun showAd(adContainer: ViewGroup, activity: Activity) {
        val ad = bannerAd ?: return
        if (!ad.isReady) {
            getOnEmptyToReload()?.invoke()
            return
        }
        ad.setAdBannerListener(object : GMBannerAdListener {
            override fun onAdShow() {
                trackAdImpression()?.invoke()
            }

            override fun onAdShowFail(adError: AdError) {
                getOnShowFailed()?.invoke()
            }

            override fun onAdClicked() {
                trackAdClick()?.invoke()
            }

            override fun onAdClosed() {
                getOnAdClosed()?.invoke()
                adContainer.removeAllViews()
                ad.destroy()
            }
        })
        adContainer.removeAllViews()
        ad.bannerView?.let { adContainer.addView(it) }
    }
}
