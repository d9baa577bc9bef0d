/*
 * Turns a GMBannerAd load result into the callback's (sessions, code, message) form. Success wraps
 * the ad in one BannerAdSession whose hooks forward to the listener and passes a one-element list
 * with code 200; failure passes null with the SDK's code and message.
 */
package ad.gromore.interstitial

import app.ad.config.AdConfig
import app.ads.sdk.core.impl.format.AdSession
import app.ads.format.BannerAdSession
import app.ads.loader.AdListener
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback

class BannerLoadCallback(
    private val callback: (List<AdSession>?, Int, String) -> Unit,
    private val config: AdConfig,
    private val ad: GMBannerAd,
    private val listener: AdListener?
) : GMBannerAdLoadCallback {
    override fun onAdLoaded() {
        // Expiry is set in milliseconds, so 5 expireMinutes becomes 300000.
        val session = BannerAdSession(config)
        session.setAd(ad)
        // 过期时间由分钟换算为毫秒
        session.setExpireMillis(config.expireMinutes * 60 * 1000L)
        // A null listener makes every hook a no-op.
        session.setOnAdImpression { listener?.onAdShown(session) }
            .setOnAdClick { listener?.onAdClicked(session) }
            .setOnShowFailed { listener?.onAdRefreshed() }
            .setOnAdClosed { listener?.onAdClosed(session) }
            .setOnEmptyToReload { listener?.onAdReset() }
        callback.invoke(
            listOf(session),
            200,
            "gromore load gmBannerAd successfully:${ad.adNetworkPlatformId}"
        )
    }

    /**
     * The AdError code passes through unchanged and no session is built.
     */
    override fun onAdFailedToLoad(adError: AdError) {
        callback.invoke(null, adError.code, "gromore load gmBannerAd failed  ${adError.message}")
    }

}
