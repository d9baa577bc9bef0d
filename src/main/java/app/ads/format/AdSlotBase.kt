/*
 * Adds to AdCallbackHolder optional skip, tick and time-over callbacks, each stored as a nullable
 * lambda and set through a chainable setter that returns this, plus an abstract showInto that
 * subclasses implement.
 */
package app.ads.format

import android.content.Context
import android.view.ViewGroup
import app.ad.config.AdConfig

abstract class AdSlotBase(
    adConfig: AdConfig
) : AdCallbackHolder(adConfig) {

    private var onAdSkip: (() -> Unit)? = null
    private var onAdTick: ((Long)->Unit)? = null
    private var onAdTimeOver: (() -> Unit)? = null
    fun setOnAdSkip(adSkip: () -> Unit) = apply {
        onAdSkip = adSkip
    }

    abstract fun showInto(activity: Context, adContainer: ViewGroup): Boolean

    fun setOnAdTick(onAdTick:(Long)->Unit) = apply {
        this.onAdTick = onAdTick
    }

    /**
     * Returns null when setOnAdSkip has not been called.
     */
    fun getOnAdSkip() = onAdSkip

    fun setOnAdTimeOver(adTimeOver: () -> Unit) = apply {
        onAdTimeOver = adTimeOver
    }

}
