/*
 * Controller that calls preload from its init block; preload has an empty body.
 */
package app.ads.format

import app.ad.config.AdConfig

class PreloadedAdController(
    adConfig: AdConfig
) : BaseAdController(adConfig) {
    private val preloadConfig: AdConfig = adConfig

    init {
        preload()
    }


    fun preload() {
    }

}
