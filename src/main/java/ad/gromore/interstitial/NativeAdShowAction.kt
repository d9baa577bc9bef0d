/*
 * Calls the listener's onAdRefreshed when invoked, and is skipped when the listener is null.
 */
package ad.gromore.interstitial

import app.ads.loader.AdListener

class NativeAdShowAction(private val listener: AdListener?) : () -> Unit {
    override fun invoke() {
        listener?.onAdRefreshed()
    }
}
