package com.tt.ug.alvenix.game

import com.garmelio.jaguar.guar.AppTestRunner
import com.garmelio.jaguar.guar.idleUntil
import com.garmelio.jaguar.guar.ui.activity.wechatAnswers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * A withdraw beyond the user's cash: WeChat authorizes it (or the WeChat tokens the SDK holds do), and the server's
 * refusal reaches the user.
 */
@RunWith(AppTestRunner::class)
class WithdrawManagerTest {
    @Test
    fun withdrawBeyondTheCashShowsTheServersError() {
        val main = startGrowth("growth-withdraw")
        var result: WithdrawManager.WithdrawResult? = null
        WithdrawManager.withdraw(main, WithdrawManager.EnterFrom.RED_PACKET, 500, "take_cash_500", emptyMap(), object : WithdrawManager.WithdrawCallback {
            override fun onResult(withdrawResult: WithdrawManager.WithdrawResult) { result = withdrawResult }
        })
        wechatAnswers("growth-withdraw-cash", "pangrowth_sdk_auth")
        assertTrue(idleUntil { result != null })
        assertEquals(WithdrawManager.WithdrawResult.WITHDRAW_FAIL, result)
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast())
        assertTrue(WxTokenManager.isAccessTokenValid()) // the tokens WeChat's authorization gave serve the next withdraw
    }

    @Test
    fun aWithdrawWhosePrivacyPolicyTheUserAgreesToGoesOn() {
        val main = startGrowth("growth-withdraw-privacy")
        PrivacyConfig.applySettings(JSONObject().put("settings", JSONObject().put("is_show_privacy_policy", true) // as the server can ask
            .put("privacy_policy_content", "<a href=\"https://reward-api.example/privacy\">隐私政策</a>")))
        val results = ArrayList<WithdrawManager.WithdrawResult>()
        WithdrawManager.withdraw(main, WithdrawManager.EnterFrom.RED_PACKET, 500, "take_cash_500", emptyMap(), object : WithdrawManager.WithdrawCallback {
            override fun onResult(withdrawResult: WithdrawManager.WithdrawResult) { results.add(withdrawResult) }
        })
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(com.bytedance.ug.luckycat_pangle_sdk.R.id.OoQo00).performClick()
        wechatAnswers("growth-withdraw-privacy-cash", "pangrowth_sdk_auth")
        assertTrue(idleUntil { results.isNotEmpty() })
        assertEquals(listOf(WithdrawManager.WithdrawResult.WITHDRAW_FAIL), results)
    }
}
