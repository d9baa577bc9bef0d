package com.tt.ug.alvenix.game

import android.view.View
import android.widget.TextView
import api.reward.callback.IntResultCallback
import api.reward.callback.RewardCallback
import app.reward.model.PageUrlBuilder
import app.task.listener.EventListenerHost
import com.bytedance.ug.luckycat_pangle_sdk.R
import com.garmelio.jaguar.guar.AppTestRunner
import com.garmelio.jaguar.guar.idleUntil
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The treasure box's reward in the done dialog, and the reward video it offers: watched to its end, the video's
 * task pays its coins too.
 */
@RunWith(AppTestRunner::class)
class CommonDoneDialogTest {
    private fun coins(): Int {
        var coins: Int? = null
        AlveNixManager.queryCurrentReward(object : IntResultCallback {
            override fun onSuccess(totalCoin: Int, votes: Int) { coins = totalCoin }
            override fun onFailed(code: Int, message: String) { coins = -code }
        })
        assertTrue(idleUntil { coins != null })
        return coins!!
    }

    @Test
    fun doneDialogRewardVideoPaysItsTask() {
        val main = startGrowth("growth-treasure")
        var host: EventListenerHost? = null
        var times: JSONObject? = null
        AlveNixManager.getInstance().dispatchTask(main, PageUrlBuilder.Builder().fallbackUrl("intent://get_reward?task_key=treasure").build(),
            object : RewardCallback() {
                override fun onSuccess(adBinder: JSONObject?, adBind: EventListenerHost?) { host = adBind; times = adBinder }
                override fun onFail(errorCode: Int, errorMsg: String?) = throw AssertionError("treasure failed $errorCode $errorMsg")
            })
        assertTrue(idleUntil { host != null })
        assertEquals(600L, times!!.getLong("next_time") - times!!.getLong("cur_time")) // the next box in 10 minutes
        val dialog = host as CommonDoneDialog
        assertEquals("宝箱奖励 +200金币", dialog.findViewById<TextView>(R.id.done_dialog_title).text.toString())
        val before = coins()

        val confirm = dialog.findViewById<TextView>(R.id.done_dialog_confirm)
        assertEquals("看视频再领300金币", confirm.text.toString())
        confirm.performClick()
        assertTrue(idleUntil(15) { coins() == before + 300 })
        assertTrue(!dialog.isShowing)
    }
}
