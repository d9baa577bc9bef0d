package app.task.widget

import android.view.View
import android.widget.TextView
import com.bytedance.ug.luckycat_pangle_sdk.R
import com.garmelio.jaguar.guar.AppTestRunner
import com.garmelio.jaguar.guar.idleUntil
import com.tt.ug.alvenix.game.BaseTaskView
import com.tt.ug.alvenix.game.startGrowth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The SDK's native task entries: the sign-in, meal and treasure box views, the box's state and its opening. */
@RunWith(AppTestRunner::class)
class TaskViewFactoryTest {
    @Test
    fun treasureEntryOpensItsBoxAndCountsToTheNext() {
        val main = startGrowth("growth-task-views")
        for (key in listOf("sign_in", "meal")) {
            assertTrue((TaskViewFactory.INSTANCE.createTaskView(main, key) as BaseTaskView).view.findViewById<View>(R.id.container).isClickable)
        }
        val treasure = TaskViewFactory.INSTANCE.createTaskView(main, "treasure") as BaseTaskView
        val text = treasure.view.findViewById<TextView>(R.id.tv_task_entrance)
        assertTrue(idleUntil { text.text.toString() == "开宝箱" }) // the server's state: ready now

        treasure.view.findViewById<View>(R.id.container).performClick()
        // opened: the next box in 10 minutes, or tomorrow when that is past midnight
        assertTrue(idleUntil { text.text.matches(Regex("00:(09:5\\d|10:00)")) || text.text.toString() == "今日宝箱已开完" })
    }
}
