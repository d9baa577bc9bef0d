/*
 * Shows a withdrawal result dialog for a positive amount passed in the intent, fades in two
 * layouts one after the other, and reports the dialog's show, close and end events to
 * RedPacketManager. The companion start() launches it with the amount as an extra, and onCreate
 * reads that extra back. If the amount is missing or not positive, the activity finishes at once
 * and reports an unknown end status. Otherwise it is closed only through the close view's click
 * handler, because outside touches and the back key are both ignored.
 */
package com.bytedance.ug.sdk.luckycat.impl.withdraw.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.ug.luckycat_pangle_sdk.R
import com.bytedance.ug.sdk.luckycat.api.redpacket.DialogType
import com.bytedance.ug.sdk.luckycat.api.redpacket.EndStatus
import com.bytedance.ug.sdk.alvenix.impl.widget.CountDownView
import com.tt.ug.alvenix.game.PrivacyConfig
import com.tt.ug.alvenix.game.formatAmount
import app.task.listener.EventDispatcher
import app.task.listener.EventListenerHost
import app.alvenix.withdraw.result.WithdrawResultRunnable
import redpacket.manager.RedPacketManager.INSTANCE as RedPacketManager

class WithDrawResultDialogActivity : Activity(), EventListenerHost {

    /**
     * Null until setMEventListener is called, so the "show" dispatch in onCreate only reaches a
     * dispatcher that was set before onCreate ran.
     */
    private var mEventListener: EventDispatcher? = null

    override fun finish() {
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ooOO000oQoOQO)
        // Together with the empty onBackPressed, this leaves the close view as the only way to
        // dismiss the dialog.
        setFinishOnTouchOutside(false)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        mEventListener?.dispatch("show", null)

        // A missing extra reads as 0, which takeIf turns into null and sends control to the else
        // branch; an amount of 150 passes and is formatted into the text view.
        val amount = intent?.let {
            it.getIntExtra("amount", 0).takeIf { amount -> amount > 0 }
        }
        if (amount != null) {
            findViewById<TextView>(R.id.OQQoO00OO0o)?.text = amount.formatAmount()

            // The layout is made fully transparent before it becomes visible, so it never shows at
            // full opacity before its fade starts.
            findViewById<LinearLayout>(R.id.Oo0OOQoQO0Q)?.alpha = 0f
            findViewById<LinearLayout>(R.id.Oo0OOQoQO0Q)?.visibility = View.VISIBLE

            findViewById<LinearLayout>(R.id.oQQo0OOOo)?.alpha = 0f
            findViewById<LinearLayout>(R.id.oQQo0OOOo)?.visibility = View.VISIBLE

            // The first layout fades in between 700 and 1000 ms and the second between 1700 and
            // 2000 ms, so both are done before the runnable posted for 3000 ms runs.
            findViewById<LinearLayout>(R.id.Oo0OOQoQO0Q)?.animate()?.alpha(1f)?.setDuration(300)?.setStartDelay(700)?.start()
            findViewById<LinearLayout>(R.id.oQQo0OOOo)?.animate()?.alpha(1f)?.setDuration(300)?.setStartDelay(1700)?.start()

            Handler(Looper.getMainLooper()).postDelayed(WithdrawResultRunnable(this), 3000)

            RedPacketManager.onShow(DialogType.WITHDRAW)
        } else {
            // finish() only schedules the close, so the rest of onCreate, including the click
            // listener and countdown setup, still runs after it.
            finish()
            RedPacketManager.onEnd(EndStatus.STATUS_UNKNOWN)
        }

        //关闭按钮，倒计时是否开启由lucky settings控制
        findViewById<CountDownView>(R.id.OQQQ0oQQoQ00O)?.setOnClickListener {
            // The order of reports is close click, then dismiss, then end with the
            // withdraw-success status, with finish() called between the first two.
            RedPacketManager.onCloseClick(DialogType.WITHDRAW)
            this.finish()
            RedPacketManager.onDismiss(DialogType.WITHDRAW)
            RedPacketManager.onEnd(EndStatus.STATUS_REWARD_SUCCESS_WITHDRAW_SUCCESS)
        }

        // A close type of 0 leaves the countdown off; any other value starts it with the
        // configured duration, and the flag is true only for type 1.
        if (PrivacyConfig.dialogCloseType != 0) {
            findViewById<CountDownView>(R.id.OQQQ0oQQoQ00O)?.startCountdown(
                PrivacyConfig.dialogCloseCountDown,
                PrivacyConfig.dialogCloseType == 1
            )
        }
    }

    override fun onBackPressed() {
        //do nothing
    }

    fun getMEventListener(): EventDispatcher? {
        return mEventListener
    }

    override fun setMEventListener(eventListener: EventDispatcher?) {
        mEventListener = eventListener
    }

    companion object {

        /**
         * FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context. Any Throwable from
         * the launch still ends the flow with an unknown status.
         */
        fun start(context: Context, amount: Int) {
            try {
                val intent = Intent(context, WithDrawResultDialogActivity::class.java)
                intent.putExtra("amount", amount)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } catch (ignore: Throwable) {
                RedPacketManager.onEnd(EndStatus.STATUS_UNKNOWN)
            }
        }

    }

}
