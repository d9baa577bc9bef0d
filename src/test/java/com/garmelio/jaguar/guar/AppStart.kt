package com.garmelio.jaguar.guar

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * The start (README): the app as the host starts it, from the manifest's Application and launcher activity, with the
 * replacement server up. The main looper runs the app's own timers for `start.seconds` (default 30) seconds; each
 * activity the app starts is brought up the way the host would. `-Dstart.agree=true` taps the consent's agree button.
 * Prints the activity on top and the text it shows, and writes target/start.png.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!, "target/start.png")
    }

    /** Starts the activity [launch] names and runs the app as above; the screenshot goes to [png]. */
    fun start(launch: Intent, png: String) {
        ShadowChoreographer.setPaused(true) // frames come as the clock moves, so the app's endless animations can run
        val app = RuntimeEnvironment.getApplication()
        var top: Activity = Robolectric.buildActivity(Class.forName(launch.component!!.className).asSubclass(Activity::class.java), launch).setup().get()
        val seconds = System.getProperty("start.seconds", "30").toLong()
        for (step in 0 until seconds * 10) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
            Thread.sleep(5) // the server answers on its own threads
            if (System.getProperty("start.agree") == "true") {
                top.findViewById<View>(R.id.tv_agree_privacy)?.takeIf { it.isShown }?.performClick()
            }
            var next: Intent? = shadowOf(app).nextStartedActivity
            while (next != null) {
                top = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup().get()
                next = shadowOf(app).nextStartedActivity
            }
        }
        val root = top.window.decorView
        println("Top activity: " + top.javaClass.name)
        println("It shows: " + texts(root).joinToString(" | "))
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(png).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: $png")
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
