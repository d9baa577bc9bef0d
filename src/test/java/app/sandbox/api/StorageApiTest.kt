package app.sandbox.api

import android.content.Context
import com.garmelio.jaguar.guar.AppTestRunner
import com.garmelio.jaguar.guar.MiniAppHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/** The storage and settings APIs through the dispatch, on the app's preferences. */
@RunWith(AppTestRunner::class)
class StorageApiTest {
    private val host = MiniAppHost.Host()

    @Test
    fun storageAnswersTheStoredValueWithItsType() {
        assertEquals(listOf("""{"errMsg":"getStorage:fail data not found, key == score","errNo":21101}"""),
            host.call("getStorage", """{"key":"score"}"""))
        host.runtime.getService(ConfigManager::class.java).store.putValue("score", "42", "Number")
        assertEquals(listOf("""{"data":"42","dataType":"Number","errMsg":"getStorage:ok"}"""), host.call("getStorage", """{"key":"score"}"""))
        assertEquals(listOf("""{"errMsg":"getStorage:fail params key is required","errNo":20000}"""), host.call("getStorage"))
    }

    @Test
    fun settingsComeFromWhatTheHostFetched() {
        assertEquals(listOf("""{"errMsg":"getSettings:fail client not fetch setting","errNo":21100}"""),
            host.call("getSettings", """{"fields":["feature"],"source":"sdk"}"""))
        RuntimeEnvironment.getApplication().getSharedPreferences("miniapp_settings", Context.MODE_PRIVATE).edit()
            .putString("sdk", """{"feature":{"on":true}}""").putString("app", """{"theme":{"dark":false}}""").commit()
        assertEquals(listOf("""{"data":{"on":true},"errMsg":"getSettings:ok"}"""), host.call("getSettings", """{"fields":["feature"],"source":"sdk"}"""))
        assertEquals(listOf("""{"data":{"dark":false},"errMsg":"getSettings:ok"}"""), host.call("getSettings", """{"fields":["theme"]}"""))
        assertEquals(listOf("""{"errMsg":"getSettings:fail no target field setting data","errNo":21101}"""),
            host.call("getSettings", """{"fields":["other"],"source":"sdk"}"""))
    }

    @Test
    fun subscribeMessageChecksItsTemplatesThenAsksTheServer() {
        assertEquals(listOf("""{"errCode":1003,"errMsg":"requestSubscribeMessage:fail template counts out of max bounds","errNo":20000}"""),
            host.call("requestSubscribeMessage", """{"tmplIds":["a","b","c","d"]}"""))
        assertEquals(listOf("""{"errCode":4005,"errMsg":"requestSubscribeMessage:fail feature is not supported in app","errNo":10301}"""),
            host.call("requestSubscribeMessage", """{"tmplIds":["a"]}"""))
    }
}
