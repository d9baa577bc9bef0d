package app.sandbox.api

import com.garmelio.jaguar.guar.AppTestRunner
import com.garmelio.jaguar.guar.MiniAppHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import java.io.File

/** loadSubPackage through the dispatch: the task id first, then the task's states as events. */
@RunWith(AppTestRunner::class)
class SubPackageApiTest {
    private val host = MiniAppHost.Host()

    @Test
    fun subPackagesLoadByNameWithTheirStates() {
        assertEquals(listOf("""{"errMsg":"loadSubPackage:fail params 'name' is required","errNo":20000}"""), host.call("loadSubPackage"))
        assertEquals(listOf("""{"errMsg":"loadSubPackage:fail module not found","errNo":20000}"""),
            host.call("loadSubPackage", """{"name":"levels"}"""))
        File(RuntimeEnvironment.getApplication().filesDir, "miniapp/tt0000000000host/levels").apply { mkdirs() }.resolve("game.js").writeText("1234")
        assertEquals(listOf(
            """{"loadTaskId":1,"errMsg":"loadSubPackage:ok"}""",
            """event onLoadSubPackageTaskStateChange {"state":"progressUpdate","name":"levels","progress":100,"totalBytesExpectedToWrite":4,"totalBytesWritten":4,"loadTaskId":1}""",
            """event onLoadSubPackageTaskStateChange {"state":"success","name":"levels","loadTaskId":1}"""),
            host.call("loadSubPackage", """{"name":"levels"}"""))
    }
}
