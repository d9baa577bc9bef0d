package com.garmelio.jaguar.guar

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.sandbox.api.AbsApiRuntime
import app.sandbox.api.AbsCallbackApiHandler
import app.sandbox.api.ShortcutInstallRequest
import app.sandbox.api.AntiAddictionDialog
import app.sandbox.api.AntiAddictionManager
import app.sandbox.api.BaseAntiAddictionService
import app.sandbox.api.BaseTitleBar
import app.sandbox.api.ImageOverlayView
import com.tt.miniapp.R
import com.tt.miniapp.base.ui.viewwindow.ViewWindowDragRightLayout
import com.tt.miniapp.view.split.XSplitContainer
import org.robolectric.shadows.ShadowDialog
import app.sandbox.api.ApiInvokeInfo
import app.sandbox.api.AppHolder
import app.sandbox.api.BaseHandlerProvider
import app.sandbox.api.CustomApiDispatcher
import app.sandbox.api.DefaultApiSupplier
import app.sandbox.api.OneCardApiEntity
import app.sandbox.api.PermissionPreHandler
import host.miniapp.MiniAppRuntime
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * The mini-app host (README): plays the mini-app's JS runtime, which is not rebuilt. It starts the runtime stand-in
 * over the app, builds the call `-Dapi=<name>` with `-Dparams=<json>` and hands it to the project's dispatch, the app
 * context's ApiHandlerProvider and a card's CustomApiDispatcher (with its permission pre-handler), then prints each
 * answer and event as JSON.
 */
@RunWith(AppTestRunner::class)
class MiniAppHost {
    @Test
    fun call() {
        val host = Host()
        System.getProperty("screen")?.let { println("screen $it: " + host.openScreen(it).joinToString("\n  ")); return }
        val api = System.getProperty("api", "getSystemInfo")
        val params = System.getProperty("params", "{}")
        println("ApiHandlerProvider $api: " + host.call(api, params).ifEmpty { listOf(WAITING) }.joinToString("\n  "))
        println("CustomApiDispatcher $api: " + host.callCard(api, params).ifEmpty { listOf(WAITING) }.joinToString("\n  "))
    }

    private companion object {
        const val WAITING = "(no answer yet: it waits for the user or the device)"
    }

    /** The runtime stand-in with an activity on top; each call returns its answers and events, in order. */
    class Host {
        val runtime: MiniAppRuntime = MiniAppRuntime.start(RuntimeEnvironment.getApplication())
        val activity: FragmentActivity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        private val provider = runtime.getService(BaseHandlerProvider::class.java)
        private val card = CustomApiDispatcher(runtime, OneCardApiEntity("host", "card")).apply {
            registerPreHandlers(arrayOf(PermissionPreHandler(apiRuntime)))
            installApiHandler(DefaultApiSupplier())
        }

        init {
            AppHolder.setCurrentActivity(activity)
        }

        /**
         * Opens a screen of the runtime on the activity as the runtime does (-Dscreen=): a page's title bar, the
         * game's anti-addiction play-time check (its real-name dialog) and block dialog, a game's image overlay,
         * a page window that drags right to close, the split pane, the offer to install the app's desktop app;
         * returns what shows.
         */
        fun openScreen(name: String): List<String> {
            val page = FrameLayout(activity).also { activity.setContentView(it) }
            val antiAddiction = runtime.getService(BaseAntiAddictionService::class.java) as AntiAddictionManager
            when (name) {
                "titleBar" -> {
                    val bar = BaseTitleBar(activity, LayoutInflater.from(activity).inflate(R.layout.mini_app_title_bar, page) as ViewGroup)
                    bar.setActivity(activity)
                    bar.setTitleText(AppHolder.getAppInfo().appName, true)
                    bar.applyTheme(Color.BLACK)
                }
                "verify", "block" -> {
                    antiAddiction.init(AntiAddictionDialog(activity))
                    if (name == "verify") antiAddiction.triggerFrom("duration") { answers += "play-time check $it" }
                    else antiAddiction.showBlockDialog("今日游戏时间已用完", "play_time")
                }
                "overlay" -> ImageOverlayView().apply { attachTo(activity, page); setImageUrl(""); setShown(true) }
                "dragWindow" -> ViewWindowDragRightLayout(activity).apply { page.addView(this); setDragEnable(true); addView(pageText()) }
                "split" -> XSplitContainer(activity).apply { page.addView(this); addView(pageText()) }
                "desktopApp" -> runtime.getService(AbsCallbackApiHandler::class.java)
                    .dispatchEvent(ShortcutInstallRequest(AppHolder.getAppInfo().appId, 0))
            }
            idleUntil(1) { false }
            val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
            return texts((dialog?.window ?: activity.window).decorView) + answers.also { answers.clear() }
        }

        private fun pageText() = TextView(activity).apply { text = AppHolder.getAppInfo().appName }

        private fun texts(view: View): List<String> = when (view) {
            is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() && view.isShown }
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }

        fun call(api: String, params: String = "{}") = dispatch(provider.apiRuntime, api, params)

        fun callCard(api: String, params: String = "{}") = dispatch(card.apiRuntime, api, params)

        /** Runs the main looper until answers come that came later (at most [seconds] of app time); returns them. */
        fun idle(seconds: Long = 5): List<String> {
            idleUntil(seconds) { answers.isNotEmpty() }
            return answers.toList().also { answers.clear() }
        }

        private val answers = java.util.concurrent.CopyOnWriteArrayList<String>()

        private fun dispatch(runtime: AbsApiRuntime, api: String, params: String): List<String> {
            answers.clear()
            runtime.eventListener = AbsApiRuntime.EventListener { answers += "event ${it.apiName} ${it.params}" }
            val info = ApiInvokeInfo(null, api, JSONObject(params)) { answers += it.toString() }
            runtime.handle(info).result?.let { answers += it.toString() }
            idleUntil(1) { false }
            return answers.toList().also { answers.clear() }
        }
    }
}
