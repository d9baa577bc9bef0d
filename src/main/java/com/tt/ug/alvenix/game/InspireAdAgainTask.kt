/*
 * A dialog subclass whose only added behavior is reporting app-log events tagged with task name
 * "treasure_task": one event when the reward is prepared and another when confirm is clicked.
 */
package com.tt.ug.alvenix.game

import android.app.Activity
import org.json.JSONObject

internal class InspireAdAgainTask(context: Activity) : CommonDoneDialog(context) {
    override fun getTaskName(): String = "treasure_task"

    override fun prepareReward() {
        AlveNixConfigManager.getInstance().reportAppLogEvent(
            "inspire_ad_again_show",
            JSONObject().apply { put("task_name", getTaskName()) }
        )
    }

    override fun onConfirmClick() {
        AlveNixConfigManager.getInstance().reportAppLogEvent(
            "inspire_ad_again_click",
            JSONObject().apply { put("task_name", getTaskName()) }
        )
    }
}
