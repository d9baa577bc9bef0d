// Stands in for the Pangrowth SDK's entry (com.bytedance.pangrowthsdk, a vendor SDK not served by Maven Central):
// the calls the app makes, forwarding to the SDK's body in this project.
package com.bytedance.pangrowthsdk

import android.content.Context
import api.reward.callback.IndexedJsonCallback
import app.reward.bridge.RewardManager
import app.task.reward.CustomTaskManager
import app.task.reward.RewardCallback
import app.task.reward.TaskExtra
import app.task.reward.TaskProgressCallback
import com.bytedance.pangrowth.reward.api.IRewardInitCallback
import com.bytedance.pangrowth.reward.api.RewardConfig
import com.tt.ug.alvenix.game.AlveNixManager
import org.json.JSONObject

object PangrowthSDK {
    @JvmStatic
    fun initEmpower(config: RewardConfig, context: Context, callback: IRewardInitCallback) =
        RewardManager.getInstance().init(config, context, callback)

    @JvmStatic
    fun registerCpmListener(listener: IndexedJsonCallback) = AlveNixManager.getInstance().registerCpmListener(listener)

    /** A multi-stage custom task's progress on the reward server. */
    @JvmStatic
    fun getMultiTimeTaskProgress(taskKey: String, callback: TaskProgressCallback) = CustomTaskManager.queryTaskProgress(taskKey, callback)

    /** Moves a multi-stage custom task to [progress] and claims what it reached; [extraQuery] is the task's token. */
    @JvmStatic
    fun updateTaskProgressByExtra(taskKey: String, showToast: Boolean, progress: Int, extra: TaskExtra, callback: RewardCallback, extraQuery: JSONObject?) {
        extra.setTokenExtra(extraQuery)
        CustomTaskManager.completeMultiTimeTask(taskKey, showToast, progress, callback, extra)
    }
}
