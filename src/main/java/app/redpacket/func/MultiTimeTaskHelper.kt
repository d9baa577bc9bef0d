/*
 * Runs a two-step reward claim for a multi-time task through PangrowthSDK.
 * queryMultiTimeTaskProgress fetches the task's progress, ProgressQueryCallback then submits the
 * next progress value with the token, and RewardResultCallback reports the outcome on the optional
 * ShakeView. Each stage starts only from the previous stage's success, so a failure at any step
 * ends the chain with showLoadFailed. The task index is carried through both callbacks so that
 * showCash gets the index that was queried.
 */
package app.redpacket.func

import com.bytedance.pangrowthsdk.PangrowthSDK
import app.main.ui.page.shake.listener.ShakeView
import app.task.reward.AutoRewardResult
import app.task.reward.RewardCallback
import app.task.reward.TaskExtra
import app.task.reward.TaskProgress
import com.ixvolin.shiranui.main.RiskHoldUtil
import com.ixvolin.shiranui.main.TrackUtil
import org.json.JSONObject
import java.util.HashMap

object MultiTimeTaskHelper {
    fun queryMultiTimeTaskProgress(taskKey: String, taskIndex: Int, token: String, shakeView: ShakeView?) {
        // TaskExtra is built once per query and reused by the later update call; only taskIndex
        // varies here, and the other arguments are fixed.
        val taskExtra = TaskExtra(1, 0, taskIndex, "", "", null, null)
        val callback = ProgressQueryCallback(shakeView, token, taskKey, taskExtra, taskIndex)
        PangrowthSDK.getMultiTimeTaskProgress(taskKey, callback)
    }

    class ProgressQueryCallback(
        private val shakeView: ShakeView?,
        private val token: String,
        private val taskKey: String,
        private val taskExtra: TaskExtra,
        private val taskIndex: Int
    ) : app.task.reward.TaskProgressCallback {
        override fun onSuccess(taskProgress: TaskProgress) {
            val extraQuery = JSONObject()
            extraQuery.put("token", token)
            // The update sends the next progress value reported by the SDK instead of a local
            // counter, and passes the token inside a JSON extra query under the key token.
            PangrowthSDK.updateTaskProgressByExtra(taskKey, true, taskProgress.getProgressNextValue(), taskExtra, RewardResultCallback(shakeView, taskIndex), extraQuery)
        }

        override fun onFailed(errCode: Int, errMsg: String) {
            shakeView?.showLoadFailed()
        }

        class RewardResultCallback(private val shakeView: ShakeView?, private val taskIndex: Int) : RewardCallback {
            override fun onSuccess(taskProgress: TaskProgress, autoRewardResult: AutoRewardResult) {
                if (autoRewardResult.isSuccess()) {
                    shakeView?.showCash(taskIndex)
                } else {
                    // Code -3 is the only failure that also sends a risk_control track event and
                    // submits risk data before the generic failure display; every other failure
                    // code goes straight to showLoadFailed.
                    if (autoRewardResult.getCode() == -3) {
                        val map = HashMap<String, String>()
                        map["scene"] = "tt_empower"
                        map["tt_result"] = "-3"
                        TrackUtil.sendTrackEvent("risk_control", map)
                        RiskHoldUtil.submitRiskData(-100, "-3")
                    }
                    shakeView?.showLoadFailed()
                }
            }

            override fun onFailed(errCode: Int, errMsg: String) {
                shakeView?.showLoadFailed()
            }
        }
    }
}
