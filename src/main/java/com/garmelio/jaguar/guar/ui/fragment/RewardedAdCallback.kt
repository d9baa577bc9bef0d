/*
 * On reward it bumps two watch counters, posts refresh_user_info, then passes the ad data to the
 * supplied handler with mode 0. On failure it reports an error to the fragment.
 */
package com.garmelio.jaguar.guar.ui.fragment

import app.config.BusinessConfig
import app.event.EventMessage
import com.garmelio.jaguar.guar.dialog.LoadRewardedPopup
import org.greenrobot.eventbus.EventBus

/**
 * 激励视频回调：发放奖励后累加观看次数并通知刷新用户信息，加载失败时给出提示。
 */
class RewardedAdCallback(
    private val onRewarded: (mode: Int, gmAdId: String, random: Double, mpsUrl: String?) -> Unit,
    private val mainFragment: MainFragment,
) : LoadRewardedPopup.RewardCallback {
    override fun onAdRewarded(gmAdId: String, random: Double, mpsUrl: String?) {
        BusinessConfig.setRewardWatchedVideos(BusinessConfig.getRewardWatchedVideos() + 1)
        BusinessConfig.videoRedNumber += 1
        EventBus.getDefault().post(EventMessage("refresh_user_info"))
        onRewarded(0, gmAdId, random, mpsUrl)
    }

    override fun onFailed() {
        // Passes code -1 with a retry message to the fragment's error handling.
        mainFragment.onError(-1, "激励加载失败，请稍后重试！")
    }
}
