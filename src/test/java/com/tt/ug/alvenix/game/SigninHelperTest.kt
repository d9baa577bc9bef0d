package com.tt.ug.alvenix.game

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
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
import org.robolectric.shadows.ShadowDialog

/**
 * A day's sign-in as the SDK runs its task: the check gives the sign-in schema, the schema offers a reward video
 * first (the user signs in without it), and the done dialog shows the day's coins on the server's 7-day week.
 */
@RunWith(AppTestRunner::class)
class SigninHelperTest {
    @Test
    fun signInDayShowsItsWeek() {
        val main = startGrowth("growth-signin")
        val check = checkTask("sign_in")
        assertEquals(0, check.taskStatus) // not signed in today

        var host: EventListenerHost? = null
        AlveNixManager.getInstance().dispatchTask(main, PageUrlBuilder.Builder().fallbackUrl(check.schema).build(), object : RewardCallback() {
            override fun onSuccess(adBinder: JSONObject?, adBind: EventListenerHost?) { host = adBind }
            override fun onFail(errorCode: Int, errorMsg: String?) = throw AssertionError("sign-in failed $errorCode $errorMsg")
        })
        val offer = ShadowDialog.getLatestDialog()
        assertEquals("签到领金币", offer.findViewById<TextView>(R.id.title_top).text.toString())
        offer.findViewById<View>(R.id.tittle_msg).performClick() // "sign in directly"
        assertTrue(idleUntil { host != null })

        val done = host as SigninDoneDialog
        assertTrue(done.isShowing)
        assertEquals("已连续签到1天", done.findViewById<TextView>(R.id.signin_done_streak).text.toString())
        val days = done.findViewById<LinearLayout>(R.id.signin_row_first).childCount + done.findViewById<LinearLayout>(R.id.signin_row_second).childCount
        assertEquals(7, days)
        assertEquals("今日已签", done.findViewById<LinearLayout>(R.id.signin_row_first).getChildAt(0).findViewById<TextView>(R.id.signin_day_label).text.toString())
    }
}
