/*
 * Receives named events from the web page and turns two of them into native reward actions. Every
 * event is then forwarded to AlveNixConfigManager.onJsbBroadcast. The optional data map is
 * converted to a JSONObject once and used by both paths, and the page always gets a success reply.
 */
package com.tt.ug.alvenix.game

import app.reward.model.TaskReward
import bridge.method.registry.BridgeParams
import hybrid.bridge.core.api.method.JsBridgeMethod
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import bridge.method.registry.json.BridgeJson
import org.json.JSONObject

class BroadcastMethod : JsBridgeMethod() {

    override fun getName(): String = "broadcast"

    override fun handle(
        params: BridgeParams,
        callback: XBridgeMethod.Callback,
        type: XBridgePlatformType
    ) {
        val eventName = params.getString("eventName")
        val dataMap = params.getMap("data")
        val json: JSONObject? = if (dataMap != null) BridgeJson.toJsonObject(dataMap) else null

        Logger2.logDebug("js-bridge", "alvenixPublishEvent  $eventName  $json ")

        when (eventName) {
            "notify_reward_change" -> {
                // Without data, the defaults are true, 0 and 0. With data but with keys missing,
                // the opt calls give false, 0 and 0, so {"coin":5} means no reward query, coin 5
                // and cash 0.
                val isNeedQueryReward = json?.optBoolean("is_need_query_reward") ?: true
                val coin = json?.optInt("coin") ?: 0
                val cash = json?.optInt("cash") ?: 0

                AlveNixManager.getInstance()
                    .notifyRewardChange(isNeedQueryReward, coin, cash)
            }

            "custom_task_reward" -> {
                val customTaskKey = json?.optString("task_key") ?: ""
                val customRewardType = json?.optString("reward_type") ?: ""
                val customRewardAmount = json?.optInt("reward_amount") ?: 0

                // A reward is dispatched only when both task_key and reward_type are non-empty. A
                // missing reward_amount still lets the reward go out, counted as 0.
                if (customTaskKey.isNotEmpty() && customRewardType.isNotEmpty()) {
                    val taskReward = TaskReward(
                        customTaskKey,
                        customRewardType,
                        customRewardAmount
                    )
                    AlveNixManager.getInstance().dispatchEvent(taskReward)
                }
            }
        }

        // Runs for every eventName, including names that neither branch above matched.
        AlveNixConfigManager.getInstance().onJsbBroadcast(eventName, json)

        onSuccess(callback, LinkedHashMap(), "success")
    }
}
