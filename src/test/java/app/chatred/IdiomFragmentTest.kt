package app.chatred

import android.view.View
import android.view.ViewGroup
import app.config.AppConfig
import app.config.StepperCache
import app.ui.redpacket.IdiomObtainDialog
import app.ui.redpacket.RedPacketDialog
import com.garmelio.jaguar.guar.AppTestRunner
import com.garmelio.jaguar.guar.R
import com.garmelio.jaguar.guar.idleUntil
import com.garmelio.jaguar.guar.ui.activity.openGamePage
import android.widget.TextView
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class IdiomFragmentTest {
    private fun tagged(view: View, prefix: String): List<View> =
        (if ((view.tag as? String)?.startsWith(prefix) == true) listOf(view) else emptyList()) +
            if (view is ViewGroup) (0 until view.childCount).flatMap { tagged(view.getChildAt(it), prefix) } else emptyList()

    @Test
    fun afterTheGuideSolvedRoundsClaimCoinsAndEveryThirdOffersARedPacketThatPaysAfterTheAd() {
        StepperCache.cashBean = 0 // the stores outlive a test: start from this page's own claims
        val page = openGamePage("idiom", "idiom1")
        val board = page.findViewById<View>(R.id.rl_idiom_content)
        val skip = page.findViewById<View>(R.id.tv_guide_skip) // the first-run guide over the page
        assertTrue(skip.isShown)
        skip.performClick()
        assertNull(page.findViewById(R.id.tv_guide_skip))
        for (round in 1..3) {
            assertTrue(idleUntil { tagged(board, "question:").any { (it as TextView).text.isEmpty() } })
            val cashBefore = StepperCache.cashBean
            for (answer in tagged(page.findViewById(R.id.rl_idiom_words), "answer:")) {
                tagged(board, "question:" + (answer as TextView).text).single().takeIf { (it as TextView).text.isEmpty() }?.performClick()
                answer.performClick()
                assertTrue(idleUntil(3) { answer.visibility != View.VISIBLE })
            }
            assertTrue("round $round", idleUntil { StepperCache.cashBean > cashBefore })
        }
        val packet = page.supportFragmentManager.fragments.filterIsInstance<RedPacketDialog>().single()
        val cashBefore = StepperCache.cashBean
        packet.requireView().findViewById<View>(R.id.iv_dialog_red_packet).performClick()
        assertTrue(idleUntil(20) { page.supportFragmentManager.fragments.any { it is IdiomObtainDialog } })
        assertTrue(StepperCache.cashBean > cashBefore)
    }

    @Test
    fun leavingWhileTheSolvedRowsAreColouredClosesThePageQuietly() {
        val guide = AppConfig.isShouldGuide
        AppConfig.isShouldGuide = false // the first-run guide is the other test's
        try {
            val page = openGamePage("idiom", "idiom2")
            val board = page.findViewById<View>(R.id.rl_idiom_content)
            assertTrue(idleUntil { tagged(board, "question:").any { (it as TextView).text.isEmpty() } })
            for (answer in tagged(page.findViewById(R.id.rl_idiom_words), "answer:")) {
                tagged(board, "question:" + (answer as TextView).text).single().takeIf { (it as TextView).text.isEmpty() }?.performClick()
                answer.performClick()
                assertTrue(idleUntil(3) { answer.visibility != View.VISIBLE })
            }
            val fragment = page.supportFragmentManager.fragments.filterIsInstance<IdiomFragment>().single()
            page.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
            idleUntil(1) { false }
        } finally {
            AppConfig.isShouldGuide = guide
        }
    }
}
