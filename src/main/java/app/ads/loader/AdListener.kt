package app.ads.loader

import app.ads.format.AdCallbackHolder

/**
 * 广告监听器
 */
abstract class AdListener {
    
    /**
     * 广告加载数据成功
     * @param ads 广告回调包装类列表
     */
    abstract fun onAdsLoaded(ads: ArrayList<AdCallbackHolder>)
    
    /**
     * 广告加载数据失败
     */
    abstract fun onAdError(code: Int, message: String)

    /**
     * 广告加载数据超时
     */
    open fun onAdTimeout(timeoutMillis: Long) {}

    /**
     * 开屏广告跳过
     */
    open fun onAdSkip(ad: AdCallbackHolder) {}

    /**
     * 激励验证通过，ad 带着 rewardItem（transId）
     */
    open fun onAdRewarded(ad: AdCallbackHolder) {}

    /**
     * 激励视频播放完成
     */
    open fun onRewardComplete(ad: AdCallbackHolder) {}

    /**
     * 广告对象准备完成
     */
    open fun onAdReady() {}
    
    /**
     * 广告显示成功
     */
    open fun onAdShown(ad: AdCallbackHolder) {}

    /**
     * 广告显示失败
     */
    open fun onAdShowFailed(ad: AdCallbackHolder) {}
    
     /**
      * 广告被点击
      */
    open fun onAdClicked(ad: AdCallbackHolder) {}
     
     /** 
      * 广告关闭
      */
    open fun onAdClosed(ad: AdCallbackHolder) {}

    /**
     * 广告展示统计
     */
    open fun onAdImpression(ad: AdCallbackHolder) {}

    /**
     * 广告 ECPM 信息获取
     */
    open fun onAdEcpm(ad: AdCallbackHolder) {}

    /**
     * 广告状态变化
     */
    open fun onAdStateChanged(ad: AdCallbackHolder) {}

    /**
     * 广告重置
     */
    open fun onAdReset() {}

    /**
     * 广告清理
     */
    open fun onAdCleared() {}

    /**
     * 广告刷新
     */
    open fun onAdRefreshed() {}

    /**
     * 广告销毁
     */
    open fun onAdDestroyed() {}

    /**
     * 广告暂停
     */
    open fun onAdPaused() {}

    /**
     * 广告恢复
     */
    open fun onAdResumed() {}
}
