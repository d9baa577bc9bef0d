package app.reward.dp.analytics

import android.app.Application
import app.reward.dp.DpSdkCallback
import com.bytedance.pangrowth.reward.api.RewardConfig

/** Starts the content (video feed) SDK for the reward SDK; that SDK is not in this app, so the start fails. */
object AnalyticsHelper {
    @JvmStatic
    fun initDp(application: Application, config: RewardConfig, callback: DpSdkCallback?) {
        callback?.onComplete(false)
    }

    @JvmStatic
    fun injectCallbacks() {}
}
