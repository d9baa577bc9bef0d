/*
 * Asks the user to confirm exiting. The sure image reports onConfirm and the cancel text reports
 * onCancel, each followed by dismiss.
 */
package com.garmelio.jaguar.guar.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.cydato.condition.R
import app.shake.callback.ConfirmCallback

@SuppressLint("ViewConstructor")
class ExitPopup(activity: Activity, val callback: ConfirmCallback) : BaseFullPopup(activity) ,View.OnClickListener{

    override fun onCreate() {
        super.onCreate()
        contentView.findViewById<ImageView>(R.id.iv_sure).setOnClickListener(this)
        contentView.findViewById<TextView>(R.id.tv_cancel).setOnClickListener(this)
    }
    override fun getPopupName(): String = "exit"
    override fun getImplLayoutId(): Int {
        return R.layout.popup_exit
    }

    override fun onClick(v: View?) {
        // The callback runs before dismiss, so lastTag still reads "exit" while it executes.
        // CashAlipayPopup uses the reverse order.
        when (v?.id) {
            R.id.iv_sure -> {
                callback.onConfirm()
                dismiss()
            }
            R.id.tv_cancel -> {
                callback.onCancel()
                dismiss()
            }
        }
    }
}
