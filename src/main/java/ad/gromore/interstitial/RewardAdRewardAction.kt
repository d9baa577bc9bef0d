/*
 * Reports the held session as rewarded to the listener; nothing happens without a listener.
 */
package ad.gromore.interstitial

import app.ads.format.BannerAdSession
import app.ads.loader.AdListener

class RewardAdRewardAction(
    private val listener: AdListener?,
    private val session: BannerAdSession,
) : () -> Unit {
    override fun invoke() {
        listener?.onAdRewarded(session)
    }
}
