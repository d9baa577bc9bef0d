/*
 * Abstract subclass of AdCallbackHolder that only keeps a private reference to its config.
 */
package app.ads.format

import app.ad.config.AdConfig

abstract class BaseAdController(adConfig: AdConfig) : AdCallbackHolder(adConfig) {
    private val controllerConfig: AdConfig = adConfig


}
