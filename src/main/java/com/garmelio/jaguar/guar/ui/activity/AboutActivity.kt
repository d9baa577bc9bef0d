/*
 * Shows a static about screen. onCreate inflates the layout, then initViews makes this activity
 * the single click listener for three views and fills in the version label. onClick dispatches on
 * the view id. It either goes back or opens SimpleWebActivity with a URL and a title taken from
 * string resources.
 */
package com.garmelio.jaguar.guar.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.cydato.condition.R
import com.cydato.condition.activity.SimpleWebActivity
import com.garmelio.jaguar.guar.base.App

class AboutActivity : AppCompatActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        initViews()
    }

    @SuppressLint("SetTextI18n")
    private fun initViews() {
        findViewById<View>(R.id.btn_back).setOnClickListener(this)
        findViewById<View>(R.id.tv_privacy).setOnClickListener(this)
        findViewById<View>(R.id.tv_user_term).setOnClickListener(this)
        // The label is the version name from App.app with a "v" added in front.
        findViewById<TextView>(R.id.tv_version_name).text = "v" + App.app.getVersionName()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_back -> {
                onBackPressed()
            }
            R.id.tv_privacy -> {
                // Both link rows build the same kind of intent and pass their values under the
                // keys url and title. Only the two string resources differ.
                val intent = Intent(this, SimpleWebActivity::class.java)
                intent.putExtra("url", getString(R.string.url_privacy))
                intent.putExtra("title", getString(R.string.privacy_policy))
                startActivity(intent)
            }
            R.id.tv_user_term -> {
                val intent = Intent(this, SimpleWebActivity::class.java)
                intent.putExtra("url", getString(R.string.url_term))
                intent.putExtra("title", getString(R.string.user_term))
                startActivity(intent)
            }
        }
    }
}
