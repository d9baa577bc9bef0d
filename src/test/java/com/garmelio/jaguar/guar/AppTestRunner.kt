package com.garmelio.jaguar.guar

import org.robolectric.RobolectricTestRunner
import server.coin.CoinGameServer
import server.miniapp.OpenPlatformServer
import server.reward.RewardServer
import java.io.File

/**
 * Runs a test the way the host runs the app, with the replacement server up on this machine before App starts: one
 * server for the whole JVM (its state is shared, so each test uses its own user), and the `api.base.url` and
 * `track.base.url` settings pointing the app's clients at it; beside it the growth SDK's reward server
 * (`reward.base.url`, and `weixin.api.url` for WeChat's token refresh) and the mini-app open platform's replacement
 * (`miniapp.base.url`). The server encodes its configs with the key the app decodes them with.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    init {
        synchronized(AppTestRunner::class.java) {
            if (System.getProperty("api.base.url") == null) {
                val values = File("src/main/res/values/server.xml").readText()
                val key = Regex("name=\"net_config_key\">([^<]*)<").find(values)!!.groupValues[1]
                val server = CoinGameServer(key).start()
                System.setProperty("api.base.url", server.baseUrl)
                System.setProperty("track.base.url", server.baseUrl)
                System.setProperty("reward.base.url", RewardServer().start().baseUrl)
                System.setProperty("miniapp.base.url", OpenPlatformServer().start().baseUrl)
                System.setProperty("weixin.api.url", System.getProperty("reward.base.url")) // WeChat's token refresh
            }
        }
    }
}

/**
 * Runs the main looper (timers included, 50 ms of app time a step) while the server answers on its own threads, until
 * [done] holds or [seconds] of app time have passed; returns whether it held.
 */
fun idleUntil(seconds: Long = 10, done: () -> Boolean): Boolean {
    for (step in 0 until seconds * 20) {
        if (done()) return true
        org.robolectric.shadows.ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS)
        Thread.sleep(5)
    }
    return done()
}
