package app.sandbox.api

import com.garmelio.jaguar.guar.AppTestRunner
import com.garmelio.jaguar.guar.MiniAppHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** The ad APIs through the dispatch, on a host without ad services: each answers that it is not supported. */
@RunWith(AppTestRunner::class)
class AdApiTest {
    private val host = MiniAppHost.Host()

    @Test
    fun adApisAnswerThatTheHostHasNoAds() {
        val app = """{"cid":1,"app_name":"Game","package_name":"a.b","download_url":"https://d.example/a.apk"}"""
        for (api in listOf("cancelDxppAd", "subscribeAppAd", "unsubscribeAppAd", "subscribeVideoAd")) {
            assertEquals(listOf("""{"errMsg":"$api:fail feature is not supported in app","errNo":10301}"""), host.call(api, app))
        }
        // the game's banners are the game engine's, which renders no game here
        assertEquals(listOf("""{"errMsg":"operateGameBanner:fail render not ready","errNo":21101}"""),
            host.call("operateGameBanner", """{"action":"show","bannerId":1}"""))
        assertEquals(listOf("""{"errMsg":"operateGameBanner:fail params action is required","errNo":20000}"""), host.call("operateGameBanner"))
    }
}
