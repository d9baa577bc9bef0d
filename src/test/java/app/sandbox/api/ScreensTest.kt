package app.sandbox.api

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.garmelio.jaguar.guar.AppTestRunner
import com.garmelio.jaguar.guar.MiniAppHost
import com.garmelio.jaguar.guar.idleUntil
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
}
