/*
 * Shows an out-of-app window that reports a collected reward and logs its display under the
 * outapp_window event category. Tapping Ooo0OoO just closes the window. Tapping O00QQ0QOo logs a
 * click event, opens WelcomeActivity tagged with the source outapp_window_reward, and then closes
 * this window.
 */
package com.garmelio.jaguar.guar.out

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.umeng.event.UmengEventTracker
import app.config.VersionListener
import com.cydato.condition.R
import com.garmelio.jaguar.guar.base.App
import com.garmelio.jaguar.guar.ui.activity.WelcomeActivity
import kotlinx.android.synthetic.main.activity_guide.*

open class GuideActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guide)

        VersionListener.onNewUser()
        VersionListener.onNewUser()

        UmengEventTracker.trackKeyEvent("outapp_window", "have_reward_collected_show")

        Ooo0OoO.setOnClickListener { finish() }
        O00QQ0QOo.setOnClickListener {
            UmengEventTracker.trackKeyEvent("outapp_window", "have_reward_collected_click")
            // The source extra tells WelcomeActivity that this window's button opened it, and
            // FLAG_ACTIVITY_NEW_TASK accompanies the App.context-built intent.
            val i = Intent(App.context, WelcomeActivity::class.java)
            i.putExtra("source", "outapp_window_reward")
            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(i)
            // Finishing after the launch removes this window, so Back does not return to it.
            finish()
        }
    }
}
