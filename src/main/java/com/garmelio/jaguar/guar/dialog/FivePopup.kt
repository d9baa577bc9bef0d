/*
 * Plays a sound when created and offers a single action text. Tapping it reports onConfirm and
 * then dismisses.
 */
package com.garmelio.jaguar.guar.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.TextView

import com.cydato.condition.R
import com.garmelio.jaguar.guar.base.App
import app.ad.segment.SoundPlayer
import app.shake.callback.ConfirmCallback

@SuppressLint("ViewConstructor")
class FivePopup(activity: Activity, val callback: ConfirmCallback) : BaseFullPopup(activity) {

    override fun getPopupName(): String = "five"
    override fun onCreate() {
        super.onCreate()
        // The sound is played with the application context rather than the popup's activity.
        SoundPlayer.getInstance().play(App.context, R.raw.five)
        contentView.findViewById<TextView>(R.id.tv_action).setOnClickListener {
            callback.onConfirm()
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_five
    }
}
