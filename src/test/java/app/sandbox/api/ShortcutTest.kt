package app.sandbox.api

import android.content.Context
import androidx.core.content.pm.ShortcutManagerCompat
import com.bytedance.bdp.ApiCallback
import com.garmelio.jaguar.guar.AppTestRunner
import com.garmelio.jaguar.guar.MiniAppHost
import com.garmelio.jaguar.guar.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/** Adding the mini-app to the desktop: the desktop-app query on the open platform, then the pinned shortcut. */
@RunWith(AppTestRunner::class)
class ShortcutTest {
    private val host = MiniAppHost.Host()

    @Test
    fun anAppWithNoDesktopAppGetsAPinnedShortcutThatOpensIt() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("miniapp_settings", Context.MODE_PRIVATE).edit().putString("app",
            """{"bdp_add_desktop_icon_with_apk":{"enable":1,"app_list":["tt0000000000host"]}}""").commit()
        val handler = host.runtime.getService(AbsCallbackApiHandler::class.java)
        val answers = mutableListOf<String>()
        handler.onShow(ShortcutRequest(1, handler.renderer), object : ApiCallback {
            override fun onSuccess(result: ApiCallback.Result?) { answers += "success" }
            override fun onError(type: ApiCallback.ErrorType) { answers += type.name }
        })
        idleUntil { answers.isNotEmpty() }

        assertEquals(listOf("success"), answers)
        val pinned = ShortcutManagerCompat.getShortcuts(app, ShortcutManagerCompat.FLAG_MATCH_PINNED).single()
        assertEquals("tt0000000000host", pinned.shortLabel)
        assertEquals("sslocal://microapp?app_id=tt0000000000host&launch_from=desktop&location=short_cut&scene=991020",
            pinned.intent.dataString)
    }

    @Test
    fun aDesktopIconSectionWithoutEnableAnswersNotEnabled() {
        RuntimeEnvironment.getApplication().getSharedPreferences("miniapp_settings", Context.MODE_PRIVATE).edit().putString("app",
            """{"bdp_add_desktop_icon_with_apk":{"app_list":["tt0000000000host"]}}""").commit()
        val handler = host.runtime.getService(AbsCallbackApiHandler::class.java) as DesktopShortcutHandler
        val answers = mutableListOf<Int>()
        handler.dispatchCallback(ShortcutInstallRequest("tt0000000000host", 0), InstallCallback { answers += it })
        assertEquals(listOf(8), answers)
    }
}
