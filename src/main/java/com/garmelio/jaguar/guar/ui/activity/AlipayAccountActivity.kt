/*
 * Collects a name and an account next to an amount passed in by the caller. initViews reads the
 * amount and displays it, then wires the back and confirm views. Tapping confirm runs submit,
 * which checks the two text fields and reports the result in a toast.
 */
package com.garmelio.jaguar.guar.ui.activity

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.cydato.condition.R
import app.toast.ToastHelper

class AlipayAccountActivity : AppCompatActivity(), View.OnClickListener {

    companion object {
    }

    /**
     * Holds the "amount" double extra. It stays 0.0 when the starting intent has no such extra.
     */
    private var amount = 0.0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_alipay_account)
        initViews()
    }

    private fun initViews() {
        // The amount is read once at setup and shown with Double.toString, so 12.5 displays as
        // "12.5" and a missing extra as "0.0".
        amount = intent.getDoubleExtra("amount", 0.0)
        findViewById<TextView>(R.id.tv_amount).text = amount.toString()
        findViewById<View>(R.id.btn_back).setOnClickListener(this)
        findViewById<View>(R.id.tv_confirm).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_back -> {
                finish()
            }
            R.id.tv_confirm -> {
                submit()
            }
        }
    }

    private fun submit() {
        // The keyboard is hidden before any check, whichever branch follows. If nothing has focus,
        // a null token is passed.
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(currentFocus?.windowToken, 0)

        val name = findViewById<EditText>(R.id.edit_name).text
        val account = findViewById<EditText>(R.id.edit_account).text
        // The checks run in order, name first and then account. The first empty field shows its
        // own toast and returns, so each tap shows only one message. The success toast appears
        // only when both fields are non-empty.
        if (TextUtils.isEmpty(name)) {
            ToastHelper.makeText(this, "姓名不能为空！").show()
            return
        }

        if (TextUtils.isEmpty(account)) {
            ToastHelper.makeText(this, "账号不能为空！").show()
            return
        }

        ToastHelper.makeText(this, "提交成功！").show()
    }

}
