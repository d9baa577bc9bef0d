package com.tt.ug.alvenix.game

import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.config.UserConfig
import app.redpacket.func.RewardServiceImpl
import app.reward.model.PageUrlBuilder
import alvenix.sdk.init.AlveNixSdk
import com.bytedance.sdk.bytebridge.web.conduct.JsBridge
import com.bytedance.ug.luckycat_pangle_sdk.R
import com.bytedance.ug.sdk.alvenix.impl.browser.AlveNixBrowserActivity
import com.bytedance.ug.sdk.luckycat.impl.red.view.RedPacketDialogActivity
import com.garmelio.jaguar.guar.AppTestRunner
import com.garmelio.jaguar.guar.idleUntil
import com.garmelio.jaguar.guar.ui.activity.startMain
import com.google.android.material.tabs.TabLayout
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSensor
import org.robolectric.util.ReflectionHelpers
import org.robolectric.shadows.SensorEventBuilder
import reward.account.tab.TaskTabFragment
import java.net.URL
import java.util.TimerTask

/**
 * The SDK's web page: the coin-venue tab, the browser AlveNixSdk.openPage opens, and its JS bridge. Robolectric's
 * WebView loads nothing and runs no script, so the tests play the engine's part (the load error) and the page's
 * (its calls, sent as JSON through the bridge's JavaScript interface, answered through evaluateJavascript).
 */
@RunWith(AppTestRunner::class)
class AlveNixBrowserTest {
    private val rewardServer = System.getProperty("reward.base.url")!!

    private val AlveNixBrowserActivity.page: AlvenixBrowserPage
        get() = ((supportFragmentManager.findFragmentByTag("browser_fragment_tag") as CompatDelegateFragment).delegate as BrowserFragment).page

    private lateinit var browserController: ActivityController<AlveNixBrowserActivity>

    /** The browser AlveNixSdk.openPage starts for the task page (with the schema's [extras]), with its WebView. */
    private fun openTaskPage(wechatCode: String, vararg extras: Pair<String, String>): Pair<AlveNixBrowserActivity, WebView> {
        startMain(wechatCode)
        assertTrue(idleUntil { AlveNixManager.getInstance().isInitialized })
        val app = RuntimeEnvironment.getApplication()
        assertTrue(AlveNixSdk.openPage(app, PageUrlBuilder.Builder().pageType(2).useSslocal(true).hideBar(false).build()))
        val intent = shadowOf(app).nextStartedActivity.apply { extras.forEach { putExtra(it.first, it.second) } }
        browserController = Robolectric.buildActivity(AlveNixBrowserActivity::class.java, intent)
        val browser = browserController.setup().get()
        return browser to browser.page.webView!!
    }

    /**
     * Sends [func] with [params] the way the page's script does, plays the user's part [meanwhile], and returns the
     * answer the bridge sends back to it.
     */
    private fun WebView.call(func: String, params: JSONObject, meanwhile: () -> Unit = {}): JSONObject {
        val id = "cb-$func-${System.nanoTime()}"
        val entry = shadowOf(this).getJavascriptInterface(JsBridge.INTERFACE_NAME) as JsBridge.PageEntry
        entry.call(JSONObject().put("__msg_type", "call").put("func", func).put("params", params).put("__callback_id", id).toString())
        meanwhile()
        var answer: JSONObject? = null
        assertTrue("no answer to $func", idleUntil {
            answer = shadowOf(this).lastEvaluatedJavascript?.substringAfter("onNativeMessage(")?.removeSuffix(")")
                ?.let { JSONObject(it) }?.takeIf { it.optString("__callback_id") == id }
            answer != null
        })
        return answer!!.getJSONObject("__params")
    }

    @Test
    fun coinVenueTabShowsTheTaskPageFromTheRewardServer() {
        val main = startMain("growth-tab")
        val tabs = main.findViewById<TabLayout>(com.cydato.condition.R.id.tab_layout)
        tabs.getTabAt(1)!!.select()
        idleUntil(1) { false }
        val tab = main.supportFragmentManager.fragments.filterIsInstance<TaskTabFragment>().single()
        val page = (tab.taskTabView as BrowserTabFragment).page
        val loaded = shadowOf(page.webView).lastLoadedUrl
        assertTrue(loaded, loaded.startsWith("$rewardServer/alvenix/open_fission_falcon/page/task?"))
        assertTrue(shadowOf(page.webView).lastEvaluatedJavascript.contains("\"__event_id\":\"alvenixVisible\""))
        val html = URL(loaded).readText()
        assertTrue(html, html.contains("福利中心") && html.contains("alvenixWebPageReady"))
    }

    @Test
    fun openPageShowsTheBrowserWhoseOfflinePageRetries() {
        val (browser, webView) = openTaskPage("growth-page")
        assertTrue(shadowOf(webView).lastLoadedUrl.startsWith("$rewardServer/alvenix/open_fission_falcon/page/task?"))
        val retry = browser.findViewById<View>(R.id.retry_layout)
        assertEquals(View.GONE, retry.visibility)
        shadowOf(webView).webViewClient.onReceivedError(webView, -2, "net::ERR_INTERNET_DISCONNECTED", shadowOf(webView).lastLoadedUrl)
        assertEquals(View.VISIBLE, retry.visibility)
        assertEquals("about:blank", shadowOf(webView).lastLoadedUrl)
        retry.performClick()
        idleUntil(1) { false }
        assertTrue(shadowOf(webView).lastLoadedUrl.startsWith("$rewardServer/alvenix/open_fission_falcon/page/task?"))
        assertEquals(View.GONE, retry.visibility)
    }

