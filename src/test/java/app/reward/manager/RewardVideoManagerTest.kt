package app.reward.manager

import api.reward.callback.ExpectRewardCallback
import api.reward.callback.RewardCallback
import app.reward.model.PageUrlBuilder
import app.task.listener.EventListenerHost
import app.task.reward.TaskExtra
import com.garmelio.jaguar.guar.AppTestRunner
import com.garmelio.jaguar.guar.idleUntil
import com.tt.ug.alvenix.game.AlveNixManager
import com.tt.ug.alvenix.game.checkTask
import com.tt.ug.alvenix.game.startGrowth
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * A custom reward-video task: its check gives the video's schema with the server's rit, the video plays through the
 * host's ad config to its reward, and the server's excitation answer goes to the host as the expected reward.
 */
@RunWith(AppTestRunner::class)
class RewardVideoManagerTest {
    @Test
    fun rewardVideoTaskPlaysToItsReward() {
        val main = startGrowth("growth-video")
        val check = checkTask("a_custom_task_excitation_1")
        val rit = Regex("rit_id=(\\d+)").find(check.schema)!!.groupValues[1]

        val stages = ArrayList<Int>()
        var expected: Map<String, Any>? = null
        AlveNixManager.getInstance().dispatchTask(main, PageUrlBuilder.Builder().fallbackUrl(check.schema).build(), object : RewardCallback() {
            override fun onSuccess(adBinder: JSONObject?, adBind: EventListenerHost?) {}
            override fun onFail(errorCode: Int, errorMsg: String?) = throw AssertionError("video failed $errorCode $errorMsg")
            override fun onRewardEvent(data: Int) { stages.add(data) }
            override fun provideExpectReward(context: Map<String, Any>, callback: ExpectRewardCallback) { expected = context }
        })
        assertTrue(idleUntil(15) { expected != null })
        assertEquals(listOf(1, 3, 2), stages.take(3)) // loaded, shown, reward verified
        assertEquals(rit, (expected!!["cpm"] as TaskExtra).ritId)
        assertEquals(0, (expected!!["cpm"] as TaskExtra).cpm) // the answer has no cpm; its reward type ("gold") is none
    }
}
