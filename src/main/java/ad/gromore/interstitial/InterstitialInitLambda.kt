/*
 * Runs after SDK initialisation with its success flag. On success with a live activity, it builds
 * an interstitial slot sized from the holder and starts loading, and InterstitialLoadCallback
 * reports the outcome through the same callback.
 */
package ad.gromore.interstitial

import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial

import app.ad.config.AdConfig
import app.ads.format.AdCallbackHolder
import app.ads.loader.AdListener

/**
 * 初始化回调
 */
class InterstitialInitLambda(
    private val callback: (List<AdCallbackHolder>?, Int, String) -> Unit,
    private val activityHolder: ActivityHolder,
    private val adConfig: AdConfig,
    private val listener: AdListener?
) : (Boolean) -> Unit {

    override fun invoke(it: Boolean) {
        // An init failure reports no ads with code -5100 and skips loading.
        if (!it) {
            callback?.invoke(null, -5100, "gromore init failed")
            return
        }
        // A cleared or missing activity reference yields code -5200, because the ad is built from
        // that activity.
        if (activityHolder.activityRef()?.get() == null) {
            callback?.invoke(null, -5200, "gromore  activity is null")
            return
        }

        // The pair gives width, then height, in dp, used as the image size.
        val adSize = activityHolder.adSize()
        val widthDp = adSize.first
        val heightDp = adSize.second

        val adSlotInterstitial = GMAdSlotInterstitial.Builder()
            .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
            .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
            .setImageAdSize(widthDp, heightDp)
            .setDownloadType(0)
            .setBidNotify(true)
            .build()

        val mTTAdNative =
            GMInterstitialAd(activityHolder.activityRef()?.get(), adConfig.adUnitId)

        mTTAdNative.loadAd(
            adSlotInterstitial,
            InterstitialLoadCallback(adConfig, mTTAdNative, callback, listener)
        )

    }
}
