/*
 * Defers the listener's reset notice until invoked; a null listener means nothing happens.
 */
package app.ads.base.core.common.gromore

import app.ads.loader.AdListener

internal class DeferredAdCallbackThree(
    private val listener: AdListener?
) : Function0<Unit> {
    override fun invoke() {
        listener?.onAdReset()
    }
}
