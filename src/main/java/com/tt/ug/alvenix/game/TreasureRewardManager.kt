package com.tt.ug.alvenix.game

import android.app.Activity
import android.content.Context
import api.reward.callback.AdCallback
import api.reward.callback.JsonResultCallback
import api.reward.callback.RewardCallback
import app.reward.model.CheckRewardResult
import org.json.JSONObject

/**
 * The treasure box task: its state (the task list's treasure entry) and its opening, which gets the reward
 * (task/done/treasure_task) and shows it in the done dialog with its reward video offer.
 */
object TreasureRewardManager {
    private const val SCHEMA = "intent://get_reward?task_key=treasure"

    /** Status 0 when the box can be opened now; data holds cur_time and next_time (seconds). */
    @JvmStatic
    fun checkRewardTreasure(taskKey: String, callback: AdCallback) {
        AlveNixManager.queryTaskStatus("", object : JsonResultCallback {
            override fun onSuccess(data: JSONObject) {
                val times = timesOf(data.optLong("cur_time"), data.optJSONArray("task_list")?.let { list ->
                    (0 until list.length()).map { list.getJSONObject(it) }.find { it.optString("task_key") == taskKey }
                }?.optLong("next_time") ?: 0L)
                callback.onSuccess(CheckRewardResult(taskKey, if (times.getLong("next_time") <= times.getLong("cur_time")) 0 else 1, SCHEMA, times))
            }

            override fun onFailed(errorCode: Int, errorMsg: String) = callback.onFail(errorCode, errorMsg)
        })
    }

    fun goRewardTreasureWithSchema(context: Context, url: String, callback: RewardCallback) {
        TreasureTaskManager.requestTask(object : TreasureCallback {
            override fun onSuccess(detail: TreasureDetail, model: CommonDoneModel) {
                val activity = context as? Activity ?: ActivityTracker.InstanceHolder.getInstance().currentActivity
                val dialog = activity?.let { InspireAdAgainTask(it).apply { bind(model); show() } }
                callback.onSuccess(timesOf(detail.curTime, detail.nextTime), dialog)
            }

            override fun onFailure(code: Int, tips: String) = callback.onFail(code, tips)
        })
    }

    private fun timesOf(curTime: Long, nextTime: Long) = JSONObject().put("cur_time", curTime).put("next_time", nextTime)
}
