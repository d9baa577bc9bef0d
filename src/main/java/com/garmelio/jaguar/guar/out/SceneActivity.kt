/*
 * Shows an out-of-app window about cash withdrawal and logs its display under the outapp_window
 * event category. Ooo0OoO only closes the window. Tapping ooQQ00 logs a click event, opens
 * WelcomeActivity with the source outapp_window_withdraw, and then finishes.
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
import kotlinx.android.synthetic.main.activity_scene.*

open class SceneActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scene)

        VersionListener.onNewUser()
        VersionListener.onNewUser()

        UmengEventTracker.trackKeyEvent("outapp_window", "have_cash_withdraw_show")

        Ooo0OoO.setOnClickListener { finish() }
        ooQQ00.setOnClickListener {
            UmengEventTracker.trackKeyEvent("outapp_window", "have_cash_withdraw_click")
            // The withdraw source value lets WelcomeActivity tell this entry apart from the reward
            // window, which sends outapp_window_reward.
            val i = Intent(App.context, WelcomeActivity::class.java)
            i.putExtra("source", "outapp_window_withdraw")
            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(i)
            // Finishing after the launch keeps this window off the back stack.
            finish()
        }
    }
}
