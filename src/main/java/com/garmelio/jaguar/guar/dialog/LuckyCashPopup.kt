/*
 * Shows a red-packet popup with the amount, formatted to two decimals, in a headline and again in
 * a centre label where the trailing 元 is drawn smaller. It then starts a pulse on the action
 * button and plays a sound. Both buttons dismiss first and then report to the ConfirmCallback: the
 * action button as onConfirm, the close button as onCancel.
 */
package com.garmelio.jaguar.guar.dialog

import android.app.Activity
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.TextView
import com.cydato.condition.R
import com.garmelio.jaguar.guar.base.App
import java.text.DecimalFormat
import app.ad.segment.SoundPlayer
import app.shake.callback.ConfirmCallback

/**
 * 红包弹窗
 */
class LuckyCashPopup(
    activity: Activity,
    val amount: Double,
    val callback: ConfirmCallback,
) : BaseFullPopup(activity), View.OnClickListener {
    override fun getPopupName(): String {
        return "lucky"
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_lucky_cash
    }

    override fun onShow() {
        super.onShow()

        // The "0.00" pattern always keeps two fraction digits, so 1.5 becomes "1.50". It uses the
        // default locale's symbols for the separator.
        val amountText = DecimalFormat("0.00").format(amount)
        // 大字：恭喜获得0.01元
        val topCashTextView = contentView.findViewById<TextView>(R.id.tv_top_cash)
        val newTopCashText = " 恭喜获得" + amountText + "元 "
        topCashTextView.text = newTopCashText

        // 中间金额：0.01元，小字“元”
        val centerCashTextView = contentView.findViewById<TextView>(R.id.tv_center_cash)
        val centerTextString = "$amountText" + "元"
        val centerSpannable = SpannableString(centerTextString).apply {
            // The formatted amount holds only digits and a separator, so the first 元 is the
            // appended unit. For "1.50元" the span covers index 4 at 62.5% size.
            val yuanStart = centerTextString.indexOf("元")
            setSpan(RelativeSizeSpan(0.625f), yuanStart, yuanStart + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        centerCashTextView.text = centerSpannable

        contentView.findViewById<View>(R.id.tv_action).setOnClickListener(this)
        contentView.findViewById<View>(R.id.btn_close).setOnClickListener(this)

        // 启动呼吸动画
        val actionView = contentView.findViewById<View>(R.id.tv_action)
        startPulse(actionView)
        SoundPlayer.getInstance().play(App.context, R.raw.login)
    }

    /**
     * Dismissal comes before the callback in both branches, and clicks on any other view id are
     * ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_action -> {
                dismiss()
                callback.onConfirm()
            }

            R.id.btn_close -> {
                dismiss()
                callback.onCancel()
            }
        }
    }
}
