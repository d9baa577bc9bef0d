/*
 * Shows a full-screen popup after a successful withdrawal. On creation it displays the amount with
 * a smaller currency sign, pulses the action button, plays a sound and logs an analytics event.
 * Both buttons dismiss the popup before notifying the ConfirmCallback: close reports cancel and
 * action reports confirm.
 */
package com.garmelio.jaguar.guar.dialog

import android.app.Activity
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.umeng.event.UmengEventTracker
import app.shake.callback.ConfirmCallback
import app.ad.segment.SoundPlayer
import com.cydato.condition.R
import com.garmelio.jaguar.guar.base.App
import java.text.DecimalFormat

class WithdrawalSucPopup(
    activity: Activity,
    val amount: Double,
    private val isWechat: Boolean,
    val callback: ConfirmCallback
) : BaseFullPopup(activity), View.OnClickListener {
    override fun getImplLayoutId(): Int {
        return R.layout.popup_withdrawal_suc
    }

    override fun getPopupName(): String {
        return "withdrawal-suc"
    }

    override fun onCreate() {
        super.onCreate()
        // The "0.00" pattern always produces two decimals, so 1.5 becomes "1.50".
        val formattedAmount: String = DecimalFormat("0.00").format(amount)
        val span = SpannableString(formattedAmount + "元")
        // The span covers only the trailing 元. For "1.50元", indexOf gives 4, so characters 4 to 5
        // are shrunk to 44% of the amount's size.
        span.setSpan(
            RelativeSizeSpan(0.44F), span.indexOf("元"), span.indexOf("元") + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        contentView.findViewById<TextView>(R.id.tv_amount).text = span
        contentView.findViewById<View>(R.id.btn_close).setOnClickListener(this)
        contentView.findViewById<View>(R.id.btn_action).setOnClickListener(this)
        val extraPopupView: View = contentView.findViewById(R.id.btn_action)
        startPulse(extraPopupView)
        // The layout's default image stays for WeChat, and only the non-WeChat case swaps in the
        // Alipay icon.
        if (!isWechat) {
            contentView.findViewById<ImageView>(R.id.img_type)
                .setImageResource(R.mipmap.icon_with_suc_alipay)
        }
        //play sound
        SoundPlayer.getInstance().play(App.context, R.raw.wechat)

        // The money value uses amount.toString() rather than the formatted text, so 1.5 is sent as
        // "1.5".
        val eventMap = HashMap<String, String>()
        eventMap["lottery_cash_succ"] = "0"
        eventMap["money"] = amount.toString()
        UmengEventTracker.trackEvent("popup", eventMap)
    }

    /**
     * In both branches, dismiss runs before the callback, and clicks from any other id are
     * ignored.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_close -> {
                dismiss()
                callback.onCancel()
            }
            R.id.btn_action -> {
                dismiss()
                callback.onConfirm()
            }
        }
    }
}
