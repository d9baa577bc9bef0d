/*
 * Full-screen form that collects a name and an account for withdrawing the shown amount. Confirm
 * validates both trimmed fields and hands them to the nested WithdrawCallback. Back dismisses and
 * calls onBack. The popup is dismissed before either callback runs.
 */
package com.garmelio.jaguar.guar.dialog

import app.toast.ToastHelper
import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.cydato.condition.R

class WithdrawalByAlipayPopup(activity: Activity, amount: Double, callback: WithdrawCallback) : BaseFullPopup(activity), View.OnClickListener {

    var amount: Double = amount
        private set
    var callback: WithdrawCallback = callback
        private set

    override fun onCreate() {
        super.onCreate()

        findViewById<TextView>(R.id.tv_amount).text = amount.toString()
        findViewById<View>(R.id.btn_back).setOnClickListener(this)
        findViewById<View>(R.id.tv_confirm).setOnClickListener(this)
    }

    /**
     * The name is checked first. Text made only of spaces is empty after trim. The first empty
     * field shows a toast and returns without dismissing.
     */
    fun submitWithdraw() {
        val name: String =
            findViewById<EditText>(R.id.edit_name).getText().toString().trim()
        val account: String =
            findViewById<EditText>(R.id.edit_account).getText().toString().trim()
        if (TextUtils.isEmpty(name)) {
            ToastHelper.makeText(activity, "姓名不能为空！").show()
            return
        }
        if (TextUtils.isEmpty(account)) {
            ToastHelper.makeText(activity, "账号不能为空！").show()
            return
        }
        dismiss()
        // Arguments are passed account first, then name, matching the interface order.
        callback.onWithdraw(account, name)
    }

    override fun onClick(v: View?) {
        // A null view or any other id does nothing.
        when (v?.id) {
            R.id.btn_back -> {
                dismiss()
                callback.onBack()
            }

            R.id.tv_confirm -> {
                this.submitWithdraw()
            }

        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.activity_alipay_account
    }

    interface WithdrawCallback {
        fun onWithdraw(account: String, name: String)
        fun onBack()
    }
}
