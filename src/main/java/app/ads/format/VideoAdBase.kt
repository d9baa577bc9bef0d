/*
 * Stores the playback, reward, skip and exit callbacks of a video ad as nullable lambdas. Each one
 * is set through a chainable setter that returns this. Subclasses implement showAd. The rewarded
 * and skipped hooks take an AdCallbackHolder argument, and the other hooks take none.
 */
package app.ads.format

import android.app.Activity
import app.ad.config.AdConfig

abstract class VideoAdBase(
    adConfig: AdConfig
) : AdCallbackHolder(adConfig) {

    private var onPlayCompleted: (() -> Unit)? = null
    private var onPlayFailed: (() -> Unit)? = null
    fun getOnPlayCompleted() = onPlayCompleted
    fun setOnPlayCompleted(adPlayCompleted: () -> Unit) = apply {
        onPlayCompleted = adPlayCompleted
    }

    /**
     * Stays null until setOnRewarded is called, so getOnRewarded returns null when no handler was
     * registered.
     */
    private var onRewarded: ((AdCallbackHolder) -> Unit)? = null
    fun getOnRewarded() = onRewarded

    private var onPlayRewardAgain: (() -> Unit)? = null
    fun setOnPlayRewardAgain(playRewardAgain: () -> Unit) = apply {
        onPlayRewardAgain = playRewardAgain
    }

    private var onSkipped: ((AdCallbackHolder) -> Unit)? = null
    /**
     * viewType (the hint shown over the video) defaults to 0 when a caller passes none.
     */
    abstract fun showAd(activity: Activity, viewType: Int = 0)
    fun getOnSkipped() = onSkipped

    private var onExit: (() -> Unit)? = null

    fun setOnSkipped(adSkipped: (AdCallbackHolder) -> Unit) = apply {
        onSkipped = adSkipped
    }

    fun setOnRewarded(adRewarded: (AdCallbackHolder) -> Unit) = apply {
        onRewarded = adRewarded
    }

    fun setOnExit(exit: () -> Unit) = apply {
        onExit = exit
    }

    fun setOnPlayFailed(adPlayFailed: () -> Unit) = apply {
        onPlayFailed = adPlayFailed
    }

    fun getOnPlayFailed() = onPlayFailed
}
