/*
 * Receives the interstitial load result: success wraps the ad in a listener-wired controller and
 * hands it to the caller, while failure forwards the SDK error code and message.
 */
package ad.gromore.interstitial

import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdLoadCallback

import app.ad.config.AdConfig
import app.ads.format.AdCallbackHolder
import app.ads.format.InterstitialAdController
import app.ads.loader.AdListener

/**
 * 插屏广告加载回调
 */
class InterstitialLoadCallback(
    private val adConfig: AdConfig,
    private val mNativeExpressInterstitialAd: GMInterstitialAd,
    private val callback: (List<AdCallbackHolder>?, Int, String) -> Unit,
    private val listener: AdListener?
) : GMInterstitialAdLoadCallback {

    override fun onInterstitialLoad() {
        val absAdController = InterstitialAdController(adConfig)
        absAdController.setInterstitialAd(mNativeExpressInterstitialAd)
        // Expiry is converted from minutes to milliseconds, so 5 minutes gives 5*60*1000 = 300000
        // ms, and the final 1000L makes the result a Long.
        absAdController.setExpireMillis(adConfig.expireMinutes * 60 * 1000L)
        // Each controller event is mapped to a listener method: an empty-to-reload event maps to
        // onAdReset and a show failure to onAdRefreshed.
        absAdController.setOnAdImpression { listener?.onAdShown(absAdController) }
            .setOnAdClosed { listener?.onAdClosed(absAdController) }
            .setOnAdClick { listener?.onAdClicked(absAdController) }
            .setOnEmptyToReload { listener?.onAdReset() }
            .setOnShowFailed { listener?.onAdRefreshed() }
        // Status 200 marks success.
        callback?.invoke(
            listOf(absAdController),
            200,
            "gromore load interstitial success:${mNativeExpressInterstitialAd.adNetworkPlatformId}"
        )
    }

    override fun onInterstitialLoadFail(error: AdError) {
        callback?.invoke(
            null,
            error.code,
            "gromore load interstitial failed:${error.message}"
        )
    }

}
