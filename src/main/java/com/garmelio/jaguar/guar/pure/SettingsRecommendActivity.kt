/*
 * Shows one on/off setting stored in StepperCache.isSettingsRecommendOpen, with a close button.
 * The stored flag is the single source of truth. onCreate draws the icon from the flag, and each
 * tap on the row flips the flag and redraws the icon in the same step, so the two never disagree.
 */
package com.garmelio.jaguar.guar.pure

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.config.StepperCache
import app.sport.fragment.StatusBarUtils
import app.ui.base.activity.BaseActivity
import com.cydato.condition.R
import com.garmelio.jaguar.guar.R as AppR

class SettingsRecommendActivity : BaseActivity(), View.OnClickListener {


    /**
     * BaseActivity inflates this layout, so onCreate only wires views and does not call
     * setContentView.
     */
    override fun getLayoutId() = R.layout.activity_recommend

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Paints the status bar white to match the page, with the final flag set to true.
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#FFFFFF"), true)
        // This activity is the listener for both views, and onClick routes on the view id.
        findViewById<LinearLayout>(AppR.id.Qo0OQOoQOQ).setOnClickListener(this)
        findViewById<ImageView>(AppR.id.O00ooQ000o0Q0).setOnClickListener(this)
        // The icon is set from the stored flag rather than from a default, so reopening the page
        // shows the last saved choice.
        if (StepperCache.isSettingsRecommendOpen) {
            findViewById<ImageView>(AppR.id.oQQQ).background =
                resources.getDrawable(R.mipmap.setting_sign_open)
        } else {
            findViewById<ImageView>(AppR.id.oQQQ).background =
                resources.getDrawable(R.mipmap.setting_sign_close)
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onClick(v: View?) {
        // A null view gives a null id, which matches neither branch, so the click is ignored.
        val i = v?.id
        if (i == AppR.id.Qo0OQOoQOQ) {
            // Writes the flag first and then swaps the icon. For example, when the flag is open, a
            // tap stores false and shows setting_sign_close.
            if (StepperCache.isSettingsRecommendOpen) {
                StepperCache.isSettingsRecommendOpen = false
                findViewById<ImageView>(AppR.id.oQQQ).background =
                    resources.getDrawable(R.mipmap.setting_sign_close)
            } else {
                StepperCache.isSettingsRecommendOpen = true
                findViewById<ImageView>(AppR.id.oQQQ).background =
                    resources.getDrawable(R.mipmap.setting_sign_open)
            }
        } else if (i == AppR.id.O00ooQ000o0Q0) {
            // The close image only finishes the page. The toggle is already saved, so there is
            // nothing to commit here.
            finish()
        }

    }


}
