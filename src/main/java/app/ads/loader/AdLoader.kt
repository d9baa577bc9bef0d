package app.ads.loader

import app.ad.config.AdConfig
import app.ads.format.AdCallbackHolder
import ad.gromore.interstitial.AdRequest

/**
 * 广告加载器抽象接口
 * 定义所有广告类型的加载
 */
interface AdLoader {
    
    /**
     * 加载插屏广告
     */
    fun loadInterstitial(
        config: AdConfig,
        request: AdRequest,
        listener: AdListener?,
        callback: (List<AdCallbackHolder>?, Int?, String?) -> Unit
    )
    
    /**
     * 加载开屏广告
     */
    fun loadSplash(
        config: AdConfig,
        request: AdRequest,
        listener: AdListener?,
        callback: (List<AdCallbackHolder>?, Int?, String?) -> Unit
    )
    
    /**
     * 加载激励视频广告
     */
    fun loadReward(
        config: AdConfig,
        request: AdRequest,
        listener: AdListener?,
        callback: (List<AdCallbackHolder>?, Int?, String?) -> Unit
    )
    
    /**
     * 加载Banner广告
     */
    fun loadBanner(
        config: AdConfig,
        request: AdRequest,
        listener: AdListener?,
        callback: (List<AdCallbackHolder>?, Int?, String?) -> Unit
    )
    
    /**
     * 加载信息流广告
     */
    fun loadFeed(
        config: AdConfig,
        request: AdRequest,
        listener: AdListener?,
        callback: (List<AdCallbackHolder>?, Int?, String?) -> Unit
    )
    
    /**
     * 加载原生广告
     */
    fun loadNative(
        config: AdConfig,
        request: AdRequest,
        listener: AdListener?,
        callback: (List<AdCallbackHolder>?, Int?, String?) -> Unit
    )
    
    /**
     * 加载全屏视频广告
     */
    fun loadFullScreen(
        config: AdConfig,
        request: AdRequest,
        listener: AdListener?,
        callback: (List<AdCallbackHolder>?, Int?, String?) -> Unit
    )
    
    /**
     * 加载Draw广告
     */
    fun loadDraw(
        config: AdConfig,
        request: AdRequest,
        listener: AdListener?,
        callback: (List<AdCallbackHolder>?, Int?, String?) -> Unit
    )
    
    /**
     * 加载模板渲染广告
     */
    fun loadExpress(
        config: AdConfig,
        request: AdRequest,
        listener: AdListener?,
        callback: (List<AdCallbackHolder>?, Int?, String?) -> Unit
    )
}
