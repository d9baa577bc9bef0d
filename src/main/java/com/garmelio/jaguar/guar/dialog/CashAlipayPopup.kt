/*
 * Shows an amount split into its integer part and two decimal digits. The close button reports
 * onCancel and the action button reports onConfirm, each after the popup is dismissed.
 */
package com.garmelio.jaguar.guar.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView

import com.cydato.condition.R
import app.shake.callback.ConfirmCallback

@SuppressLint("ViewConstructor")
class CashAlipayPopup : BaseFullPopup, View.OnClickListener {

    /**
     * There is no getPopupName override, so lastTag reads "base" while this popup is shown.
     */
    constructor(activity: Activity) : super(activity) {
    }
    /**
     * Set this before the popup is created, because onCreate reads it to fill the text views.
     */
    var amount =0.0
    var callback: ConfirmCallback? = null
    override fun onCreate() {
        super.onCreate()
        contentView.findViewById<View>(R.id.btn_close).setOnClickListener(this)
        contentView.findViewById<View>(R.id.btn_action).setOnClickListener(this)

        // For example, 12.5 becomes "12.5", split into "12" and "5", padded to "50", giving digits
        // 5 and 0. 3.14159 gives 3, 1 and 4: extra decimals are cut off, not rounded.
        var amountText = amount.toString()
        var split = amountText.split(".")
        var integerPart = split[0]
        // 小数部分不足两位时补0
        var dec1 = split[1].padEnd(2, '0')[0]
        var dec2 = split[1].padEnd(2, '0')[1]

        contentView.findViewById<TextView>(R.id.tv_amount_1).text = integerPart
        contentView.findViewById<TextView>(R.id.tv_amount_2).text = dec1.toString()
        contentView.findViewById<TextView>(R.id.tv_amount_3).text = dec2.toString()

    }

    override fun onClick(v: View?) {
        // dismiss runs before the callback, so lastTag is already empty when the callback
        // executes.
        when (v?.id) {
            R.id.btn_close -> {
                dismiss()
                callback?.onCancel()

            }
            R.id.btn_action -> {
                dismiss()
                callback?.onConfirm()
            }
        }
    }


    override fun getImplLayoutId(): Int {
        return R.layout.popup_cash_alipay
    }
}
