package app.chatred

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garmelio.jaguar.guar.AppTestRunner
import com.garmelio.jaguar.guar.R
import com.garmelio.jaguar.guar.idleUntil
import com.garmelio.jaguar.guar.ui.activity.openGamePage
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class ChatRedFragmentTest {
    @Test
    fun theServedChatShowsARedPacketThatPaysAfterTheAdAndThenTheNextPageComes() {
        val page = openGamePage("red_group", "chat1")
        val chat = page.findViewById<RecyclerView>(R.id.rv_chat)
        assertTrue(idleUntil { chat.adapter!!.itemCount == 5 && chat.findViewById<View>(R.id.iv_red) != null })
        chat.findViewById<View>(R.id.iv_red).performClick()
        page.findViewById<View>(R.id.iv_red_open).performClick()
        assertTrue(idleUntil(20) { page.findViewById<View>(R.id.btn_close)?.isShown == true })
        page.findViewById<View>(R.id.btn_close).performClick()
        assertTrue(idleUntil { chat.adapter!!.itemCount == 10 })
    }
}
