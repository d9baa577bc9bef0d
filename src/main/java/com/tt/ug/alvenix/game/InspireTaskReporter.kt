/*
 * Sends a named task-done request through AlveNixManager and turns a successful JSON reply into a
 * RewardMoney. submitTaskDone logs a request event, then wraps the caller's listener in
 * TaskDoneListenerAdapter. When the reply arrives, the adapter calls parseReward and
 * reportTaskResult.
 */
package com.tt.ug.alvenix.game

import android.text.TextUtils
import com.bytedance.ug.sdk.luckycat.api.model.MoneyType
import org.json.JSONObject
import app.reward.model.RewardMoney

public object InspireTaskReporter {
    /** 解析任务完成返回的奖励数据 */
    fun parseReward(data: JSONObject): RewardMoney {
        // A reward_amount of zero or less falls back to amount; for example, reward_amount 0 with
        // amount 50 yields 50.
        var optInt = data.optInt("reward_amount", 0)
        val type: MoneyType?
        var optString: String? = data.optString("reward_type")
        if (optInt <= 0) {
            optInt = data.optInt("amount")
        }
        // optString returns an empty string for a missing key, so this emptiness check is what
        // triggers the amount_type fallback.
        if (TextUtils.isEmpty(optString)) {
            optString = data.optString("amount_type")
        }
        if (TextUtils.isEmpty(optString)) {
            type = MoneyType.GOLD
        } else {
            // An unrecognised type string, such as "coupon", leaves the type null.
            type = optString.toMoneyType()
        }
        val optString2 = data.optString("content")
        val rewardMoney = RewardMoney()
        rewardMoney.setType(type)
        rewardMoney.setAmount(optInt)
        rewardMoney.setLabel(optString2)
        // The whole raw reply is kept as the tip.
        rewardMoney.setTip(data.toString())
        return rewardMoney
    }



    private fun String?.toMoneyType() = if (TextUtils.isEmpty(this)) MoneyType.GOLD else when (this) {
        "cash" -> MoneyType.RMB
        "rmb" -> MoneyType.RMB
        "score" -> MoneyType.GOLD
        "gold" -> MoneyType.GOLD
        else -> null
    }

    fun submitTaskDone(
        taskName: String,
        reqParam: JSONObject,
        login: Boolean,
        callback: TaskDoneListener,
        extraRes: Map<String, String>? = null,
    ) {
        // The request event is logged before the API call starts, so it is recorded whatever the
        // outcome.
        reportRequest(taskName)

        AlveNixManager.getInstance()
            .requestApi(taskName, reqParam, true, login, extraRes,TaskDoneListenerAdapter(callback,taskName));
    }

    private fun reportRequest(taskName: String) {
        EventLogger.logEvent(
            "inspire_ad_task_done_request",
            "task_name" to taskName,
        );
    }

    internal fun reportTaskResult(taskName: String, code: Int) {
        EventLogger.logEvent(
            "inspire_ad_task_done_result",
            "task_name" to taskName,
            "code" to code,
        );
    }


}
