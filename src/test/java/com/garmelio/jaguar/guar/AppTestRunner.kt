package com.garmelio.jaguar.guar

import org.robolectric.RobolectricTestRunner
import server.coin.CoinGameServer
import java.io.File

/**
 * Runs a test the way the host runs the app, with the replacement server up on this machine before App starts: one
 * server for the whole JVM (its state is shared, so each test uses its own user), and the `api.base.url` setting
 * pointing the app's client at it. The server encodes its configs with the key the app decodes them with.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    init {
        synchronized(AppTestRunner::class.java) {
            if (System.getProperty("api.base.url") == null) {
                val values = File("src/main/res/values/server.xml").readText()
                val key = Regex("name=\"net_config_key\">([^<]*)<").find(values)!!.groupValues[1]
                System.setProperty("api.base.url", CoinGameServer(key).start().baseUrl)
            }
        }
    }
}
