package app.sandbox.api

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import com.garmelio.jaguar.guar.AppTestRunner
import com.garmelio.jaguar.guar.MiniAppHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The navigation APIs through the dispatch, on a runtime that shows no pages and allows no other mini-app. */
@RunWith(AppTestRunner::class)
class NavigationApiTest {
    private val host = MiniAppHost.Host()

    @Test
    fun pagesAndMiniProgramsAnswerWhyTheyCantOpen() {
        assertEquals(listOf("""{"code":1,"errMsg":"navigateTo:fail top view is null","errNo":21101}"""),
            host.call("navigateTo", """{"url":"pages/next"}"""))
        assertEquals(listOf("""{"errMsg":"navigateTo:fail params url is required","errNo":20000}"""), host.call("navigateTo"))
        assertEquals(listOf("""{"errMsg":"navigateToMiniProgram:fail appId tt01 is not in navigateToMiniProgramAppIdList","errNo":21102}"""),
            host.call("navigateToMiniProgram", """{"appId":"tt01","path":"pages/a"}"""))
    }

    @Test
    fun schemaOpensInTheAppThatTakesIt() {
        assertEquals(listOf("""{"errMsg":"openSchema:fail open schema fail, schema is app:\/\/one","errNo":21101}"""),
            host.call("openSchema", """{"type":"app","schema":"app://one"}"""))
        assertEquals(listOf("""{"errMsg":"openSchema:fail schema is invalid","errNo":21100}"""), host.call("openSchema", """{"type":"app"}"""))
        val app = RuntimeEnvironment.getApplication()
        val view = Intent(Intent.ACTION_VIEW, Uri.parse("app://one"))
        shadowOf(app.packageManager).addResolveInfoForIntent(view, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "other.app"; name = "other.app.Main" }
        })
        host.call("openSchema", """{"type":"app","schema":"app://one"}""")
        assertEquals("app://one", shadowOf(app).nextStartedActivity.dataString)
    }
}
