/*
 * Turns GroMore splash-ad load outcomes for a GMSplashAd built elsewhere into a single result
 * call. On success it passes a configured SplashAdController with code 200; on timeout or failure
 * it passes a null list with -1 or the SDK error code. The callbackSent flag makes the first of
 * the timeout, failure or success callbacks win, and later ones are ignored.
 */
package ad.gromore.interstitial

import app.ad.config.AdConfig
import app.ads.format.AdCallbackHolder
import app.ads.format.SplashAdController
import app.ads.loader.AdListener
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback

class SplashAdLoadCallback(
    private val onResult: (List<AdCallbackHolder>?, Int, String) -> Unit,
    private val adConfig: AdConfig,
    private val splashAd: GMSplashAd,
    private val listener: AdListener?
) : GMSplashAdLoadCallback {

    /**
     * 只处理第一次回调，避免重复 onResult
     */
    private var callbackSent = false

    /**
     * A timeout has no SDK error, so it reports the fixed code -1.
     */
    override fun onAdLoadTimeout() {
        if (!callbackSent) {
            callbackSent = true
            onResult(null, -1, "gromore loadSplash timeout")
        }
    }

    override fun onSplashAdLoadFail(adError: AdError) {
        if (!callbackSent) {
            callbackSent = true
            onResult(
                null,
                adError.code,
                "gromore load Splash failed " + adError.message
            )
        }
    }

    override fun onSplashAdLoadSuccess() {
        if (!callbackSent) {
            callbackSent = true
            val splashAdWrapper = SplashAdController(adConfig)
            splashAdWrapper.setSplashAd(splashAd)
            // The same minutes-to-milliseconds conversion is used here, so 5 minutes becomes
            // 300,000 ms.
            splashAdWrapper.setExpireMillis(
                adConfig.expireMinutes * 60 * 1000L
            )
            // The skip, click, close and impression hooks are action objects given the listener
            // and this same wrapper. Empty-to-reload and show-failure use lambdas that call
            // onAdReset and onAdRefreshed.
            splashAdWrapper.setOnAdSkip(AdSkipAction(listener, splashAdWrapper))
                .setOnAdClick(AdClickAction(listener, splashAdWrapper))
                .setOnAdClosed(AdCloseAction(listener, splashAdWrapper))
                .setOnAdImpression(AdShowAction(listener, splashAdWrapper))
                .setOnEmptyToReload { listener?.onAdReset() }
                .setOnShowFailed { listener?.onAdRefreshed() }

            // The success message carries both the ad network platform id and the rit id.
            onResult(listOf(splashAdWrapper), 200, "gromore load SplashAd success：${splashAd.adNetworkPlatformId}   ${splashAd.adNetworkRitId}")
        }
    }
}
