/*
 * Settings screen that shows a fixed version label and opens either the feedback screen or a web
 * screen with the privacy policy or terms of use, depending on which row was tapped.
 */
package com.cydato.condition.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.cydato.condition.R
import com.cydato.condition.activity.FeedBackActivity
import com.cydato.condition.activity.SimpleWebActivity
import com.cydato.condition.mvp.BaseFragment

class SettingFragment : BaseFragment(), View.OnClickListener {

    override fun onBindLayout(): Int = R.layout.fragment_setting

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The version text is a literal and is not read from the package.
        requireView().findViewById<TextView>(R.id.tv_setting_version).text = "V 1.5.0"

        // All three rows share this fragment as their listener; onClick tells them apart by view
        // id.
        requireView().findViewById<View>(R.id.view_setting_feedback).setOnClickListener(this)
        requireView().findViewById<View>(R.id.view_setting_privacy).setOnClickListener(this)
        requireView().findViewById<View>(R.id.view_setting_term).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A null view or any other id matches no branch and does nothing.
        when (v?.id) {
            R.id.view_setting_feedback -> {
                startActivity(Intent(activity, FeedBackActivity::class.java))
            }
            R.id.view_setting_privacy -> {
                startActivity(
                    Intent(
                        activity,
                        SimpleWebActivity::class.java
                    ).apply {
                        // The web screen receives the page address under the key url and its
                        // heading under title.
                        putExtra(
                            "url",
                            "https://policy.example/privacy_policy.html"
                        )
                        putExtra("title", "隐私政策")
                    })
            }
            R.id.view_setting_term -> {
                startActivity(
                    Intent(
                        activity,
                        SimpleWebActivity::class.java
                    ).apply {
                        // Uses the same extras as the privacy row, with the terms page and its own
                        // title.
                        putExtra(
                            "url",
                            "https://policy.example/terms_of_use.html"
                        )
                        putExtra("title", "用户协议")
                    })
            }
        }
    }
}
