/*
 * Reports the held session as shown, like RewardAdPlayAction; nothing happens without a listener.
 */
package ad.gromore.interstitial

import app.ads.format.BannerAdSession
import app.ads.loader.AdListener

class RewardAdShowAction(
    private val listener: AdListener?,
    private val session: BannerAdSession,
) : () -> Unit {
    override fun invoke() {
        listener?.onAdShown(session)
    }
}
