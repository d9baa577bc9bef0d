package com.tt.ug.alvenix.game

import api.reward.callback.PageListCallback
import app.reward.model.WithdrawConfig
import app.task.reward.AutoRewardResult
import app.task.reward.RewardCallback
import app.task.reward.TaskExtra
import app.task.reward.TaskProgress
import app.task.reward.TaskProgressCallback
import com.bytedance.pangrowthsdk.PangrowthSDK
import com.bytedance.ug.sdk.luckycat.api.model.MoneyType
import com.garmelio.jaguar.guar.AppTestRunner
import com.garmelio.jaguar.guar.idleUntil
import com.garmelio.jaguar.guar.ui.activity.startMain
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * A multi-stage custom task through PangrowthSDK: its progress reported to the reward server, the steps it reached
 * claimed at once (the server's tasks are received "immediacy"), and the progress read back.
 */
@RunWith(AppTestRunner::class)
class CustomTaskApiTest {
    private fun gold(): Int {
        var gold: Int? = null
        AlveNixToBManager.getInstance().getWalletInfo(MoneyType.GOLD, object : PageListCallback {
            override fun onLoaded(data: List<WithdrawConfig>) { gold = data.single().amount.toInt() }
            override fun onFailed(errorCode: Int, errorMsg: String) { gold = -1 }
        })
        assertTrue(idleUntil { gold != null })
        return gold!!
    }

    @Test
    fun progressReportedReachesTheServerAndItsStepsArePaid() {
        startMain("growth-custom")
        assertTrue(idleUntil { AlveNixToBManager.getInstance().initialized && AlveNixConfigManager.getInstance().isLogin })
        val before = gold()
        var result: AutoRewardResult? = null
        // Progress 3 reaches the server's first two steps; the report says each pays 40 coins.
        PangrowthSDK.updateTaskProgressByExtra("custom_task_1", false, 3, TaskExtra(1, 0, 40, "", "gold", null, null), object : RewardCallback {
            override fun onSuccess(task: TaskProgress, reward: AutoRewardResult) { result = reward }
            override fun onFailed(errCode: Int, errMsg: String) { result = AutoRewardResult(false, errCode, null, 0, errMsg) }
        }, JSONObject().put("token", "csj-token"))
        assertTrue(idleUntil { result != null })
        assertTrue(result.toString(), result!!.isSuccess)
        assertEquals(80, result!!.taskReward!!.rewardAmount)
        assertEquals(before + 80, gold())

        var progress: TaskProgress? = null
        PangrowthSDK.getMultiTimeTaskProgress("custom_task_1", object : TaskProgressCallback {
            override fun onSuccess(taskProgress: TaskProgress) { progress = taskProgress }
            override fun onFailed(code: Int, message: String) = throw AssertionError("$code $message")
        })
        assertTrue(idleUntil { progress != null })
        assertEquals(listOf(2, 2, 0), progress!!.detailTaskSteps.map { it.rewardStatus })
        assertEquals(5, progress!!.progressNextValue)
        assertEquals(3, progress!!.progressValue) // past the first step (1), short of the last (5)
    }
}
