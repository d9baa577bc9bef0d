package redpacket.manager

import android.view.View
import android.widget.TextView
import com.bytedance.ug.luckycat_pangle_sdk.R
import com.bytedance.ug.sdk.luckycat.api.redpacket.DialogType
import com.bytedance.ug.sdk.luckycat.api.redpacket.EndStatus
import com.garmelio.jaguar.guar.AppTestRunner
import com.garmelio.jaguar.guar.idleUntil
import com.garmelio.jaguar.guar.ui.activity.wechatAnswers
import com.tt.ug.alvenix.game.nextStarted
import com.tt.ug.alvenix.game.startGrowth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * The new user's red packet as the page's bridge asks for it: the server's popup, opened, its cash on the result
 * dialog, withdrawn to WeChat (WeChat's answer through the app's wxapi entry), and the withdraw's result.
 */
@RunWith(AppTestRunner::class)
class RedPacketManagerTest {
    private fun callback(shown: MutableList<DialogType>, onEnd: (EndStatus) -> Unit) = object : RedPacketCallback {
        override fun onShow(type: DialogType) { shown.add(type) }
        override fun onClick(type: DialogType, action: String) {}
        override fun onCloseClick(type: DialogType) {}
        override fun onDismiss(type: DialogType) {}
        override fun onEnd(status: EndStatus) = onEnd(status)
        override fun onOpenClick() {}
    }

    @Test
    fun redPacketOpensAndItsCashIsWithdrawn() {
        startGrowth("growth-redpacket")
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(300, 0) } // the popup's sound: 0.3 s long
        val shown = ArrayList<DialogType>()
        var end: EndStatus? = null
        RedPacketManager.INSTANCE.tryShowRedPacketByJs("", callback(shown) { end = it }, false, null)

        val packet = nextStarted(com.bytedance.ug.sdk.luckycat.impl.red.view.RedPacketDialogActivity::class.java)
        var again: EndStatus? = null // a second call while the packet shows ends at once, the first goes on
        RedPacketManager.INSTANCE.tryShowRedPacketByJs("", callback(ArrayList()) { again = it }, false, null)
        assertEquals(EndStatus.STATUS_SHOWING, again)
        assertEquals(null, end)
        assertEquals("恭喜！你收到一个现金红包", packet.findViewById<TextView>(R.id.pangrowth_dialog_title).text.toString())
        packet.findViewById<View>(R.id.pangrowth_dialog_open).performClick()
        val done = nextStarted(com.bytedance.ug.sdk.luckycat.impl.red.view.RedPacketDoneDialogActivity::class.java)
        assertEquals("1", done.findViewById<TextView>(R.id.QO0oo).text.toString()) // 100 cents
        done.findViewById<View>(R.id.QoQoo0OO).performClick() // withdraw: WeChat authorizes it, unless the SDK holds its tokens
        wechatAnswers("growth-redpacket-cash", "pangrowth_sdk_auth")
        val result = nextStarted(com.bytedance.ug.sdk.luckycat.impl.withdraw.view.WithDrawResultDialogActivity::class.java)
        assertEquals("1", result.findViewById<TextView>(R.id.OQQoO00OO0o).text.toString())
        assertTrue(idleUntil { end != null })
        assertEquals(EndStatus.STATUS_REWARD_SUCCESS_WITHDRAW_SUCCESS, end)
        assertEquals(listOf(DialogType.RED_PACKET, DialogType.RED_DONE, DialogType.WITHDRAW), shown)
    }
}
