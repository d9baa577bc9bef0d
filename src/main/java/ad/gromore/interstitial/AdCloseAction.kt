package ad.gromore.interstitial

import app.ads.loader.AdListener

/**
 * 广告关闭回调
 */
class AdCloseAction(
    private val listener: AdListener?
) : () -> Unit {

    override fun invoke() {
        // Forwards the close event, if a listener exists; it carries no ad.
        listener?.onAdClose()
    }

}
