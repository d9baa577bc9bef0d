/*
 * Shows the new-user popup, or else preloads an ad and shows the progress popup. Background music
 * is resumed afterwards in both cases.
 */
package com.garmelio.jaguar.guar.ui.fragment

import ad.gromore.interstitial.AdLoader
import ad.gromore.interstitial.AdRequest
import app.config.BusinessConfig
import app.sdk.analytics.SettingsStore

/**
 * 新用户且满足条件时展示新人红包弹窗，否则加载广告位 242003 并展示进度红包弹窗。
 */
class FetchCashCoroutine(private val mainFragment: MainFragment) {

    fun execute() {
        if (BusinessConfig.getIsShowNewUser() && SettingsStore.getMaxRetry() == 0) {
            mainFragment.showNewUserRedPopupBridge()
        } else {
            val activity = mainFragment.activity
            // Without an attached activity the preload is skipped, but the progress popup is still
            // requested.
            if (activity != null) {
                AdLoader(activity).preloadAd("242003", AdRequest.Builder(activity).build())
            }
            mainFragment.showProgressRedPopup()
        }
        mainFragment.resumeBgmBridge()
    }
}
