package app.ads.format

import android.app.Activity
import app.ad.config.AdConfig

/**
 * An ad shown over a whole activity (interstitials, full-screen video). Callers show it with the activity that
 * is on top.
 */
abstract class FullScreenAd(adConfig: AdConfig) : AdCallbackHolder(adConfig) {
    abstract fun show(activity: Activity)
}
