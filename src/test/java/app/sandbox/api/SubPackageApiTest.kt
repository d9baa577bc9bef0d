package app.sandbox.api

import com.garmelio.jaguar.guar.AppTestRunner
import com.garmelio.jaguar.guar.MiniAppHost
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** loadSubPackage through the dispatch: the task id first, then the task's states as events, as the package loads. */
@RunWith(AppTestRunner::class)
class SubPackageApiTest {
    private val host = MiniAppHost.Host()

    private fun states(answers: List<String>) = answers.drop(1).map { JSONObject(it.substringAfter("onLoadSubPackageTaskStateChange ")).getString("state") }

    @Test
    fun subPackagesLoadFromTheServerByNameWithTheirStates() {
        assertEquals(listOf("""{"errMsg":"loadSubPackage:fail params 'name' is required","errNo":20000}"""), host.call("loadSubPackage"))
        assertEquals(listOf("""{"errMsg":"loadSubPackage:fail module not found","errNo":20000}"""),
            host.call("loadSubPackage", """{"name":"levels"}"""))
        host.publishApp("7", mapOf("levels" to mapOf("levels/game.js" to "1234".toByteArray())))
        val loaded = host.call("loadSubPackage", """{"name":"levels"}""")
        assertEquals("loadSubPackage:ok", JSONObject(loaded[0]).getString("errMsg"))
        assertEquals(listOf("progressUpdate", "success"), states(loaded))
        // a loaded package answers at once; one whose file doesn't have its md5 fails
        assertEquals(listOf("success"), states(host.call("loadSubPackage", """{"name":"levels"}""")))
        host.publishApp("8", mapOf("levels" to mapOf("levels/game.js" to "1234".toByteArray())))
        MiniAppHost.publish("pkg/8/levels.pkg", MiniAppHost.buildPackage(mapOf("levels/game.js" to "4321".toByteArray())))
        val failed = host.call("loadSubPackage", """{"name":"levels"}""")
        assertEquals("download error", JSONObject(failed.last().substringAfter("onLoadSubPackageTaskStateChange ")).getString("errMsg"))
        assertEquals(listOf("progressUpdate", "fail"), states(failed))
    }
}
