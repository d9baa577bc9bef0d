package app.sandbox.api

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.garmelio.jaguar.guar.AppTestRunner
import com.garmelio.jaguar.guar.MiniAppHost
import com.garmelio.jaguar.guar.idleUntil
import com.tt.miniapp.base.ui.viewwindow.ViewWindowDragRightLayout
import com.tt.miniapp.view.split.XSplitContainer
import com.tt.minigame.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog

/** The runtime's screens as the example opens them: the play-time check's real-name dialog, the block dialog, the title bar. */
@RunWith(AppTestRunner::class)
class ScreensTest {
    private val host = MiniAppHost.Host()

    @Test
    fun playTimeCheckAsksForTheRealNameAndAnswersWhenClosed() {
        assertEquals(listOf("Host example"), host.openScreen("titleBar"))
        assertTrue(host.openScreen("verify").containsAll(listOf("同意提交实名信息", "取消", "提交")))
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_card_no).setText("张三")
        dialog.findViewById<EditText>(R.id.et_card_pwd).setText("11010519491231002X")
        dialog.findViewById<CheckBox>(R.id.cb_agree).isChecked = true
        dialog.findViewById<View>(R.id.btn_submit).performClick()
        idleUntil(5) { dialog.findViewById<TextView>(R.id.tv_tip).text.isNotEmpty() }
        assertEquals("feature is not supported in app", dialog.findViewById<TextView>(R.id.tv_tip).text.toString())
        idleUntil(3) { false } // the tip fades out; a tap then reaches the cancel button
        dialog.findViewById<View>(R.id.btn_left).performClick()
        assertEquals(listOf("play-time check 4001"), host.idle())
        assertTrue(host.openScreen("block").contains("今日游戏时间已用完"))
    }

    @Test
    fun aPageWindowBelowTheScreenTopFollowsADragFromTheEdge() {
        host.openScreen("dragWindow")
        val page = host.activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        val window = page.getChildAt(0) as ViewWindowDragRightLayout
        window.getChildAt(0).isClickable = true // the page takes the touch
        (window.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 200
        window.requestLayout()
        idleUntil(1) { false }
        val time = SystemClock.uptimeMillis()
        page.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10f, 300f, 0))
        page.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, 110f, 300f, 0))
        assertEquals(100f, window.x)
    }

    @Test
    fun theSplitPaneHidesWhenItsContentIsPulledDownPastItsTop() {
        host.openScreen("split")
        val split = (host.activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0) as XSplitContainer
        split.scrollTo(0, 0) // shown whole, the default split
        split.onNestedScroll(split.getChildAt(0), 0, 0, 0, -(split.height + 50), ViewCompat.TYPE_TOUCH)
        assertEquals(-split.height, split.scrollY)
    }
}
