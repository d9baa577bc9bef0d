/*
 * Shows a full-screen loading popup with a looping progress bar while a rewarded ad for
 * adPlacement is loaded and shown. The ad is then passed on to the caller through
 * RewardedAdListener. onCreate starts the bar and preloads the its ad. It then either loads a
 * cached ad and compares its price against a fresh one, or runs a plain fresh load. A reward is
 * reported only for a CenterRewardAd that was shown and carries a usable transId. On close,
 * another ad is preloaded for the placement and the popup dismisses itself.
 */
package com.garmelio.jaguar.guar.web.popup

import android.animation.ValueAnimator
import android.app.Activity
import android.view.animation.LinearInterpolator
import android.widget.ProgressBar
import com.cydato.condition.R
import com.garmelio.jaguar.guar.bean.config.CloudConfig
import com.lxj.xpopup.impl.FullScreenPopupView
import app.ads.format.AdCallbackHolder
import app.ads.format.VideoAdBase
import app.ads.format.CenterRewardAd
import app.ads.loader.AdListener
import ad.gromore.interstitial.AdLoader
import ad.gromore.interstitial.AdRequest
import app.ad.segment.AdPriceHelper
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.animator.ScaleAnimator

/**
 * An empty itsPlacement, or one equal to "-1", disables the secondary its ad; hintViewType is
 * passed unchanged to every showAd call.
 */
