package app.crypto.aes

import android.app.Activity
import android.content.Context
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.reward.RewardItem
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo
import com.tt.ug.alvenix.game.ActivityTracker

/** A reward video of the growth SDK's rit (ExcitingVideoAdManager): loaded first, then shown. */
interface AdLoader {
    fun load(rit: String, env: Map<String, String>, callback: ResultCallback)
    fun show(rit: String, context: Context, callback: ShowCallback)
}

/** A shown reward video's stages; isAgainAd tells a second video ("watch again") apart. */
interface ShowCallback {
    fun onShow(map: MutableMap<String, Any>, isAgainAd: Boolean)
    fun onShowFail(code: Int, message: String, isAgainAd: Boolean)
    fun onRewardSuccess(isAgainAd: Boolean)
    fun onClickBar(isAgainAd: Boolean)
    fun onVideoComplete(isAgainAd: Boolean)
    fun onSkip(isAgainAd: Boolean)
    fun onClickClose(isAgainAd: Boolean)
}

object AdLoaderFactory {
    /** The host's ads come from GroMore, which serves every rit the reward server names. */
    @JvmStatic
    fun createAdLoader(rit: String): AdLoader = GroMoreRewardLoader(rit)
}

/** The reward video on GroMore; it plays in the activity on top when the caller's context is none. */
class GroMoreRewardLoader(rit: String) : AdLoader {
    private val ad = GMRewardAd(ActivityTracker.InstanceHolder.getInstance().currentActivity, rit)

    override fun load(rit: String, env: Map<String, String>, callback: ResultCallback) =
        ad.loadAd(GMAdSlotRewardVideo.Builder().setCustomData(env).build(), object : GMRewardedAdLoadCallback {
            override fun onRewardVideoAdLoad() {}
            override fun onRewardVideoCached() = callback.onDone(false)
            override fun onRewardVideoLoadFail(adError: AdError) = callback.onError(adError.code, adError.message)
        })

    override fun show(rit: String, context: Context, callback: ShowCallback) {
        ad.setRewardAdListener(object : GMRewardedAdListener {
            override fun onRewardedAdShow() = callback.onShow(HashMap(), false)
            override fun onRewardClick() = callback.onClickBar(false)
            override fun onRewardedAdShowFail(error: AdError) = callback.onShowFail(error.code, error.message ?: "", false)
            override fun onRewardedAdClosed() = callback.onClickClose(false)
            override fun onRewardVerify(reward: RewardItem) = callback.onRewardSuccess(false)
            override fun onVideoComplete() = callback.onVideoComplete(false)
            override fun onVideoError() = callback.onShowFail(-1, "video error", false)
            override fun onSkippedVideo() = callback.onSkip(false)
        })
        ad.showRewardAd(context as? Activity ?: ActivityTracker.InstanceHolder.getInstance().currentActivity)
    }
}
