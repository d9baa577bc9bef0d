/*
 * Reports the held session as shown to the listener; nothing happens without a listener.
 */
package ad.gromore.interstitial

import app.ads.format.BannerAdSession
import app.ads.loader.AdListener

class RewardAdPlayAction(
    private val listener: AdListener?,
    private val session: BannerAdSession,
) : () -> Unit {
    override fun invoke() {
        listener?.onAdShown(session)
    }
}
