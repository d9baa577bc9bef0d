/*
 * Shows a looping progress bar while a withdrawal completes, and lets the caller fill in the
 * amount and payment icon afterwards. onCreate starts the animator and onDismiss cancels it.
 * update looks up its views in contentView just as onCreate does, so it relies on the same layout
 * already being in place.
 */
package com.garmelio.jaguar.guar.dialog

import android.animation.ValueAnimator
import android.app.Activity
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.cydato.condition.R
import java.text.DecimalFormat

class WithdrawalSucLoadingPopup(activity: Activity) : BaseFullPopup(activity) {
    private var animator: ValueAnimator? = null
    override fun getPopupName() = "withdrawal-suc-loading"

    override fun getImplLayoutId() = R.layout.popup_withdrawal_loading

    override fun onCreate() {
        super.onCreate()
        val pbLoad = contentView.findViewById<ProgressBar>(R.id.pb_loading)
        // Counts 0 to 1000 linearly every 5 seconds, repeating until onDismiss cancels it.
        animator = ValueAnimator.ofInt(0, 1000).apply {
            duration = 5000
            //动画插值器
            interpolator = LinearInterpolator()
            //监听数值的变化并操作
            addUpdateListener {
                pbLoad.progress = it.animatedValue as Int
            }
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }

    /**
     * Cancelling is the only thing that stops the infinitely repeating animator, which would
     * otherwise keep writing to the bar.
     */
    override fun onDismiss() {
        super.onDismiss()
        animator?.cancel()
    }

    /**
     * The amount uses the same two-decimal format as the load popup, so 1.5 becomes "1.50元", with
     * the 元 at 44% size. The image is only changed for the non-WeChat case, where it switches to
     * icon_with_suc_alipay. The WeChat case keeps the image set by the layout.
     */
    fun update(amount: Double, isWechat: Boolean) {
        val fmt = DecimalFormat("0.00").format(amount)
        val spannable = SpannableString("${fmt}元")
        spannable.setSpan(
            RelativeSizeSpan(0.44f),
            spannable.indexOf("元"),
            spannable.indexOf("元") + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        contentView.findViewById<TextView>(R.id.tv_amount).text = spannable
        if(!isWechat) {
            contentView.findViewById<ImageView>(R.id.img_type).setImageResource(R.mipmap.icon_with_suc_alipay)
        }
    }
}
