package com.garmelio.jaguar.guar

import android.app.Activity
import app.sandbox.api.AbsApiRuntime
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
        val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        private val provider = runtime.getService(BaseHandlerProvider::class.java)
        private val card = CustomApiDispatcher(runtime, OneCardApiEntity("host", "card")).apply {
            registerPreHandlers(arrayOf(PermissionPreHandler(apiRuntime)))
            installApiHandler(DefaultApiSupplier())
        }

        init {
            AppHolder.setCurrentActivity(activity)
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