class WebRewardedPopup(
    val activity: Activity,
    val adPlacement: String,
    val adScene: String,
    val itsPlacement: String,
    val hintViewType: Int,
    val callback: RewardedAdListener
) :
    FullScreenPopupView(activity) {
    /**
     * Drives the progress bar from onCreate until onDestroy cancels it.
     */
    private var progressAnimator: ValueAnimator? = null;

    /**
     * 广告回调
     */
    interface RewardedAdListener {
        /**
         * 激励视频获取激励
         * @param adId 广告ID
         * @param ecpm 广告ecpm值
         * @param transId 交易号
         */
        fun onRewarded(adId: String, ecpm: Double, transId: String?)

        /**
         * 激励视频失败
         */
        fun onFailed()
    }

    /**
     * Reached only for placements listed in the price config. Every failure path here, including
     * errors, the resume, refresh and reset events, and a non-reward ad, ends in loadAd(null), so
     * a fresh load still happens.
     */
    private fun getCacheAdFirst() {
        if (!AdLoader.isCached(adPlacement)) {
            loadAd(null)
            return
        }
        val request = AdRequest.Builder(activity)
            .setScene(adScene)
            .build()
        AdLoader(activity).loadAd(adPlacement, request, object : AdListener() {
            // Set in onAdShown; a reward is only passed on once the ad was actually shown.
            var adShown: Boolean = false
            override fun onAdShown(ad: AdCallbackHolder) {
                super.onAdShown(ad)
                adShown = true
                // Once the reward ad is on screen, the its ad is loaded on the activity the reward
                // ad runs in, not on the popup's activity.
                if (ad is CenterRewardAd) {
                    ad.getCurrentActivity()?.let { showItsAd(false, it) }
                }
            }

            override fun onAdRewarded(ad: AdCallbackHolder) {
                super.onAdRewarded(ad)
                if (ad is CenterRewardAd) {
                    val customData = ad.rewardItem?.customData
                    val adId = ad.adConfig.adUnitId
                    // A missing preEcpm is reported as 0.0.
                    val ecpm: Double = (ad.preEcpm ?: "0").toDouble()
                    val transId = customData?.get("transId")?.toString()
                    // For example, a transId of "null" or "" leads to onFailed, and so does a
                    // reward arriving before onAdShown.
                    if (adShown && !transId.isNullOrEmpty() && transId != "null") {
                        callback.onRewarded(adId, ecpm, transId)
                    } else {
                        callback.onFailed()
                    }
                }
            }

            // 缓存广告加载完成后，再加载新广告与其比价
            override fun onAdsLoaded(ads: ArrayList<AdCallbackHolder>) {
                // A CenterRewardAd is handed to loadAd and held aside while a fresh ad loads so
                // the two can be compared; any other type is dropped and a plain load runs.
                val ad = ads[0]
                if (ad is CenterRewardAd) {
                    loadAd(ad)
                } else {
                    loadAd(null)
                }
            }

            override fun onAdError(errorCode: Int, errorMsg: String) {
                loadAd(null)
            }

            // The resume, refresh and reset events are all treated as cache failures; the message
            // text is ignored and a fresh load starts.
            override fun onAdResumed() {
                super.onAdResumed()
                onAdError(-1, "缓存广告  onTimeout")
            }

            override fun onAdRefreshed() {
                super.onAdRefreshed()
                onAdError(-1, "缓存广告  onFailedShow")
            }

            override fun onAdReset() {
                super.onAdReset()
                onAdError(-1, "缓存广告  onReLoad")
            }

            // Preloading again lets the next popup for this placement find a cached ad.
            override fun onAdClosed(ad: AdCallbackHolder) {
                super.onAdClosed(ad)
                AdLoader(activity).preloadAd(adPlacement, request)
                dismiss()
            }
        })
    }

    override fun onCreate() {
        super.onCreate()
        val pbLoading = contentView.findViewById<ProgressBar>(R.id.pb_loading)
        // The value goes from 0 to 1000 over 5000 ms at a linear rate and repeats forever, so
        // after 2.5 s the bar is set to 500.
        progressAnimator = ValueAnimator.ofInt(0, 1000)
        progressAnimator?.duration = 5000
        progressAnimator?.interpolator = LinearInterpolator()
        progressAnimator?.addUpdateListener {
            val value = it.animatedValue as Int
            pbLoading.progress = value
        }
        progressAnimator?.repeatCount = ValueAnimator.INFINITE
        progressAnimator?.start()
        // Order: the its ad is shown directly on the popup's activity, then placements listed in
        // the price config start the cache comparison and all others start a plain fresh load.
        showItsAd(true, activity)
        // A null config or a null price list fails the == true check, so a plain fresh load is the
        // default.
        val vb = CloudConfig.getPriceConfig()
        if (vb?.config?.price?.contains(adPlacement) == true) {
            getCacheAdFirst()
        } else {
            loadAd(null)
        }
    }

    /**
     * 弹窗显示
     */
    fun showRewardPopup() {
        // isDestroyOnDismiss makes dismiss also run onDestroy, which stops the animator; with drag
        // and outside touch off, the popup closes only from code.
        XPopup.Builder(activity)
            .isDestroyOnDismiss(true)
            .enableDrag(false)
            .dismissOnTouchOutside(false)
            .asCustom(this)
            .show()
    }

    override fun onDestroy() {
        super.onDestroy()
        progressAnimator?.cancel()
    }

    override fun getPopupAnimator(): PopupAnimator {
        // Scales the content in over 200 ms.
        return ScaleAnimator(contentView, 200)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_load_reward
    }

    /**
     * A null cachedAd means a plain load; otherwise the newly loaded ad competes on price with
     * cachedAd.
     */
    private fun loadAd(cachedAd: CenterRewardAd?) {
        val request = AdRequest.Builder(activity)
            .setScene(adScene)
            .build()
        AdLoader(activity).loadAd(adPlacement, request, object : AdListener() {
            var adShown = false
            override fun onAdShown(ad: AdCallbackHolder) {
                super.onAdShown(ad)
                adShown = true
                if (ad is CenterRewardAd) {
                    ad.getCurrentActivity()?.let { showItsAd(false, it) }
                }
            }

            override fun onAdError(code: Int, msg: String) {
                dismiss()
                callback.onFailed()
            }

            override fun onAdsLoaded(ads: ArrayList<AdCallbackHolder>) {
                if (activity.isDestroyed) {
                    dismiss()
                    AdLoader.cacheAds(adPlacement, ads)
                    return
                }

                // The popup closes 3 s after any load result, whichever ad is shown.
                handler.postDelayed({ dismiss() }, 3000)
                val ad = ads[0]
                if (cachedAd != null) {
                    // The higher max cpm is shown and the other ad goes back to the cache. For
                    // example, cached 30 against new 45 shows the new ad; equal values keep the
                    // cached ad.
                    if (ad is CenterRewardAd) {
                        val cacheEcpm = AdPriceHelper.getMaxCpm(cachedAd.rewardAd)
                        val newEcpm = AdPriceHelper.getMaxCpm(ad.rewardAd)
                        if (newEcpm > cacheEcpm) {
                            AdLoader.cacheAds(adPlacement, arrayListOf<AdCallbackHolder>(cachedAd))
                            ad.showAd(activity = activity, viewType = hintViewType)
                        } else {
                            AdLoader.cacheAds(adPlacement, arrayListOf<AdCallbackHolder>(ad))
                            cachedAd.showAd(activity = activity, viewType = hintViewType)
                        }
                    } else {
                        // A new ad that is not a CenterRewardAd is neither shown nor cached, so
                        // the cached ad is shown.
                        cachedAd.showAd(activity = activity, viewType = hintViewType)
                    }
                    return
                }

                // A plain load accepts any VideoAdBase; anything else closes the popup and reports
                // failure.
                if (ad is VideoAdBase) {
                    ad.showAd(activity = activity, viewType = hintViewType)
                } else {
                    dismiss()
                    callback.onFailed()
                }
            }

            override fun onAdClosed(ad: AdCallbackHolder) {
                super.onAdClosed(ad)
                AdLoader(activity).preloadAd(adPlacement, request)
                dismiss()
            }

            override fun onAdRewarded(ad: AdCallbackHolder) {
                super.onAdRewarded(ad)
                // Only CenterRewardAd instances report here; any other rewarded ad gives no
                // callback at all.
                if (ad is CenterRewardAd) {
                    val customData = ad.rewardItem?.customData
                    val adId = ad.adConfig.adUnitId
                    val ecpm: Double = (ad.preEcpm ?: "0").toDouble()
                    val transId = customData?.get("transId")?.toString()
                    if (adShown && !transId.isNullOrEmpty() && transId != "null") {
                        callback.onRewarded(adId, ecpm, transId)
                    } else {
                        callback.onFailed()
                    }
                }

            }

            // Reset, refresh and resume all go through onAdError, which dismisses the popup and
            // reports onFailed.
            override fun onAdReset() {
                super.onAdReset()
                onAdError(-1, "新激励广告 onReLoad")
            }

            override fun onAdRefreshed() {
                super.onAdRefreshed()
                onAdError(-1, "新激励广告 onFailedShow")
            }

            override fun onAdResumed() {
                super.onAdResumed()
                onAdError(-1, "新激励广告 onTimeout")
            }
        })
    }

    /**
     * Its 广告
     */
    fun showItsAd(direct: Boolean, showActivity: Activity) {
        // No its ad is requested when itsPlacement is empty or "-1".
        if (itsPlacement.isNotEmpty() && itsPlacement != "-1") {
            val request = AdRequest.Builder(showActivity)
                .setScene("cover_its")
                .build()
            // With direct set, as from onCreate, the its ad is only preloaded into the cache.
            // Otherwise it is loaded, and PreloadedAdShowListener shows it on showActivity.
            if (direct) {
                AdLoader(showActivity).preloadAd(itsPlacement, request)
            } else {
                AdLoader(showActivity).loadAd(itsPlacement, request,
                    PreloadedAdShowListener(showActivity, this)
                )
            }
        }
    }

}
