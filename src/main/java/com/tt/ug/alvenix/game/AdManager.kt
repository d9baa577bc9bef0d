/*
 * Gates and starts screen and banner ad loads and reports their progress through EventReporter.
 * showScreenAd runs its checks in a fixed order: the enable flag, a cached id for
 * "task_key_screen", the probability and remaining amount from ScreenAdManager, a random draw, and
 * then the event monitor's intercept hook. A failing check ends in callback.onError with one of
 * the negative codes below. showBannerAd checks only the enable flag and the cached id before
 * loading. Both hand the load to ScreenAdLoader and relay its callbacks.
 */
package com.tt.ug.alvenix.game

import android.app.Activity
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import app.ad.oppo.ExpressAdCallback
import kotlin.random.Random

object AdManager {
    
    /**
     * Set on entry to showScreenAd and cleared on every exit path. A call that arrives while it is
     * set returns without invoking its callback at all.
     */
    private var screenLoading = false
    private var bannerLoading = false
    
    @JvmStatic
    fun showScreenAd(activity: Activity, callback: ScreenAdCallback, source: String?) {
        if (screenLoading) {
            return
        }
        
        screenLoading = true
        
        val privacyConfig = PrivacyConfig
        if (!privacyConfig.screenAdEnabled) {
            callback.onError(ERROR_CLOSED, "close")
            screenLoading = false
            return
        }
        
        val rit = RitMapCache.getCachedRitId("task_key_screen")
        if (TextUtils.isEmpty(rit)) {
            callback.onError(ERROR_NO_RIT, "no rit")
            screenLoading = false
            return
        }
        
        // 检查策略
        val probability = ScreenAdManager.showProbability
        val amount = ScreenAdManager.getCurrentAmount()
        
        Logger2.logInfo("AlveNixAdManager", "probability $probability, amount $amount")
        
        // Probability is a percentage. Any value outside 0..100 is rejected as not hit.
        if (probability < 0L || probability > 100L) {
            callback.onError(ERROR_NOT_HIT, "probability error $probability")
            screenLoading = false
            return
        }
        
        if (amount <= 0) {
            callback.onError(ERROR_NOT_HIT, "amount is full")
            screenLoading = false
            return
        }
        
        // nextInt(1, 100) yields 1..99. With probability 30, draws 1..30 pass. Probability 100
        // always passes and 0 never does.
        val random = Random.Default.nextInt(1, 100)
        if (random > probability) {
            callback.onError(ERROR_NOT_HIT, "not hit")
            screenLoading = false
            return
        }
        
        // 上报事件
        EventReporter.reportScreenAdRequest(source ?: "")
        
        // 检查是否拦截
        val config = AlveNixConfigManager.getInstance()
        // The request event is already reported at this point, so an intercepted request is logged
        // both as a request and as an intercept.
        if (config.getEventMonitor().onInterceptScreenAd()) {
            screenLoading = false
            callback.onError(ERROR_INTERCEPTED, "onInterceptScreenAd true")
            EventReporter.reportScreenAdIntercept(source ?: "")
            return
        }
        
        val startTime = SystemClock.elapsedRealtime()
        EventReporter.reportAdLoadStart(source ?: "", "screen")
        
        ScreenAdLoader.loadScreenAd(activity, rit, object : AdCallback {
            override fun onLoaded() {
                // Only a successful load uses up one unit of the amount checked above. A failure
                // leaves the amount unchanged.
                ScreenAdManager.decrementCurrentAmount()
                EventReporter.reportAdLoadResult(source, true, 
                    SystemClock.elapsedRealtime() - startTime, "screen")
            }
            
            override fun onShow() {
                callback.onShow()
                Logger2.logInfo("AlveNixAdManager", "onAdShow")
            }
            
            override fun onClose() {
                callback.onClose()
                Logger2.logInfo("AlveNixAdManager", "onAdClose")
            }
            
            override fun onFail(code: Int, msg: String) {
                // Code and message are joined with no separator, so code 3 with "timeout" becomes
                // "3timeout".
                callback.onError(ERROR_AD_FAIL, "$code$msg")
            }
        })
        
        // The flag is cleared as soon as loadScreenAd returns, not when the ad closes. It
        // therefore blocks only calls made while this method is still running.
        screenLoading = false
    }
    
    @JvmStatic
    fun showBannerAd(activity: Activity, callback: ExpressAdCallback, source: String?) {
        if (bannerLoading) {
            return
        }
        
        bannerLoading = true
        
        val privacyConfig = PrivacyConfig
        if (!privacyConfig.bannerAdEnabled) {
            callback.onFail(ERROR_CLOSED, "close")
            bannerLoading = false
            return
        }
        
        val rit = RitMapCache.getCachedRitId("task_key_banner")
        if (TextUtils.isEmpty(rit)) {
            callback.onFail(ERROR_NO_RIT, "no rit")
            bannerLoading = false
            return
        }
        
        val startTime = SystemClock.elapsedRealtime()
        EventReporter.reportAdLoadStart(source ?: "", "banner")
        
        // Wraps the caller's callback so that a load result is reported when rendering succeeds.
        // Failures and dislikes are passed straight through and are not reported.
        val internalCallback = object : ExpressAdCallback {
            override fun onDislikeSelect() {
                callback.onDislikeSelect()
            }
            
            override fun onFail(code: Int, msg: String) {
                callback.onFail(code, msg)
            }
            
            override fun onRenderSuccess(view: View) {
                callback.onRenderSuccess(view)
                EventReporter.reportAdLoadResult(source, true, 
                    SystemClock.elapsedRealtime() - startTime, "banner")
            }
        }
        
        ScreenAdLoader.loadScreenAd(activity, rit, internalCallback)
        bannerLoading = false
    }
    
    /**
     * Codes for rejections raised in this object. ERROR_AD_FAIL marks a screen ad loader failure,
     * and the loader's own code is folded into the message.
     */
    const val ERROR_CLOSED = -1
    const val ERROR_NO_RIT = -2
    const val ERROR_NOT_HIT = -3
    const val ERROR_AD_FAIL = -4
    const val ERROR_INTERCEPTED = -5
}
