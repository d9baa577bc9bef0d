/*
 * Calls the listener's onAdReset when invoked, and is skipped when the listener is null.
 */
package ad.gromore.interstitial

import app.ads.loader.AdListener

class NativeAdVideoAction(private val listener: AdListener?) : () -> Unit {
    override fun invoke() {
        listener?.onAdReset()
    }
}
