/*
 * Shows the sign-in reward result: today's amount, a read-only sign-in progress bar at the current
 * day count, and reward markers for days 3 and 7 with their amounts taken from data. Three seconds
 * after creation the "received" hint is swapped for the progress section and an ad is loaded into
 * the ad container. Both buttons dismiss the popup first and then report to callback, confirm for
 * the action button and cancel for close.
 */
package com.garmelio.jaguar.guar.dialog

import android.app.Activity
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import app.shake.callback.ConfirmCallback
import com.cydato.condition.R
import com.garmelio.jaguar.guar.bean.SignInBean
import java.text.DecimalFormat

class SignInSucPopup(
    activity: Activity,
    val today: Int,
    val todayAmount: Double,
    val data: List<SignInBean>,
    val callback: ConfirmCallback
) : BaseFullPopup(activity), View.OnClickListener {

    override fun onCreate() {
        super.onCreate()
        // One decimal place is always shown, so an amount of 5 renders as "5.0元".
        val cash = DecimalFormat("0.0").format(todayAmount) + "元"
        val centerString = SpannableString(cash).apply {
            val int = indexOf("元")
            // Only the 元 character is shrunk to 62.5% of the surrounding size; the formatted
            // digits never contain it, so indexOf finds the last character.
            setSpan(RelativeSizeSpan(0.625f), int, int + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        contentView.findViewById<TextView>(R.id.tv_center_cash).text = centerString

        val seekSignIn = contentView.findViewById<SeekBar>(R.id.seek_sign_in)
        // The day count is used directly as the progress value, so the layout's max decides how
        // full day 7 looks.
        seekSignIn.progress = today
        // Consume all touches so the progress cannot be dragged
        seekSignIn.setOnTouchListener { v, event -> true }
        // Markers are cumulative: on day 7 both the day 3 and day 7 points are highlighted.
        if (today >= 3) {
            contentView.findViewById<View>(R.id.view_point_3).setBackgroundResource(R.drawable.bg_ffda5a_r20)
        }

        if (today >= 7) {
            contentView.findViewById<View>(R.id.view_point_7).setBackgroundResource(R.drawable.bg_ffda5a_r20)
        }

        contentView.findViewById<View>(R.id.btn_action).setOnClickListener(this)
        contentView.findViewById<View>(R.id.btn_close).setOnClickListener(this)

        // Only entries dated 3 or 7 fill a label; other dates are ignored, and if a date repeats,
        // the last entry wins.
        data.forEach {
            when (it.date) {
                3 -> {
                    val cash7 = DecimalFormat("0.0").format(it.amount) + "元"
                    val centerString7 = SpannableString(cash7).apply {
                        val index7 = indexOf("元")
                        setSpan(RelativeSizeSpan(0.625f), index7, index7 + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    contentView.findViewById<TextView>(R.id.tv_amount_3).text = centerString7
                }

                7 -> {
                    val cash7 = DecimalFormat("0.0").format(it.amount) + "元"
                    val centerString7 = SpannableString(cash7).apply {
                        val index7 = indexOf("元")
                        setSpan(RelativeSizeSpan(0.625f), index7, index7 + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    contentView.findViewById<TextView>(R.id.tv_amount_7).text = centerString7
                }

                else -> {}
            }
        }

        // The swap runs on the handler after 3000 ms, so the amount view stays visible on its own
        // for three seconds before the progress and ad appear.
        handler.postDelayed({
            contentView.findViewById<View>(R.id.cls_received_hint_content).visibility = View.GONE
            contentView.findViewById<View>(R.id.cls_sign_progress).visibility = View.VISIBLE
            loadAd(contentView.findViewById(R.id.ad_container))
        }, 3000)

    }

    /**
     * The popup is dismissed before the callback runs, so the callback sees it already closing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_action -> {
                dismiss()
                callback.onConfirm()
            }

            R.id.btn_close -> {
                dismiss()
                callback.onCancel()
            }
        }
    }

    override fun getPopupName(): String = "sign-suc"

    override fun getImplLayoutId(): Int {
        return R.layout.popup_sign_in_suc
    }
}
