/*
 * Shows a full-screen loading popup with a looping progress bar while it fetches a rewarded video
 * ad for adPlacement, then reports the result through RewardCallback. onCreate starts the
 * animation and preloads an optional cover ad. It then either fetches a cached ad first and
 * compares it with a fresh one, when the cloud price config lists the placement, or loads a fresh
 * ad directly. Both load listeners record whether the ad was shown, show the cover ad in the ad's
 * own activity, refill the cache on close for most placements and dismiss the popup. onDismiss
 * cancels the animator that onCreate created.
 */
package com.garmelio.jaguar.guar.dialog

import android.animation.ValueAnimator
import android.app.Activity
import android.text.TextUtils
import android.view.animation.LinearInterpolator
import android.widget.ProgressBar
import app.ad.segment.AdPriceHelper
import app.ad.segment.SoundPlayer
import app.ads.format.AdCallbackHolder
import app.ads.format.CenterRewardAd
import app.ads.format.FullScreenAd
import app.ads.format.VideoAdBase
import app.ads.loader.AdListener
import app.config.ResetConfig
import ad.gromore.interstitial.AdLoader
import ad.gromore.interstitial.AdRequest
import com.cydato.condition.R
import com.garmelio.jaguar.guar.base.App
import com.garmelio.jaguar.guar.bean.config.CloudConfig

