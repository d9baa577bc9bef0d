/*
 * Turns the meal page status into a CheckRewardResult for an AdCallback. Both status branches
 * build the same task_meal URL from the page base URL and store the raw status under "status" in
 * the extra data.
 */
package com.tt.ug.alvenix.game

import api.reward.callback.AdCallback
import app.reward.model.CheckRewardResult
import org.json.JSONObject

object TaskStatusQuery {
    
    @JvmStatic
    fun queryTaskStatus(taskKey: String, callback: AdCallback) {
        MealPageApi.fetchMealStatus(object : TaskStatusCallback {
            override fun onStatus(status: String) {
                // Only "ready" gives code 0. Any other status, such as "done", gives code 1, and
                // it is still delivered through onSuccess rather than onFail.
                if (status == "ready") {
                    val rewardUrl = AlveNixConfigManager.getInstance().getPageBaseUrl() + "page/task_meal"
                    val extraData = JSONObject()
                    extraData.put("status", status)
                    
                    val result = CheckRewardResult(
                        taskKey,
                        0,
                        rewardUrl,
                        extraData
                    )
                    callback.onSuccess(result)
                } else {
                    val rewardUrl = AlveNixConfigManager.getInstance().getPageBaseUrl() + "page/task_meal"
                    val extraData = JSONObject()
                    extraData.put("status", status)
                    
                    val result = CheckRewardResult(taskKey, 1, rewardUrl, extraData)
                    callback.onSuccess(result)
                }
            }
            
            // Network, parse and server errors from MealPageApi reach the caller through onFail
            // with their codes unchanged.
            override fun onError(errNo: Int, errTips: String) {
                callback.onFail(errNo, errTips)
            }
        })
    }
}
