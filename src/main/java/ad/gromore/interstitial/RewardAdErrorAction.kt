/*
 * Forwards to the listener's onAdReset; does nothing without a listener.
 */
package ad.gromore.interstitial

import app.ads.loader.AdListener

class RewardAdErrorAction(
    private val listener: AdListener?,
) : () -> Unit {
    override fun invoke() {
        listener?.onAdReset()
    }
}
