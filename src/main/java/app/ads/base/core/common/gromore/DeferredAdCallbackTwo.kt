/*
 * Defers the listener's refresh notice until invoked; a null listener means nothing happens.
 */
package app.ads.base.core.common.gromore

import app.ads.loader.AdListener

internal class DeferredAdCallbackTwo(
    private val listener: AdListener?
) : Function0<Unit> {
    override fun invoke() {
        listener?.onAdRefreshed()
    }
}
