package ad.gromore.interstitial

import app.ad.config.AdConfig
import app.ads.format.AdCallbackHolder
import app.ads.loader.AdListener
import app.shake.withdraw.ApiClient
import app.storage.cache.UserInfoConfig
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo

/**
 * Runs with the SDK initialisation result and requests a reward ad only after init succeeds.
 */
class RewardAdLoader(
    private val callback: (ads: MutableList<AdCallbackHolder>?, code: Int, msg: String) -> Unit,
    private val adRequest: AdRequest,
    private val adConfig: AdConfig,
    private val listener: AdListener?
) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        if (!success) {
            // The code -5100 marks a failed init, and no load is attempted.
            callback(null, -5100, "gromore init failed")
            return
        }

        // Tags the request with the environment taken from the API host prefix. Any other host
        // leaves customData empty.
        val customData = HashMap<String, String>().apply {
            when {
                ApiClient.getHost().startsWith("test.") -> put("gromoreExtra", "stage")
                ApiClient.getHost().startsWith("testadmin.") -> put("gromoreExtra", "pre")
                ApiClient.getHost().startsWith("admin.") -> put("gromoreExtra", "prod")
            }
        }

        val adSlot = GMAdSlotRewardVideo.Builder()
            .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
            .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
            .setCustomData(customData)
            .setRewardName("金币")//奖励的名称
            .setRewardAmount(1)  //奖励的数量
            .setMuted(false)//是否静音
            .setUserID(UserInfoConfig.getDeviceId())//用户id
            .setDownloadType(0)//下载类型
            .setOrientation(1)//视频方向
            .setBidNotify(true)
            .build()

        // The activity is null if its reference is absent or was cleared. The same rewardAd goes
        // to the callback so the wrapper plays this instance.
        val rewardAd = GMRewardAd(adRequest.getActivityRef()?.get(), adConfig.adUnitId)
        rewardAd.loadAd(adSlot, RewardAdLoadCallback(callback, adConfig, rewardAd, listener))
    }
}
