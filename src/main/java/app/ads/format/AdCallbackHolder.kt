/*
 * Holds an ad's config, its creation time and optional callbacks that subclasses fire from ad SDK
 * events. Each setter returns the holder itself, so callbacks can be chained during setup.
 * trackAdImpression and trackAdClick send a tracking event built from the config and from the ecpm
 * data of getShowEcpm. They then return the stored callback for the caller to invoke. onConfirm
 * compares the holder's age with an expiry window that setExpireMillis can change.
 */
package app.ads.format

import app.ad.config.AdConfig
import com.bytedance.msdk.api.GMAdEcpmInfo
import com.ixvolin.shiranui.main.TrackUtil

open class AdCallbackHolder(
    val adConfig: AdConfig,
) {
    /**
     * Subclasses fire this when their ad reports it is not ready, so the caller can load a new ad.
     * It stays null until setOnEmptyToReload is called.
     */
    private var onEmptyToReload: (() -> Unit)? = null

    /**
     * 广告点击
     */
    private var onAdClick: (() -> Unit)? = null

    /**
     * 广告展示
     */
    private var onAdImpression: (() -> Unit)? = null

    /**
     * 展示失败
     */
    private var onShowFailed: (() -> Unit)? = null

    /**
     * 广告关闭
     */
    private var onAdClosed: (() -> Unit)? = null

    /**
     * 广告加载时间
     */
    private val loadTime = System.currentTimeMillis()

    /**
     * 29 * 60 * 1000 = 1,740,000 ms, or 29 minutes, unless replaced through setExpireMillis.
     */
    private var expireMills = 29 * 60 * 1000L

    /**
     * True once more than [expireMills] have passed since this holder was created.
     */
    open fun onConfirm(): Boolean {
        // Example: at exactly 1,740,000 ms the result is false. Only from 1,740,001 ms on is it
        // true, because the comparison is strict.
        val interval = System.currentTimeMillis() - loadTime
        return interval > expireMills
    }

    open fun setExpireMillis(expireMills: Long) {
        this.expireMills = expireMills
    }

    /**
     * The base version yields null. Unless a subclass overrides this, the tracking calls send null
     * for all four ecpm fields.
     */
    open fun getShowEcpm(): GMAdEcpmInfo? {
        return null
    }


    /**
     * This does not invoke onAdImpression itself. It returns the callback, possibly null, so
     * callers use ?.invoke().
     */
    fun trackAdImpression(): (() -> Unit)? {
        val showEcpm = getShowEcpm()
        TrackUtil.trackAdImpression(
            adConfig.placementId.toString(),
            adConfig.scene,
            adConfig.platform,
            adConfig.adUnitId,
            showEcpm?.adNetworkRitId,
            showEcpm?.preEcpm,
            showEcpm?.adNetworkPlatformId,
            showEcpm?.adnName
        )
        return onAdImpression
    }

    fun trackAdClick(): (() -> Unit)? {
        val showEcpm = getShowEcpm()
        TrackUtil.trackAdClick(
            adConfig.placementId.toString(),
            adConfig.scene,
            adConfig.platform,
            adConfig.adUnitId,
            showEcpm?.adNetworkRitId,
            showEcpm?.preEcpm,
            showEcpm?.adNetworkPlatformId,
            showEcpm?.adnName
        )
        return onAdClick
    }

    fun getOnAdClosed(): (() -> Unit)? {
        return onAdClosed
    }

    fun setOnAdClosed(onAdClosed: () -> Unit): AdCallbackHolder {
        this.onAdClosed = onAdClosed
        return this
    }

    fun getOnShowFailed(): (() -> Unit)? {
        return onShowFailed
    }

    fun setOnShowFailed(onShowFailed: () -> Unit): AdCallbackHolder {
        this.onShowFailed = onShowFailed
        return this
    }

    fun getOnEmptyToReload(): (() -> Unit)? {
        return onEmptyToReload
    }

    fun setOnEmptyToReload(onEmptyToReload: () -> Unit): AdCallbackHolder {
        this.onEmptyToReload = onEmptyToReload
        return this
    }

    fun setOnAdImpression(onAdImpression: () -> Unit): AdCallbackHolder {
        this.onAdImpression = onAdImpression
        return this
    }

    fun setOnAdClick(onAdClick: () -> Unit): AdCallbackHolder {
        this.onAdClick = onAdClick
        return this
    }


}
