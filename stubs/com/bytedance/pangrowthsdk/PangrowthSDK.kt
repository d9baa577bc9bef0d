// Stands in for the Pangrowth SDK's entry (com.bytedance.pangrowthsdk, a vendor SDK not served by Maven Central):
// the calls the app makes, forwarding to the SDK's body in this project.
package com.bytedance.pangrowthsdk

import android.content.Context
import api.reward.callback.IndexedJsonCallback
import app.reward.bridge.RewardManager
import com.bytedance.pangrowth.reward.api.IRewardInitCallback
import com.bytedance.pangrowth.reward.api.RewardConfig
import com.tt.ug.alvenix.game.AlveNixManager

object PangrowthSDK {
    @JvmStatic
    fun initEmpower(config: RewardConfig, context: Context, callback: IRewardInitCallback) =
        RewardManager.getInstance().init(config, context, callback)

    @JvmStatic
    fun registerCpmListener(listener: IndexedJsonCallback) = AlveNixManager.getInstance().registerCpmListener(listener)
}
