/*
 * Forwards to the listener's onAdRefreshed; does nothing without a listener.
 */
package ad.gromore.interstitial

import app.ads.loader.AdListener

class RewardAdSkipAction(
    private val listener: AdListener?,
) : () -> Unit {
    override fun invoke() {
        listener?.onAdRefreshed()
    }
}
