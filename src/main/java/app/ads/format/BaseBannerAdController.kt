/*
 * Abstract banner controller that adds one required showAd method, which draws the ad into a
 * container for an activity.
 */
package app.ads.format

import android.app.Activity
import android.view.ViewGroup
import app.ad.config.AdConfig

abstract class BaseBannerAdController(
    adConfig: AdConfig
) : AdCallbackHolder(adConfig) {

    private val bannerConfig: AdConfig = adConfig


    abstract fun showAd(adContainer: ViewGroup, activity: Activity)


}
