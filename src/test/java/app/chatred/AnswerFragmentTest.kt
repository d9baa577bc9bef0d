package app.chatred

import android.view.View
import android.widget.TextView
import app.ui.redpacket.IdiomObtainDialog
import com.garmelio.jaguar.guar.AppTestRunner
import com.garmelio.jaguar.guar.R
import com.garmelio.jaguar.guar.idleUntil
import com.garmelio.jaguar.guar.ui.activity.openGamePage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class AnswerFragmentTest {
    @Test
    fun fiveRightAnswersOfferARedPacketThatPaysAfterTheRewardAd() {
        val page = openGamePage("text_answer", "answer1")
        val question = page.findViewById<TextView>(R.id.tv_question)
        val options = listOf(page.findViewById<TextView>(R.id.tv_answer1), page.findViewById(R.id.tv_answer2))
        for (n in 1..5) {
            assertTrue(idleUntil { question.text.endsWith("= ?") && options.all { it.currentTextColor != android.graphics.Color.WHITE } })
            val sum = question.text.split(" ").let { it[0].toInt() + it[2].toInt() }.toString()
            options.single { it.text == sum }.performClick()
            assertTrue(idleUntil { page.findViewById<TextView>(R.id.tv_red_progress).text.startsWith("${n % 5}/5") })
        }
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.fl_red).visibility)
        page.findViewById<View>(R.id.iv_red_open).performClick()
        assertTrue(idleUntil(20) { page.supportFragmentManager.fragments.any { it is IdiomObtainDialog } })
    }

    @Test
    fun leavingRightAfterAnAnswerClosesThePageQuietly() {
        val page = openGamePage("text_answer", "answer2")
        val question = page.findViewById<TextView>(R.id.tv_question)
        assertTrue(idleUntil { question.text.endsWith("= ?") })
        val sum = question.text.split(" ").let { it[0].toInt() + it[2].toInt() }.toString()
        listOf(page.findViewById<TextView>(R.id.tv_answer1), page.findViewById(R.id.tv_answer2)).single { it.text == sum }.performClick()
        val fragment = page.supportFragmentManager.fragments.filterIsInstance<AnswerFragment>().single()
        page.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
        assertTrue(idleUntil { fragment.answeredCount == 1 })
        idleUntil(2) { false }
    }
}
