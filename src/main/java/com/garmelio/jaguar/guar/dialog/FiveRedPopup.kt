/*
 * Offers close and action buttons and plays a sound on creation. The action button pulses through
 * startPulse. Close reports onCancel and action reports onConfirm, each before dismiss.
 */
package com.garmelio.jaguar.guar.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View

import com.cydato.condition.R
import com.garmelio.jaguar.guar.base.App
import app.ad.segment.SoundPlayer
import app.shake.callback.ConfirmCallback

@SuppressLint("ViewConstructor")
class FiveRedPopup(activity: Activity,val callback : ConfirmCallback) : BaseFullPopup(activity),View.OnClickListener {
    override fun getPopupName(): String = "five_red"
    override fun onCreate() {
        super.onCreate()
        contentView.findViewById<View>(R.id.btn_close).setOnClickListener(this)
        // apply returns the button for startPulse; this@FiveRedPopup is needed because a plain
        // this inside apply would be the button itself.
        val btnAction = contentView.findViewById<View>(R.id.btn_action).apply {
            setOnClickListener(this@FiveRedPopup)
        }

        // The pulse loops until BaseFullPopup.onDestroy cancels it.
        startPulse(btnAction)

        SoundPlayer.getInstance().play(App.context, R.raw.fived)
    }
    override fun getImplLayoutId(): Int {
        return R.layout.popup_five_red
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_close -> {
                callback.onCancel()
                dismiss()
            }
            R.id.btn_action -> {
                callback.onConfirm()
                dismiss()
            }
        }
    }
}
