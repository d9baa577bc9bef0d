package com.garmelio.jaguar.guar.web.ui

import android.app.Activity
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import ad.gromore.interstitial.AdLoader
import app.ad.config.AdConfig2
import app.config.UserConfig
import com.alipay.sdk.app.AuthTask
import com.cydato.condition.R
import com.garmelio.jaguar.guar.AppTestRunner
import com.garmelio.jaguar.guar.idleUntil
import com.garmelio.jaguar.guar.login.WechatLoginUtil
import com.garmelio.jaguar.guar.ui.activity.FragmentContainerActivity
import com.github.lzyzsd.jsbridge.BridgeWebView
import org.json.JSONObject
import org.json.JSONTokener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkInfo
import shared.app.lib.common.startup.AppInitializer

/**
 * The H5 page as MainFragment's hot games and home bubbles open it. No browser engine runs here, so the page's side
 * of the bridge is played the way the WebView would carry it: its calls come through the WebView client's
 * shouldOverrideUrlLoading, and what the bridge sends to the page is read from the script the WebView last ran.
 */
@RunWith(AppTestRunner::class)
class CommonWebActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val url = "https://h5.example/game/index.html"
    private lateinit var controller: ActivityController<CommonWebActivity>
    private val web get() = controller.get()
    private val page get() = shadowOf(web.bridgeWebView)

    @Before
    fun setUp() = ShadowChoreographer.setPaused(true)

    @After
    fun tearDown() { AuthTask.answer = null }

    /** Opens the page from a screen with the intent its callers build, as the host starts it. */
    private fun open() {
        CommonWebActivity.start(Robolectric.buildActivity(Activity::class.java).setup().get(), url)
        controller = Robolectric.buildActivity(CommonWebActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        idleUntil(1) { web.window.decorView.isAttachedToWindow } // the first frame lays the window out
    }

    /** The page finishes loading and answers the user info it is handed with "1". */
    private fun loaded() {
        assertEquals(url, page.lastLoadedUrl)
        page.webViewClient.onPageFinished(web.bridgeWebView, url)
        val call = toPage()
        assertEquals("receiveUserInfo", call.getString("handlerName"))
        assertTrue(JSONObject(call.getString("data")).has("wechat_open_id"))
        send(JSONObject().put("responseId", call.getString("callbackId")).put("responseData", "1"))
    }

    private fun send(message: JSONObject) = assertTrue(
        page.webViewClient.shouldOverrideUrlLoading(web.bridgeWebView, BridgeWebView.MESSAGE_URL + Uri.encode(message.toString())))

    /** The page calls the app's [handler] with [data], wanting an answer. */
    private fun call(handler: String, data: Any) =
        send(JSONObject().put("handlerName", handler).put("data", data.toString()).put("callbackId", "cb_$handler"))

    /** The last message the bridge sent to the page. */
    private fun toPage() = JSONObject(JSONTokener(page.lastEvaluatedJavascript.substringAfter('(').substringBeforeLast(')')).nextValue() as String)

    /** The app's answer to the page's call of [handler], once it came. */
    private fun answer(handler: String): JSONObject? = page.lastEvaluatedJavascript?.let { toPage() }
        ?.takeIf { it.optString("responseId") == "cb_$handler" }?.let { JSONObject(it.getString("responseData")) }

    @Test
    fun loginsAnswerThePageWithTheAccountIds() {
        UserConfig.clear() // logged out, as after AccountSet's logout (the store outlives a test in this JVM)
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"; signatures = arrayOf(Signature("0a"))
            applicationInfo = ApplicationInfo().apply { packageName = "com.tencent.mm" }
        })
        open(); loaded()
        call("wechatLogin", "{}")
        WechatLoginUtil.getInstance().loginWithCode("web-login-wx") // WeChat's answer, as its callback activity hands it on
        assertTrue(idleUntil { answer("wechatLogin") != null })
        assertEquals("0", answer("wechatLogin")!!.getString("code"))
        assertEquals("wx_web-login-wx", answer("wechatLogin")!!.getString("wechat_open_id"))

        AuthTask.answer = mapOf("resultStatus" to "9000", "result" to "success=true&result_code=200&auth_code=web-login-zfb")
        call("alipayLogin", "{}")
        assertTrue(idleUntil { answer("alipayLogin") != null })
        assertEquals("0", answer("alipayLogin")!!.getString("code"))
        assertTrue(answer("alipayLogin")!!.getString("alipay_user_id").startsWith("2088"))
    }

    /** As after the user's consent: the ad SDK starts and the server's ad config comes. */
    private fun adsReady() {
        AppInitializer.initialize()
        assertTrue(idleUntil { AdConfig2.getInstance().getPlacementConfig("242002") != null })
    }

    @Test
    fun rewardedAdAnswersTheRewardAfterTheVideo() {
        adsReady()
        open(); loaded()
        call("loadRewardedAd", JSONObject().put("adPosid", "242002").put("adScene", "web_game").put("itsPosid", "-1"))
        assertTrue(idleUntil(20) { answer("loadRewardedAd") != null })
        val reward = answer("loadRewardedAd")!!
        assertEquals("0", reward.getString("code"))
        assertTrue(reward.getString("transId").isNotEmpty())
    }

    @Test
    fun nativeAdFillsTheSlotOnceOneIsCached() {
        adsReady()
        open(); loaded()
        val ask = JSONObject().put("adPosid", "240006").put("adScene", "web_native").put("isShow", "1")
        val slot = web.findViewById<ViewGroup>(R.id.native_ad_container)
        call("loadNativeAd", ask) // nothing cached yet: the slot stays hidden while one preloads
        assertEquals(View.GONE, slot.visibility)
        assertTrue(idleUntil { AdLoader.isCached("240006") })
        call("loadNativeAd", ask)
        assertTrue(idleUntil { slot.isShown && slot.childCount > 0 })
    }

    @Test
    fun openLocalPageOpensTheGameAndAnswersOnReturn() {
        open(); loaded()
        call("openLocalPage", JSONObject().put("isNative", "1").put("target", "idiom"))
        val game = shadowOf(app).nextStartedActivity
        assertEquals(FragmentContainerActivity::class.java.name, game.component!!.className)
        assertEquals("idiom", game.getStringExtra("key"))
        assertNull(answer("openLocalPage"))
        controller.pause().stop().restart()
        assertEquals("idiom", answer("openLocalPage")!!.getString("key"))
        assertEquals(0, answer("openLocalPage")!!.getInt("complete_count"))
    }

    @Test
    fun backAsksThePageFirst() {
        open(); loaded()
        web.onBackPressed()
        assertEquals("onBack", toPage().getString("handlerName"))
        send(JSONObject().put("responseId", toPage().getString("callbackId")).put("responseData", "1"))
        idleUntil(1) { false }
        assertFalse(web.isFinishing) // the page took the back itself
        web.findViewById<View>(R.id.btn_back).performClick()
        idleUntil(1) { false } // no answer within 500 ms
        assertTrue(web.isFinishing)
    }

    @Test
    fun aLateAnswerToBackGoesBackOnce() {
        open(); loaded()
        page.setCanGoBack(true) // a second page of the game
        web.onBackPressed()
        val ask = toPage()
        idleUntil(1) { false } // no answer within 500 ms: the app goes back itself
        send(JSONObject().put("responseId", ask.getString("callbackId")).put("responseData", "0"))
        idleUntil(1) { false }
        assertEquals(1, page.goBackInvocations)
    }

    @Test
    fun aFailedImageLeavesTheLoadedPageShown() {
        open(); loaded()
        page.webViewClient.onReceivedError(web.bridgeWebView, object : WebResourceRequest {
            override fun getUrl() = Uri.parse("https://h5.example/game/logo.png")
            override fun isForMainFrame() = false
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }, null)
        assertNull(web.findViewById<View>(R.id.tv_flush))
    }

    @Test
    fun offlinePageShowsTheErrorViewAndRetries() {
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        connectivity.setActiveNetworkInfo(null)
        open()
        assertNull(page.lastLoadedUrl)
        val retry = web.findViewById<View>(R.id.tv_flush)
        assertTrue(retry.isShown)
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        retry.performClick()
        assertEquals(url, page.lastLoadedUrl)
        assertNull(web.findViewById<View>(R.id.tv_flush))
    }
}
