package com.tt.ug.alvenix.game

import api.reward.callback.ItemListCallback
import api.reward.callback.JsonResultListener
import api.reward.callback.PageListCallback
import api.reward.callback.StringResultCallback
import api.reward.callback.TextCallback
import api.reward.callback.TextResultCallback
import app.crypto.aes.RequestFactory
import app.reward.model.CashInfo
import app.reward.model.WithdrawConfig
import com.bytedance.ug.sdk.luckycat.api.model.MoneyType
import com.bytedance.ug.sdk.luckycat.api.model.ProfitType
import com.garmelio.jaguar.guar.AppTestRunner
import com.garmelio.jaguar.guar.idleUntil
import com.garmelio.jaguar.guar.ui.activity.startMain
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The SDK's ToB calls, answered by the reward server through the SDK's request protocol (bd_did, the signing header,
 * the sealed bodies of the paths the server names); each answer is read back the way the SDK hands it on.
 */
@RunWith(AppTestRunner::class)
class AlveNixToBManagerTest {
    /** What [call] hands its callback, or the failure code (as a string, negative or a message) it got. */
    private fun <T> answer(call: ((Any?) -> Unit) -> Unit): T {
        val box = arrayOf<Any?>(Unit)
        call { box[0] = it }
        assertTrue("no answer", idleUntil { box[0] != Unit })
        @Suppress("UNCHECKED_CAST") return box[0] as T
    }

    private fun gold(): Any? = answer { done ->
        AlveNixToBManager.getInstance().getWalletInfo(MoneyType.GOLD, object : PageListCallback {
            override fun onLoaded(data: List<WithdrawConfig>) = done(data.single().amount)
            override fun onFailed(errorCode: Int, errorMsg: String) = done("failed $errorCode")
        })
    }

    @Test
    fun tobCallsAnswerFromTheRewardServer() {
        startMain("growth-tob")
        assertTrue(idleUntil { AlveNixToBManager.getInstance().initialized && PrivacyConfig.encryptPaths.isNotEmpty() })

        val id: String = answer { done ->
            AlveNixToBManager.getUserInfo(object : StringResultCallback {
                override fun onSuccess(result: String) = done(result)
                override fun onFailed(errorCode: Int, errorMsg: String) = done("failed $errorCode")
            })
        }
        assertTrue(id, id.matches(Regex(".+-\\d+")))
        val code: String = answer { done ->
            AlveNixToBManager.getInviteCode(object : TextCallback {
                override fun onSuccess(response: String) = done(response)
                override fun onFailed(errorCode: Int, errorMsg: String) = done("failed $errorCode")
            })
        }
        assertTrue(code, code.matches(Regex("[0-9A-Z]{6}")))

        // a task done pays its coins into the wallet; an ad task's body goes sealed (AES-GCM: the server names the path)
        val before = gold() as Int
        val done: JSONObject = answer { done ->
            AlveNixToBManager.reportEvent("sign_in", JSONObject(), object : JsonResultListener {
                override fun onSuccess(result: JSONObject) = done(result)
                override fun onFailed(errorCode: Int, errorMsg: String) = done(JSONObject().put("failed", errorCode))
            })
        }
        assertEquals(done.toString(), 100, done.optInt("reward_amount"))
        val ad: JSONObject = answer { done ->
            AlveNixManager.getInstance().requestApi("video_task", JSONObject().put("rit", "901"), false, false, null, object : JsonResultListener {
                override fun onSuccess(result: JSONObject) = done(result)
                override fun onFailed(errorCode: Int, errorMsg: String) = done(JSONObject().put("failed", errorCode))
            })
        }
        assertEquals(ad.toString(), 1300, ad.optInt("cpm"))
        assertEquals(before + 400, gold())
        val records: List<CashInfo> = answer { done ->
            AlveNixToBManager.getProfit(ProfitType.GOLD, 10, "0", object : ItemListCallback {
                override fun onItemsLoaded(items: List<CashInfo>, hasMore: Boolean, cursor: String) = done(items)
                override fun onFailed(errorCode: Int, errorMsg: String) = done(emptyList<CashInfo>())
            })
        }
        assertEquals(listOf("video_task" to 300L, "sign_in" to 100L), records.take(2).map { it.taskKey to it.amount })

        // a withdraw without cash: the server's error reaches the caller
        val claim: Any? = answer { done ->
            AlveNixToBManager.claimReward(null, object : TextResultCallback {
                override fun onSuccess(result: String) = done(result)
                override fun onFailed(code: Int, message: String) = done(code)
            })
        }
        assertEquals(10007, claim)

        // a body that is no JSON object (the task page's HTML) comes through the SDK's client as it was sent
        val page = RequestFactory.client.newCall(okhttp3.Request.Builder()
            .url(System.getProperty("reward.base.url") + "/alvenix/open_fission_falcon/page/task").build()).execute()
        assertTrue(page.body!!.string().startsWith("<"))
    }
}
