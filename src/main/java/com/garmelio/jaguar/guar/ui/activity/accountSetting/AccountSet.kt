/*
 * Account settings screen with three click handlers: one opens CancelAccounts, one clears
 * UserConfig and returns to MainActivity, and one finishes this activity. Every view lookup goes
 * through getCachedView, so it must happen after setContentView.
 */
package com.garmelio.jaguar.guar.ui.activity.accountSetting

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.cydato.condition.R
import com.garmelio.jaguar.guar.R.id
import com.garmelio.jaguar.guar.ui.MainActivity

import app.config.UserConfig

class AccountSet : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_setting)

        //注销账号
        getCachedView(id.OOQQooQ0O0)!!.setOnClickListener {
            val intent = Intent(this, CancelAccounts::class.java)
            startActivity(intent)
        }
        //注销登录
        getCachedView(id.OoQQ)!!.setOnClickListener {
            UserConfig.clear()
            val intent = Intent()
            intent.setClass(this, MainActivity::class.java)

            // CLEAR_TOP finishes any activities above an existing MainActivity in the task, so
            // these settings screens are not left behind it once the config is cleared.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP

            startActivity(intent)
            finish()
        }
        //关闭
        getCachedView(id.Oo0O)!!.setOnClickListener {
            finish()
        }
    }

    private val viewCache = mutableMapOf<Int, View?>()
    private fun getCachedView(viewId: Int): View? {
        // Null results are stored too, so a missing id is searched again on every call.
        viewCache[viewId] = viewCache[viewId] ?: findViewById<View>(viewId)
        return viewCache[viewId]
    }
}
