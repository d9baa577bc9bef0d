/*
 * Shows an error message and an action label, both supplied by the caller. Tapping the action
 * reports onCancel and then dismisses.
 */
package com.garmelio.jaguar.guar.dialog

import android.app.Activity
import android.view.View
import android.widget.TextView

import com.cydato.condition.R
import app.shake.callback.ConfirmCallback

class ErrorPopup(activity: Activity,val errorText:String, val callback: ConfirmCallback,
                 private val tvAction:String) : BaseFullPopup(activity) {
    override fun getPopupName(): String = "error"

    override fun onCreate() {
        super.onCreate()
        contentView.findViewById<TextView>(R.id.tv_error_desc).text = errorText
        contentView.findViewById<TextView>(R.id.tv_action).text = tvAction
        // The action reports only onCancel, never onConfirm, whatever its label says.
        contentView.findViewById<View>(R.id.tv_action).setOnClickListener {
            callback.onCancel()
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_error
    }
}
