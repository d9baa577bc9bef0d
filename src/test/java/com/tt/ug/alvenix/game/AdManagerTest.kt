package com.tt.ug.alvenix.game

import android.view.ViewGroup
import com.garmelio.jaguar.guar.AppTestRunner
import com.garmelio.jaguar.guar.idleUntil
import com.garmelio.jaguar.guar.ui.activity.startMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The SDK's screen ad: the server's rit and daily allowance, the ad loader the SDK picks for the ad SDK present,
 * the full-screen ad shown over the page until it ends.
 */
@RunWith(AppTestRunner::class)
class AdManagerTest {
    @Test
    fun screenAdShowsAndEnds() {
        val main = startMain("growth-screen-ad")
        assertTrue(idleUntil { RitMapCache.getCachedRitId("task_key_screen").isNotEmpty() && ScreenAdManager.showProbability == 100L })
        val allowance = ScreenAdManager.getCurrentAmount()
        val events = ArrayList<String>()
        AdManager.showScreenAd(main, object : ScreenAdCallback {
            override fun onShow() { events.add("show") }
            override fun onClick() { events.add("click") }
            override fun onClose() { events.add("close") }
            override fun onError(errorCode: Int, message: String) { events.add("error $errorCode $message") }
        }, "test")
        val content = main.findViewById<ViewGroup>(android.R.id.content)
        val shownOver = content.childCount
        assertTrue(idleUntil { "close" in events })
        assertEquals(listOf("show", "close"), events) // told as the ad shows, then as it closes
        assertEquals(shownOver - 1, content.childCount) // the ad took its view away at its end
        assertEquals(allowance - 1, ScreenAdManager.getCurrentAmount())
    }
}
