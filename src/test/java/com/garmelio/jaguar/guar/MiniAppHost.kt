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
import app.sandbox.api.AppContainer
import app.sandbox.api.AppInfo2
import app.sandbox.api.PkgConfig
import app.sandbox.api.EventSink
import app.sandbox.api.OneCardOpener
import app.sandbox.api.OneCardViewHolder
import app.sandbox.api.OpenError
import com.bytedance.bdp.PropertyMap
import com.bytedance.bdp.bdlynxapi.BDLynxModule
import com.lynx.react.bridge.ReadableMap
import com.lynx.tasm.behavior.k
import host.miniapp.MiniAppRuntime
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/**
 * The mini-app host (README): plays the mini-app's JS runtime and the Lynx engine, which are not rebuilt. It starts
 * the runtime stand-in over the app, builds the call `-Dapi=<name>` with `-Dparams=<json>` and hands it to the
 * project's dispatch, the app context's ApiHandlerProvider, a card's CustomApiDispatcher (with its permission
 * pre-handler) and a card page's BDLynxModule, then prints each answer and event as JSON. `openCard` publishes a card
 * group on the open platform's replacement, opens `-Dschema` (its card by default) with OneCardOpener and calls the
 * API through the opened card's module (by default a request through the card's verify proxy).
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // images are decoded and text is measured for real
class MiniAppHost {
    @Test
    fun call() {
        val host = Host()
        System.getProperty("screen")?.let { println("screen $it: " + host.openScreen(it).joinToString("\n  ")); return }
        val api = System.getProperty("api", "getSystemInfo")
        val params = System.getProperty("params", "{}")
        println("ApiHandlerProvider $api: " + host.call(api, params).ifEmpty { listOf(WAITING) + host.shown() }.joinToString("\n  "))
        println("CustomApiDispatcher $api: " + host.callCard(api, params).ifEmpty { listOf(WAITING) + host.shown() }.joinToString("\n  "))
        println("BDLynxModule $api: " + host.callLynx(api, params).ifEmpty { listOf(WAITING) }.joinToString("\n  "))
    }

    @Test
    fun openCard() {
        val host = Host()
        host.publishCardGroup("host_group", "1.0.0", mapOf("hello" to "<view><text>Hello {{from}}</text></view>"))
        val schema = System.getProperty("schema", "sslocal://microapp?bdp_group_id=host_group&bdp_card_id=hello&one_card_query=%7B%22from%22%3A%22host%22%7D")
        val (card, opened) = host.openCard(schema)
        println("OneCardOpener $schema: " + (opened.ifEmpty { null } ?: card.oneCardView?.lynxView?.let { "template ${String(it.template)}, data ${it.templateData}" }))
        val module = card.oneCardView?.lynxView?.getModule(BDLynxModule.NAME) as BDLynxModule? ?: return
        val api = System.getProperty("api", "createVerifyRequestTask")
        val params = System.getProperty("params", """{"url":"$BASE/echo?card=hello","method":"POST","data":"hi","header":{"is_verify":"true"}}""")
        println("the card's BDLynxModule $api: " + host.callLynx(api, params, module).joinToString("\n  "))
    }

    @Test
    fun subPackage() {
        val host = Host()
        host.publishApp("3", mapOf("levels" to mapOf("levels/game.js" to "startLevel(1)".toByteArray(), "levels/map.json" to "{}".toByteArray())))
        println("loadSubPackage levels: " + host.call("loadSubPackage", """{"name":"levels"}""").joinToString("\n  "))
        println("loadSubPackage levels again: " + host.call("loadSubPackage", """{"name":"levels"}""").joinToString("\n  "))
    }

    companion object {
        private const val WAITING = "(no answer yet: it waits for the user or the device)"
        val BASE: String get() = System.getProperty("miniapp.base.url")

        /** A package of the files, in order (the format PkgHeader reads). */
        fun buildPackage(files: Map<String, ByteArray>): ByteArray {
            var offset = 0L
            val list = org.json.JSONArray()
            for ((name, data) in files) list.put(JSONObject().put("name", name).put("offset", offset).put("size", data.size)).also { offset += data.size }
            val header = JSONObject().put("files", list).toString().toByteArray()
            return java.io.ByteArrayOutputStream().apply {
                write("TPKG".toByteArray())
                write(java.nio.ByteBuffer.allocate(4).putInt(header.size).array())
                write(header)
                files.values.forEach { write(it) }
            }.toByteArray()
        }

        /** Publishes a file on the open platform's replacement (its /files), as a developer uploads it. */
        fun publish(path: String, data: ByteArray) {
            val put = java.net.URL("$BASE/files/$path").openConnection() as java.net.HttpURLConnection
            put.requestMethod = "PUT"
            put.doOutput = true
            put.outputStream.use { it.write(data) }
            check(put.responseCode == 201)
        }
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
            System.getProperty("session")?.let { AppHolder.setSession(it) } // the host user's login session (-Dsession=)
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
            return shown() + answers.also { answers.clear() }
        }

        /** The texts that show: of the dialog or sheet on top, else of the activity. */
        fun shown(): List<String> {
            val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
            return texts((dialog?.window ?: activity.window).decorView)
        }

        private fun pageText() = TextView(activity).apply { text = AppHolder.getAppInfo().appName }

        private fun texts(view: View): List<String> = when (view) {
            is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() && view.isShown }
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }

        fun call(api: String, params: String = "{}") = dispatch(provider.apiRuntime, api, params)

        fun callCard(api: String, params: String = "{}") = dispatch(card.apiRuntime, api, params)

        /** A card page of the Lynx engine, whose script gets the module's events ("BDLynxAPIModule.trigger"). */
        val lynxModule = BDLynxModule(k(RuntimeEnvironment.getApplication()))

        /**
         * Calls the card module the way the engine does: the name, the script's object and its callback; returns the
         * answers, then the script's calls as events (waiting up to [seconds] for the first event).
         */
        fun callLynx(api: String, params: String = "{}", module: BDLynxModule = lynxModule, seconds: Long = 5): List<String> {
            answers.clear()
            val events = module.lynxContext.scriptCalls.apply { clear() }
            val json = JSONObject(params)
            val map = ReadableMap(json.keys().asSequence().associateWith { json.get(it) })
            module.invoke(api, map) { args -> answers += args.joinToString() }.takeIf { it.isNotEmpty() }?.let { answers += it }
            idleUntil(1) { false }
            idleUntil(seconds - 1) { events.isNotEmpty() }
            return answers.toList() + events.map { "event $it" }.also { answers.clear() }
        }

        /**
         * Publishes a version of the running mini-app: each sub-package (its root is its name) as a package of its
         * files with its md5, and gives the runtime the app's meta with them.
         */
        fun publishApp(version: String, subPackages: Map<String, Map<String, ByteArray>>) {
            val packages = org.json.JSONArray().put(JSONObject().put("name", "main").put("root", "__APP__"))
            for ((name, files) in subPackages) {
                val data = buildPackage(files)
                publish("pkg/$version/$name.pkg", data)
                val md5 = java.security.MessageDigest.getInstance("MD5").digest(data).joinToString("") { "%02x".format(it) }
                packages.put(JSONObject().put("name", name).put("root", "$name/").put("md5", md5)
                    .put("urls", org.json.JSONArray().put("$BASE/files/pkg/$version/$name.pkg")))
            }
            runtime.appMeta = AppInfo2(AppHolder.getAppInfo().appId, version, PkgConfig(JSONObject().put("packages", packages)))
        }

        /** Publishes a card group: its config.json (version and cards) and each card's template. */
        fun publishCardGroup(groupId: String, version: String, templates: Map<String, String>) {
            val cards = org.json.JSONArray()
            for ((cardId, template) in templates) {
                publish("onecard/$groupId/$cardId.lynx", template.toByteArray())
                cards.put(JSONObject().put("card_id", cardId).put("card_version", version).put("card_template_path", "$cardId.lynx"))
            }
            publish("onecard/$groupId/config.json", JSONObject().put("version", version).put("android", JSONObject().put("card_list", cards)).toString().toByteArray())
        }

        /** Opens a card schema into a view of the activity; returns its handle and what the opener's sink heard. */
        fun openCard(schema: String): Pair<OneCardViewHolder, List<String>> {
            val heard = java.util.concurrent.CopyOnWriteArrayList<String>()
            val container = android.widget.FrameLayout(activity).also { activity.setContentView(it) }
            val extras = PropertyMap().apply { put("key_app_container", AppContainer(activity, container)) }
            val holder = OneCardOpener().openSchema(schema, extras, object : EventSink {
                override fun attach(error: OpenError) { heard += "error $error" }
                override fun onEvent(str: String, bundle: android.os.Bundle?) { heard += "event $str" }
                override fun release() {}
            }) as OneCardViewHolder
            idleUntil(10) { heard.isNotEmpty() || holder.oneCardView != null }
            return holder to heard.toList()
        }

        /** Runs the main looper until answers come that came later (at most [seconds] of app time); returns them. */
        fun idle(seconds: Long = 5): List<String> {
            idleUntil(seconds) { answers.isNotEmpty() }
            return answers.toList().also { answers.clear() }
        }

        private val answers = java.util.concurrent.CopyOnWriteArrayList<String>()

        private fun dispatch(runtime: AbsApiRuntime, api: String, params: String): List<String> {
            answers.clear()
            val answered = java.util.concurrent.atomic.AtomicBoolean()
            runtime.eventListener = AbsApiRuntime.EventListener { answers += "event ${it.apiName} ${it.params}" }
            val info = ApiInvokeInfo(null, api, JSONObject(params)) { answers += it.toString(); answered.set(true) }
            runtime.handle(info).result?.let { answers += it.toString(); answered.set(true) }
            idleUntil(3) { answered.get() }
            // then its events: until none has come for half a second, at most three seconds
            val end = System.currentTimeMillis() + 3000
            var count = -1
            var quietSince = 0L
            idleUntil(60) {
                val now = System.currentTimeMillis()
                if (answers.size != count) { count = answers.size; quietSince = now }
                now - quietSince >= 500 || now >= end
            }
            return answers.toList().also { answers.clear() }
        }
    }
}
