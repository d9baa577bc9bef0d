/*
 * Defers telling the listener the ad has loaded, passing it as a one-element list, until invoked;
 * a null listener is skipped.
 */
package app.ads.base.core.common.gromore

import app.ads.format.AdCallbackHolder
import app.ads.format.NativeAd
import app.ads.loader.AdListener

internal class DeferredAdCallbackOne(
    private val listener: AdListener?,
    private val nativeAd: NativeAd
) : Function0<Unit> {
    override fun invoke() {
        listener?.onAdsLoaded(arrayListOf<AdCallbackHolder>(nativeAd))
    }
}
