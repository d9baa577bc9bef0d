/*
 * Calls onAdRefreshed on the listener, if any, passing no ad.
 */
package ad.gromore.interstitial

import app.ads.loader.AdListener

class ClearAdRunnable(private val listener: AdListener?) : () -> Unit {
    override fun invoke() {
        if (listener != null) {
            listener.onAdRefreshed()
        }
    }
}
