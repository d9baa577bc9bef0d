/*
 * Invoked with no arguments, notifies the optional listener of a reward.
 */
package ad.gromore.interstitial

import app.ads.loader.AdListener

/**
 * 广告奖励回调
 */
class AdRewardAction(
    private val listener: AdListener?
) : () -> Unit {

    override fun invoke() {
        listener?.onAdReward()
    }

}
