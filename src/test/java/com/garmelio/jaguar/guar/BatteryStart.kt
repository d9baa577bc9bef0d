package com.garmelio.jaguar.guar

import android.content.Intent
import android.os.BatteryManager
import com.cydato.condition.BatterApp
import com.cydato.condition.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The battery app's start (README): its own Application (BatterApp) and launcher (com.cydato.condition.MainActivity),
 * run as AppStart runs the main app, with the battery state the system keeps as a sticky broadcast. Prints the
 * activity on top and its text, and writes target/battery-start.png.
 */
@RunWith(AppTestRunner::class)
@Config(application = BatterApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BatteryStart {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 80)
            .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_VOLTAGE, 4100))
        AppStart().start(Intent(app, MainActivity::class.java), "target/battery-start.png")
    }
}