    @Test
    fun aClosedBrowserStopsItsPagesVisibilityTimer() {
        val (browser, _) = openTaskPage("growth-timer")
        val timer = ReflectionHelpers.getField<VisibilityTimerHolder>(browser.page, "visibilityTimer").timer!!
        browserController.pause().stop().destroy()
        // a cancelled Timer takes no more tasks
        assertThrows(IllegalStateException::class.java) { timer.schedule(object : TimerTask() { override fun run() {} }, 0L) }
    }

    @Test
    fun aStatusBarColorTheBrowserCannotReadKeepsItsOwn() {
        val (browser, _) = openTaskPage("growth-bar-color", "status_bar_bg_color" to "ffffff") // the '#' left out
        assertEquals(browser.getColor(R.color.alvenix_status_bar_default), browser.window.statusBarColor)
    }

    @Test
    fun bridgeAnswersThePagesCalls() {
        val (browser, webView) = openTaskPage("growth-bridge")
        RewardServiceImpl.getInstance().initAccount() // the host hands the SDK its logged-in user
        assertEquals(1, webView.call("alvenixIsLogin", JSONObject()).getJSONObject("data").getInt("is_login"))
        val user = webView.call("alvenixGetUserInfo", JSONObject())
        assertEquals(UserConfig.wechatLoginId, user.getJSONObject("data").getLong("uid"))
        assertEquals(1, webView.call("alvenixWebPageReady", JSONObject().put("is_ready", true)).getInt("code"))
        val missing = webView.call("alvenixCommonCall", JSONObject().put("type", "share"))
        assertEquals(2, missing.getInt("code"))
        assertEquals(90031, missing.getJSONObject("data").getInt("error_code"))
        assertEquals(-2, webView.call("noSuchMethod", JSONObject()).getInt("code"))
        assertEquals("pkg_list not provided", webView.call("alvenixCheckAppsInfo", JSONObject()).getString("msg"))
        assertEquals("data not provided", webView.call("alvenixDirectShare", JSONObject()).getString("msg"))
        // the page's red packet is part 3's, shown while the page is in sight (Robolectric's WebView has no size to
        // see: the test says so); closed unopened, the page hears how it ended
        browser.page.visibilityState = 1
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(300, 0) } // the packet's sound
        val packet = webView.call("alvenixShowRedPacket", JSONObject().put("message_read_key", "")) {
            nextStarted(RedPacketDialogActivity::class.java).findViewById<View>(R.id.pangrowth_dialog_close).performClick()
        }
        assertEquals("STATUS_USER_CANCEL", packet.getJSONObject("data").getString("end_status"))
        assertEquals(1, webView.call("alvenixIsNeedPrivacyPolicy", JSONObject()).getInt("code"))
    }

    @Test
    fun stepMethodsAnswerFromTheStepCounter() {
        val (browser, webView) = openTaskPage("growth-steps")
        // the host gives the SDK no permission config, so where the step count needs a permission it has none
        assertEquals(-6, webView.call("alvenixIsStepCountSupport", JSONObject()).getInt("code"))
        val brand = Build.BRAND
        ReflectionHelpers.setStaticField(Build::class.java, "BRAND", "Xiaomi") // a device the SDK asks no permission on
        try { stepsOnAStepCounter(browser, webView) } finally { ReflectionHelpers.setStaticField(Build::class.java, "BRAND", brand) }
    }

    private fun stepsOnAStepCounter(browser: AlveNixBrowserActivity, webView: WebView) {
        val notInit = webView.call("alvenixIsStepCountSupport", JSONObject())
        assertEquals(-16, notInit.getInt("code"))
        assertEquals(false, notInit.getJSONObject("data").getBoolean("is_init"))
        // a device with a step counter: init finds it, the page subscribes and hears the steps walked since
        val sensors = shadowOf(browser.getSystemService(SensorManager::class.java))
        val counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER)
        sensors.addSensor(counter)
        val init = webView.call("alvenixTryInitPedometerSDK", JSONObject())
        assertEquals(1, init.getInt("code"))
        assertEquals(PedometerConstants.initSuccessMessage, init.getJSONObject("data").getString("detail_status"))
        assertEquals(1, webView.call("alvenixRegisterStepListener", JSONObject()).getInt("code"))
        for (total in listOf(1200f, 1230f)) sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, floatArrayOf(total)).build())
        assertTrue(idleUntil { shadowOf(webView).lastEvaluatedJavascript.contains("alvenixCurrentStepChange") })
        assertEquals(30, JSONObject(shadowOf(webView).lastEvaluatedJavascript.substringAfter("onNativeMessage(").removeSuffix(")"))
            .getJSONObject("__params").getJSONObject("data").getInt("count"))
    }

    @Test
    fun floatPendantShowsOverTheTaskPageAndItsClickOpensThePage() {
        val (browser, _) = openTaskPage("growth-pendant")
        val content = browser.findViewById<ViewGroup>(android.R.id.content)
        val pendant = (0 until content.childCount).map { content.getChildAt(it) }.filterIsInstance<FloatPendantView>().single()
        assertTrue(pendant.isShown)
        pendant.performClick()
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(AlveNixBrowserActivity::class.java.name, opened.component!!.className)
        assertTrue(opened.toString(), opened.toUri(0).contains("page/task"))
    }
}
