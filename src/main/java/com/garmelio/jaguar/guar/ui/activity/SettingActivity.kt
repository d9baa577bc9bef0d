/*
 * Settings menu that routes each row tap through one onClick to another screen, a web page or the
 * personal-push toggle. The push icon reflects UserConfig.isPushPersonal: onResume redraws it from
 * the flag, and the toggle writes the flag and the icon together. A change made on another screen
 * therefore shows when the user returns here.
 */
package com.garmelio.jaguar.guar.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import app.config.UserConfig
import com.cydato.condition.R
import com.cydato.condition.activity.SimpleWebActivity
import com.garmelio.jaguar.guar.base.App
import com.garmelio.jaguar.guar.ui.activity.accountSetting.AccountSet

class SettingActivity : AppCompatActivity(), View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        findViewById<LinearLayout>(R.id.item_suggestion_set).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.item_privacy_set).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.item_user_terms_set).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.item_about_set).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.item_account_setting_set).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.item_is_push_set).setOnClickListener(this)

        findViewById<ImageView>(R.id.btn_push_set).setOnClickListener(this)
        findViewById<View>(R.id.btn_back).setOnClickListener(this)

    }

    /**
     * Refreshing here rather than in onCreate also picks up a flag that changed while this screen
     * was in the background.
     */
    override fun onResume() {
        super.onResume()
        updatePushIcon()
    }

    //更新Push图标
    fun updatePushIcon() {
        // isPushPersonal must be non-null, because the !! throws a NullPointerException otherwise,
        // here and in the toggle below.
        if (UserConfig.isPushPersonal!!) {
            findViewById<ImageView>(R.id.btn_push_set).background =
                resources.getDrawable(R.mipmap.icon_push_open)
        } else {
            findViewById<ImageView>(R.id.btn_push_set).background =
                resources.getDrawable(R.mipmap.icon_push_close)
        }
    }

    /**
     * Ids with no matching branch are ignored, and a null view falls through the same way.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.item_about_set -> {
                startActivity(Intent(App.context, AboutActivity::class.java))
            }

            R.id.item_account_setting_set -> {
                startActivity(Intent(App.context, AccountSet::class.java))
            }

            R.id.item_suggestion_set -> {
                startActivity(Intent(App.context, FeedBackActivity::class.java))
            }

            R.id.btn_back -> {
                finish()
            }
            // The privacy and terms items both open SimpleWebActivity. Each passes the page
            // address and heading as the "url" and "title" extras, read from string resources.
            R.id.item_privacy_set -> {
                val intent = Intent(App.context, SimpleWebActivity::class.java)
                intent.putExtra("url", getString(R.string.url_privacy))
                intent.putExtra("title", getString(R.string.privacy_policy))
                startActivity(intent)
            }
            R.id.item_user_terms_set -> {
                val intent = Intent(App.context, SimpleWebActivity::class.java)
                intent.putExtra("url", getString(R.string.url_term))
                intent.putExtra("title", getString(R.string.user_term))
                startActivity(intent)
            }

            // The row and the icon share one toggle. For example, with the flag true, a tap shows
            // icon_push_close and stores false, and the next tap reverses both.
            R.id.item_is_push_set, R.id.btn_push_set -> {
                if (UserConfig.isPushPersonal!!) {
                    findViewById<ImageView>(R.id.btn_push_set).background =
                        resources.getDrawable(R.mipmap.icon_push_close)
                    UserConfig.isPushPersonal = false
                } else {
                    findViewById<ImageView>(R.id.btn_push_set).background =
                        resources.getDrawable(R.mipmap.icon_push_open)
                    UserConfig.isPushPersonal = true
                }
            }
        }

    }


}
