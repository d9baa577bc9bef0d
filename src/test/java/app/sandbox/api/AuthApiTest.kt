package app.sandbox.api

import com.garmelio.jaguar.guar.AppTestRunner
import com.garmelio.jaguar.guar.MiniAppHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import server.miniapp.OpenPlatformServer

/** The auth APIs through the dispatch: the open platform's authorization, auth settings, and the permission check. */
@RunWith(AppTestRunner::class)
class AuthApiTest {
    private val host = MiniAppHost.Host()

    @Test
    fun authorizeChecksTheOpenIdThePlatformGivesTheLoggedInUser() {
        AppHolder.setSession("")
        assertEquals(listOf("""{"errMsg":"authorize:fail not login","errNo":0}"""), host.call("authorize", """{"openid":"x"}"""))
        AppHolder.setSession("session-1")
        assertEquals(listOf("""{"errMsg":"authorize:fail bad openid","errNo":21100}"""), host.call("authorize", """{"openid":"x"}"""))
        assertEquals(listOf("""{"errMsg":"authorize:fail params openid is required","errNo":20000}"""), host.call("authorize"))
        val openId = OpenPlatformServer.openId("tt0000000000host", "session-1")
        assertEquals(listOf("""{"errMsg":"authorize:ok"}"""), host.call("authorize", """{"openid":"$openId"}"""))
    }

    @Test
    fun scopesAreCheckedBeforeTheCallAndShownInTheSettings() {
        assertEquals(listOf("""{"errMsg":"getPhoneMask:fail auth deny","errNo":10200}"""), host.callCard("getPhoneMask"))
        host.runtime.getService(PermissionManagerBase::class.java).notifyScope(16)
        assertEquals(listOf("""{"errMsg":"getPhoneMask:fail feature is not supported in app","errNo":10301}"""), host.callCard("getPhoneMask"))
        val settings = org.json.JSONObject(host.call("getSetting").single()).getJSONObject("authSetting")
        assertEquals(true, settings.getBoolean("scope.phone_num"))
        assertEquals(false, settings.getBoolean("scope.address"))
    }

    @Test
    fun facialVerifyAnswersTheVerificationCode() {
        assertEquals(listOf("""{"errCode":2001,"errMsg":"startFacialRecognitionVerify:fail","errNo":0}"""),
            host.call("startFacialRecognitionVerify", """{"name":"","idCardNumber":""}"""))
        assertEquals(listOf("""{"errCode":4001,"verifyResult":"feature is not supported in app","errMsg":"startFacialRecognitionVerify:fail feature is not supported in app","errNo":10301}"""),
            host.call("startFacialRecognitionVerify", """{"name":"Li","idCardNumber":"110"}"""))
    }
}