class LoadRewardedPopup(
    activity: Activity,
    val adPlacement: String,
    val adScene: String,
    val callback: RewardCallback,
    val coverEnabled: Boolean = true,
    private val playVideo: Boolean = true
) : BaseFullPopup(activity) {

    /**
     * Created in onCreate and cancelled in onDismiss, and null before onCreate, hence the safe
     * calls.
     */
    private var animator: ValueAnimator?= null

    override fun getPopupName() = "load-ad"

    override fun getImplLayoutId() = R.layout.popup_load_reward

    override fun onCreate() {
        super.onCreate()
        val progressBar = contentView.findViewById<ProgressBar>(R.id.pb_loading)
        // The animated value climbs linearly from 0 to 1000 in 5000 ms, 200 per second, and
        // repeats until onDismiss cancels it, so it shows activity rather than real loading
        // progress.
        animator = ValueAnimator.ofInt(0, 1000)
        animator?.duration = 5000L
        animator?.setInterpolator(LinearInterpolator())
        animator?.addUpdateListener { valueAnimator -> progressBar.progress = (valueAnimator.animatedValue as Int) }
        animator?.repeatCount = ValueAnimator.INFINITE
        animator?.start()

        // cache = true only preloads the cover. It is shown later, with cache = false, once the
        // reward ad's onAdShown gives the activity it is displayed in.
        showCoverAd(true, activity)

        // 云控价格配置包含当前广告位时，先取缓存广告再比价
        val price = CloudConfig.getPriceConfig()?.config?.price
        // If the config or its price field is null, the cached-ad comparison is skipped and only a
        // fresh ad is loaded.
        if(price != null && price.contains(adPlacement)){
            getCacheAdFirst()
        }else{
            loadNewAd(null)
        }

        // The sound plays once per creation, whether or not an ad ever loads.
        if(playVideo){
            SoundPlayer.getInstance().play(App.context, R.raw.reward_video)
        }
    }

    /**
     * Returns true only when covers are enabled, the remote show flag is not "0" and at least the
     * configured number of seconds has passed since the last cover close; a missing show flag
     * counts as allowed.
     */
    fun shouldShowCover(): Boolean{
        // With coverEnabled false, the remote switch and the cooldown are both skipped and the
        // cover is not allowed.
        if(!coverEnabled){
            return false
        }
        val config = CloudConfig.getRewardCoverConfig()?.config
        // 配置时间
        val configTime = (config?.time ?: "0").toInt() * 1000L
        if(config?.show == "0"){
            return false
        }
        // 上次关闭时间
        val lastTime = ResetConfig.getAdShowTime("cover_reward_its")
        // The cooldown runs from the last cover close, which CoverRewardCallback.onAdClosed
        // records.
        return System.currentTimeMillis() - lastTime >= configTime
    }

    /**
     * The check runs on each call, so the preload at creation and the later show can disagree if
     * the cooldown ends in between. The cover always uses placement "240005" and scene
     * "half_size_ad", whatever adPlacement and adScene are.
     */
    fun showCoverAd(cache: Boolean, showActivity: Activity){
        if(!shouldShowCover()){
            return
        }
        val request = AdRequest.Builder(showActivity).apply {
            setScene("half_size_ad")
        }.build()
        if(cache){
            AdLoader(showActivity).preloadAd("240005", request)
        }else{
            AdLoader(showActivity).loadAd("240005", request, CoverRewardCallback(showActivity))
        }
    }

    /**
     * Nested rather than inner, so it holds only the activity it is given, not the popup. Errors
     * are ignored, so a failed cover does not affect the reward flow.
     */
    class CoverRewardCallback(private val activity: Activity):AdListener(){
        override fun onAdClosed(ad: AdCallbackHolder) {
            super.onAdClosed(ad)
            ResetConfig.setAdShowTime("cover_reward_its", System.currentTimeMillis())
        }
        override fun onAdsLoaded(ads: ArrayList<AdCallbackHolder>) {
            // If the activity is gone when the cover arrives, the ads go back to the "240005"
            // cache instead of being shown.
            if (activity.isDestroyed) {
                AdLoader.cacheAds("240005", ads)
                return
            }
            // Only the first ad is used, and only when it is a FullScreenAd; other types are
            // dropped without caching.
            val adHolder = ads[0]
            if(adHolder is FullScreenAd){
                adHolder.show(activity)
            }
        }

        override fun onAdError(code: Int, errorMsg: String) {

        }
    }

    /**
     * The cached ad, if AdLoader reports one, is fetched and handed to loadNewAd as cacheAd, which
     * then loads a fresh ad to compare against it. Every failure path here falls back to
     * loadNewAd(null).
     */
    private fun getCacheAdFirst(){
        if(!AdLoader.isCached(adPlacement)){
            loadNewAd(null)
            return
        }
        val request = AdRequest.Builder(activity).apply {
            setScene(adScene)
        }.build()
        AdLoader(activity).loadAd(adPlacement, request, object : AdListener(){
            // Set only by this listener's onAdShown, and onAdRewarded requires it, so a reward
            // reported without a show here becomes onFailed.
            var adShown = false
            override fun onAdsLoaded(ads: ArrayList<AdCallbackHolder>) {
                val adHolder = ads[0]
                if(adHolder is CenterRewardAd){
                    loadNewAd(adHolder)
                }else{
                    loadNewAd(null)
                }
            }

            override fun onAdError(code: Int, errorMsg: String) {
                loadNewAd(null)
            }

            // Reset, refresh and resume events are all routed to onAdError, so each one falls back
            // to a fresh load; the message text is not read.
            override fun onAdReset() {
                super.onAdReset()
                onAdError(-1, "缓存广告  onReLoad")
            }

            override fun onAdRefreshed() {
                super.onAdRefreshed()
                onAdError(-1, "缓存广告  onFailedShow")
            }

            override fun onAdResumed() {
                super.onAdResumed()
                onAdError(-1, "缓存广告  onTimeout")
            }

            override fun onAdShown(ad: AdCallbackHolder) {
                super.onAdShown(ad)
                adShown = true
                if(ad is CenterRewardAd){
                    val showActivity = ad.getCurrentActivity()
                    if(showActivity != null){
                        showCoverAd(false, showActivity)
                    }
                }
            }

            override fun onAdClosed(ad: AdCallbackHolder) {
                super.onAdClosed(ad)
                // Placements "242004" and "242002" are not preloaded again after close; all others
                // refill the cache with the same request.
                if(adPlacement !="242004" && adPlacement != "242002"){
                    AdLoader(activity).preloadAd(adPlacement, request)
                }
                dismiss()
            }

            override fun onAdRewarded(ad: AdCallbackHolder) {
                super.onAdRewarded(ad)
                if(ad !is CenterRewardAd){
                    return
                }
                val rewardItem = ad.rewardItem
                val extra = rewardItem?.customData
                val rewardUnitId =  ad.adConfig.adUnitId
                // A missing preEcpm counts as 0.0.
                val ecpm =  (ad.preEcpm ?: "0").toDouble()
                val transId = extra?.get("transId")?.toString()//激励验证回调的唯一验证id

                // Reward is paid only if onAdShown fired on this listener and transId is non-empty
                // and not the literal text "null". Anything else reports onFailed.
                if(adShown && !TextUtils.isEmpty(transId) &&  transId != "null"){
                    callback.onAdRewarded(rewardUnitId, ecpm, transId)
                }else{
                    callback.onFailed()
                }
            }
        })
    }

    /**
     * With cacheAd null, the fresh ad is shown if it is a VideoAdBase; otherwise the fresh ad is
     * compared with cacheAd.
     */
    private fun loadNewAd(cacheAd: CenterRewardAd?){
        val request = AdRequest.Builder(activity).apply {
            setScene(adScene)
        }.build()
        AdLoader(activity).loadAd(adPlacement, request, object : AdListener(){
            var adShown = false
            override fun onAdsLoaded(ads: ArrayList<AdCallbackHolder>) {
                // If the activity died during loading, the popup closes and the fresh ads are
                // cached, but callback is not told.
                if (activity.isDestroyed) {
                    dismiss()
                    AdLoader.cacheAds(adPlacement, ads)
                    return
                }
                // The loading popup leaves 3 s after an ad arrives, whether or not onAdClosed has
                // fired.
                handler.postDelayed({ dismiss() }, 3000L)
                val adHolder = ads[0]
                if(cacheAd == null){
                    if (adHolder is VideoAdBase) {
                        adHolder.showAd(activity)
                    } else {
                        dismiss()
                        callback.onFailed()
                    }
                }else if(adHolder is CenterRewardAd){
                    val cacheEcpm = AdPriceHelper.getMaxCpm(cacheAd.rewardAd)
                    val newEcpm = AdPriceHelper.getMaxCpm(adHolder.rewardAd)
                    // Only a strictly higher fresh price shows the fresh ad: cached 12.5 against
                    // fresh 15.0 shows the fresh ad, while a tie at 10.0 shows the cached ad and
                    // caches the fresh one.
                    val showCacheAd = newEcpm > cacheEcpm
                    if(showCacheAd){ // 如果新广告比缓存广告高，就展示新广告并缓存缓存广告
                        AdLoader.cacheAds(adPlacement, arrayListOf(cacheAd))
                        adHolder.showAd(activity)
                    }else{
                        AdLoader.cacheAds(adPlacement, arrayListOf(adHolder))
                        cacheAd.showAd(activity)
                    }
                }else{
                    // When the fresh ad is not a CenterRewardAd, the cached ad is shown and the
                    // fresh one is neither shown nor cached.
                    cacheAd.showAd(activity)
                }
            }

            // Errors here are final: the popup closes and the caller gets onFailed, with no retry.
            override fun onAdError(code: Int, errorMsg: String) {
                dismiss()
                callback.onFailed()
            }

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

            override fun onAdShown(ad: AdCallbackHolder) {
                super.onAdShown(ad)
                adShown = true
                if(ad is CenterRewardAd){
                    val showActivity = ad.getCurrentActivity()
                    if(showActivity != null){
                        showCoverAd(false, showActivity)
                    }
                }
            }

            override fun onAdClosed(ad: AdCallbackHolder) {
                super.onAdClosed(ad)
                if(adPlacement !="242004" && adPlacement != "242002"){
                    AdLoader(activity).preloadAd(adPlacement, request)
                }
                dismiss()
            }

            override fun onAdRewarded(ad: AdCallbackHolder) {
                super.onAdRewarded(ad)
                if(ad !is CenterRewardAd){
                    return
                }
                val rewardItem = ad.rewardItem
                val extra = rewardItem?.customData
                val rewardUnitId =  ad.adConfig.adUnitId
                val ecpm =  (ad.preEcpm ?: "0").toDouble()
                val transId = extra?.get("transId")?.toString()//激励验证回调的唯一验证id

                if(adShown && !TextUtils.isEmpty(transId) && transId != "null"){
                    callback.onAdRewarded(rewardUnitId, ecpm, transId)
                }else{
                    callback.onFailed()
                }
            }
        })
    }

    /**
     * onAdRewarded receives the ad unit id, the pre-show eCPM as a Double and a transId that is
     * non-empty and not "null" whenever this class calls it. onFailed covers load errors,
     * non-video ads and rewards that fail the check.
     */
    interface RewardCallback {
        fun onAdRewarded(adId: String, ecpm: Double, transId: String?)
        fun onFailed()
    }

    /**
     * Cancelling stops the infinite repeat, which would otherwise keep updating the progress bar
     * after the popup is gone.
     */
    override fun onDismiss() {
        super.onDismiss()
        animator?.cancel()
    }
}
