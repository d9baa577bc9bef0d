package app.chatred

import android.os.SystemClock
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.redpacket.IdiomCoinDialog
import com.garmelio.jaguar.guar.AppTestRunner
import com.garmelio.jaguar.guar.R
import com.garmelio.jaguar.guar.idleUntil
import com.garmelio.jaguar.guar.ui.activity.openGamePage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

@RunWith(AppTestRunner::class)
class RedRainFragmentTest {
    @Test
    fun tappedPacketsOfTheRainAreCountedAndClaimedAfterTheAd() {
        val page = openGamePage("red_rain", "rain1")
        val decor = page.window.decorView as ViewGroup
        page.findViewById<View>(R.id.iv_start).performClick()
        assertTrue(idleUntil { decor.getChildAt(decor.childCount - 1) is TextureView })
        val rain = decor.getChildAt(decor.childCount - 1)
        val count = page.findViewById<TextView>(R.id.tv_count)
        // taps across the middle of the screen while the packets fall through it
        assertTrue(idleUntil(6) {
            for (x in 0 until rain.width step 40) {
                val y = rain.height / 2f
                rain.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, x.toFloat(), y, 0))
            }
            count.text.toString().toIntOrNull() ?: 0 > 0
        })
        assertTrue(idleUntil(20) { page.findViewById<View>(R.id.iv_red_open).isShown })
        assertEquals(count.text, page.findViewById<TextView>(R.id.tv_total_count).text)
        page.findViewById<View>(R.id.iv_red_open).performClick()
        assertTrue(idleUntil { page.supportFragmentManager.fragments.any { it is IdiomCoinDialog } })
    }

    @Test
    fun aClaimAnsweredAfterThePageClosedShowsNothing() {
        val page = openGamePage("red_rain", "rain2")
        val fragment = page.supportFragmentManager.fragments.filterIsInstance<RedRainFragment>().single()
        fragment.obtainCash(null, null, null) // what the open button does once packets were caught
        page.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
        assertFalse(idleUntil(10) { ShadowToast.showedToast("网络请求失败") })
    }
}
