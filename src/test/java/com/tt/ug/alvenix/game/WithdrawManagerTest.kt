package com.tt.ug.alvenix.game

import com.garmelio.jaguar.guar.AppTestRunner
import com.garmelio.jaguar.guar.idleUntil
import com.garmelio.jaguar.guar.ui.activity.wechatAnswers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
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
    }
}
