/*
 * Abstract feed controller that adds one required showAd method, which draws the ad into a
 * container for an activity.
 */
package app.ads.format

import android.app.Activity
import android.view.ViewGroup
import app.ad.config.AdConfig

abstract class BaseFeedAdController(
    adConfig: AdConfig
) : AdCallbackHolder(adConfig) {

    private val feedConfig: AdConfig = adConfig

    abstract fun showAd(adContainer: ViewGroup, activity: Activity)


}
