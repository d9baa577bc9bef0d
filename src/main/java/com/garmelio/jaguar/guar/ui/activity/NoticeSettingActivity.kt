/*
 * Screen with two switches for notification-related preferences, each saved to UserConfig on tap.
 * The push switch starts from the system's notification setting rather than from the stored
 * preference, while the barrage switch starts from UserConfig.isOpenPullet.
 */
package com.garmelio.jaguar.guar.ui.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.core.app.NotificationManagerCompat
import app.config.UserConfig
import app.umeng.event.UmengEventTracker
import app.sdk.common.core.segment.CrossProcessDispatcher
import com.cydato.condition.R

class NoticeSettingActivity : AppCompatActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notice_setting)
        UmengEventTracker.trackEventPairs("func_manage", "page_show" to "show")
        findViewById<TextView>(R.id.btn_back).setOnClickListener {
            finish()
        }

        // The sign_in event is sent once while the switch is set up, not on each tap.
        findViewById<SwitchCompat>(R.id.switch_push_noti).also { switchCompat ->
            UmengEventTracker.trackEventPairs("func_manage", "action" to "sign_in")
            switchCompat.isChecked = NotificationManagerCompat.from(this).areNotificationsEnabled()
            // The click listener runs after the switch has toggled, so isChecked is already the
            // new state. Turning the switch on while system notifications are off also calls
            // CrossProcessDispatcher().show.
            switchCompat.setOnClickListener {
                UserConfig.setOpenSignInNotify(switchCompat.isChecked)
                if (switchCompat.isChecked && !NotificationManagerCompat.from(this@NoticeSettingActivity).areNotificationsEnabled()){
                    CrossProcessDispatcher().show(switchCompat.context)
                }
            }
        }

        findViewById<SwitchCompat>(R.id.switch_barrage).also { switchCompat ->
            UmengEventTracker.trackEventPairs("func_manage", "action" to "barrage")
            switchCompat.isChecked = UserConfig.isOpenPullet
            switchCompat.setOnClickListener {
                UserConfig.isOpenPullet = switchCompat.isChecked
            }
        }
    }



}
