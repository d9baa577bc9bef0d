/*
 * Adapts a JSON result callback to TaskDoneListener. Success replies are parsed into RewardMoney.
 * Each outcome reaches the caller first and is then logged, with success logged as code 0.
 */
package com.tt.ug.alvenix.game

import api.reward.callback.JsonResultListener
import org.json.JSONObject

class TaskDoneListenerAdapter(private val callback: TaskDoneListener, private val taskName: String):JsonResultListener {

    override fun onFailed(errorCode: Int, errorMsg: String) {
        callback.onFailed(errorCode, errorMsg)
        RedPacketNativeReporter.reportRewardResult(errorCode, errorMsg)
        InspireTaskReporter.reportTaskResult(taskName, errorCode)
    }

    override fun onSuccess(data: JSONObject) {
        // A parse result with a null type is still passed on.
        val rewardMoney = InspireTaskReporter.parseReward(data)
        callback.onSuccess(rewardMoney)
        RedPacketNativeReporter.reportRewardResult(0, "")
        InspireTaskReporter.reportTaskResult(taskName, 0)
    }

}
