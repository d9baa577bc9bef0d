/*
 * Adapts the GroMore reward-video load callbacks to the app's result callback. Only once the video
 * is cached does it wrap the loaded GMRewardAd in a CenterRewardAd. It attaches listener hooks for
 * each playback event and hands over a one-item list with code 200. A load failure hands over null
 * with the SDK's error code instead.
 */
package ad.gromore.interstitial

import app.ad.config.AdConfig
import app.ads.format.AdCallbackHolder
import app.ads.format.CenterRewardAd
import app.ads.loader.AdListener
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback

class RewardAdLoadCallback(
    private val callback: (ads: MutableList<AdCallbackHolder>?, code: Int, msg: String) -> Unit,
    private val adConfig: AdConfig,
    private val rewardAd: GMRewardAd,
    private val listener: AdListener?
) : GMRewardedAdLoadCallback {
    /**
     * Left empty because success is reported from onRewardVideoCached instead.
     */
    override fun onRewardVideoAdLoad() {
    }

    override fun onRewardVideoCached() {
        val ad = CenterRewardAd(adConfig).apply {
            setAd(this@RewardAdLoadCallback.rewardAd)
            // Expiry is converted to milliseconds; for example, 30 minutes gives 30 * 60 * 1000 =
            // 1,800,000.
            setExpireMillis(adConfig.expireMinutes * 60 * 1000L)
            setOnPlayCompleted(CompleteAdRunnable(listener, this))
            setOnPlayFailed(ClearAdRunnable(listener))
            setOnRewarded(AdResultHandler(listener, this))
            setOnPlayRewardAgain { listener?.onAdCleared() }
            setOnExit(ResetAdRunnable(listener))
            setOnSkipped(ShowAdResultHandler(listener, this))
            setOnAdImpression(ShowAdRunnable(listener, this))
            setOnAdClosed(DismissAdRunnable(listener, this))
            setOnEmptyToReload {
                listener?.onAdReset()
            }
            setOnAdClick(LoadAdRunnable(listener, this))
            setOnShowFailed(ReleaseAdRunnable(listener))
        }

        callback(mutableListOf(ad), 200, "gromore reward ad load success")
    }

    override fun onRewardVideoLoadFail(adError: AdError) {
        // A null list marks failure, and the SDK's error code passes through unchanged.
        callback(null, adError.code, "gromore load RewardedAd fail ${adError.message}")
    }
}
