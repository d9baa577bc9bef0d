package app.sandbox.api

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import app.preload.PreloadTaskHandler
import com.garmelio.jaguar.guar.AppTestRunner
import com.garmelio.jaguar.guar.MiniAppHost
import com.garmelio.jaguar.guar.idleUntil
import com.tt.miniapp.launchschedule.LaunchScheduler
import com.tt.miniapp.business.extra.launchapp.LaunchAppMiddleActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/**
 * The mini-app's launch with the preloads queued around it, and opening another app from a mini-app: the launch-app
 * strategy with its dialog, the host process asked over IPC.
 */
@RunWith(AppTestRunner::class)
class LaunchTest {
    private val host = MiniAppHost.Host()

    @Test
    fun launchAppAsksTheUserThenTheHostWhetherAnAppTakesTheScheme() {
        host.call("launchApp", """{"scheme":"other://open","appName":"Other","packageName":"other.app"}""")
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("即将离开小程序，打开“Other”", shadowOf(dialog).message)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(listOf("""{"errMsg":"launchApp:fail app not installed","errNo":21100}"""), host.idle())

        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("other://open")),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "other.app"; name = "other.app.Main" } })
        assertEquals(listOf("""{"errMsg":"launchApp:ok"}"""),
            host.call("launchApp", """{"scheme":"other://open","packageName":"other.app","showConfirm":false}""") + host.idle())
        val middle = shadowOf(host.activity).nextStartedActivity
        assertEquals(LaunchAppMiddleActivity::class.java.name, middle.component?.className)
        assertEquals("other://open", middle.getStringExtra("bdp_launch_app_scheme"))
    }

    @Test
    fun theLaunchReportsItsStartAndCancelsPreloadsThatComeAfterIt() {
        RuntimeEnvironment.getApplication().getSharedPreferences("miniapp_settings", Context.MODE_PRIVATE).edit()
            .putString("sdk", """{"bdp_preload_config":{"cancel_if_launch":true}}""").commit()
        val seen = mutableListOf<String>()
        BdpManager.getInst().registerService(EventReporter2::class.java, object : EventReporter2 {
            override fun reportEvent(name: String, data: Map<String, String>) { seen += name }
            override fun reportError(throwable: Throwable, name: String, data: Map<String, String>) {}
        })
        host.runtime.getService(BaseHandlerProvider::class.java).apiRuntime.eventListener =
            AbsApiRuntime.EventListener { seen += "${it.apiName} ${it.params.jsonObject.optString("task_name")}" }
        val scheduler = AppHolder.getInstance().getService(LaunchScheduler::class.java)
        scheduler.listener = LaunchScheduler.Listener { seen += "ready" }
        val preloads = PreloadTaskHandler(Looper.getMainLooper())

        preloads.post({ seen += "preload before" }, "before", 1)
        idleUntil(2) { false }
        scheduler.launch(AppHolder.getAppInfo())
        preloads.post({ seen += "preload after" }, "after", 2)
        idleUntil(1) { false }
        assertEquals(listOf("preload before", "mp_launch_start", "ready", "cancel_preload after"), seen)
    }
}
