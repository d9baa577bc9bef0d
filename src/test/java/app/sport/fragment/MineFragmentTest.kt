package app.sport.fragment

import android.app.Activity
import android.view.View
import com.cydato.condition.activity.SimpleWebActivity
import com.garmelio.jaguar.guar.AppTestRunner
import com.garmelio.jaguar.guar.R
import com.garmelio.jaguar.guar.idleUntil
import com.garmelio.jaguar.guar.pure.SettingsRecommendActivity
import com.garmelio.jaguar.guar.ui.activity.AboutActivity
import com.garmelio.jaguar.guar.ui.activity.FeedBackActivity
import com.garmelio.jaguar.guar.ui.activity.startMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class MineFragmentTest {
    @Test
    fun eachRowOfTheLastTabOpensItsPage() {
        val main = startMain("mine1")
        val tabs = main.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout)
        tabs.getTabAt(tabs.tabCount - 1)!!.select()
        assertTrue(idleUntil { main.supportFragmentManager.fragments.any { it is MineFragment } })
        val mine = main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single().requireView()
        val rows = mapOf(R.id.ll_user to SimpleWebActivity::class.java, R.id.ll_priviate to SimpleWebActivity::class.java,
            R.id.ll_gxhtj to SettingsRecommendActivity::class.java, R.id.ll_feedback to FeedBackActivity::class.java,
            R.id.ll_about to AboutActivity::class.java)
        for ((row, page) in rows) {
            mine.findViewById<View>(row).performClick()
            val intent = shadowOf(main).nextStartedActivity
            assertEquals(page.name, intent.component!!.className)
            assertFalse(Robolectric.buildActivity(page as Class<out Activity>, intent).setup().get().isFinishing)
        }
    }
}
