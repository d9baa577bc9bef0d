/*
 * Non-cancelable red-packet dialog that counts down four seconds and reports the result through
 * RedPacketCallback. Tapping the open animation calls onOpen, and tapping the close icon calls
 * onClose. If the timer runs out, onOpen is also called. Every path stops the timer and dismisses
 * the dialog.
 */
package app.shake.dialog

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.sport.fragment.BaseDialogFragment
import com.airbnb.lottie.LottieAnimationView
import com.cydato.condition.R
import com.garmelio.jaguar.guar.R as GuarR

class ShakeRedDialog : BaseDialogFragment(), View.OnClickListener {

    /**
     * Assigned in startCountdown, which onViewCreated calls; onClick cancels it, so it exists
     * before any tap can arrive.
     */
    lateinit var countDownTimer: CountDownTimer
    override fun getLayoutResId(): Int {
        return R.layout.dialog_shake_red
    }

    companion object {
        fun newInstance(): ShakeRedDialog {

            val args = Bundle()

            val fragment = ShakeRedDialog()
            fragment.arguments = args
            fragment.setStyle(STYLE_NORMAL, R.style.theme_transparent)
            fragment.isCancelable = false
            return fragment
        }
    }

    override fun onClick(v: View?) {
        if (v?.id == GuarR.id.red_open_anim) {
            // Cancelled first so that onFinish cannot also fire onOpen after this tap.
            countDownTimer.cancel()
            callback?.onOpen()
            dismissAllowingStateLoss()
        } else if (v?.id == GuarR.id.iv_red_close) {
            countDownTimer.cancel()
            callback?.onClose()
            dismissAllowingStateLoss()
        }
    }

    private var callback: RedPacketCallback? = null
    fun setCallback(callback: RedPacketCallback) {
        this.callback = callback
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<LottieAnimationView>(GuarR.id.red_open_anim).setOnClickListener(this)
        view.findViewById<ImageView>(GuarR.id.iv_red_close).setOnClickListener(this)
        startCountdown()
    }

    fun startCountdown() {
        // 4000 ms in total, ticking every 1000 ms, so roughly four ticks run before onFinish.
        countDownTimer = object : CountDownTimer(4000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division floors the remainder: 3999 ms gives 3 and 1500 ms gives 1, and
                // the same value is shown on tv_countdown.
                val second = millisUntilFinished / 1000
                requireView().findViewById<TextView>(GuarR.id.tv_countdown).text = millisUntilFinished.toInt()
                    .div(1000)
                    .toString()
                // The close button only appears during the last second
                if (second == 1L) {
                    requireView().findViewById<ImageView>(GuarR.id.iv_red_close).visibility = View.VISIBLE
                }
            }

            // Expiry is treated like tapping open, so onOpen fires without any user input.
            override fun onFinish() {
                callback?.onOpen()
                dismissAllowingStateLoss()
            }
        }.start()
    }

    override fun onDestroyView() {
        // Stops pending ticks that would call requireView on a destroyed view. The check skips
        // cancel if startCountdown never ran.
        if (::countDownTimer.isInitialized) {
            countDownTimer.cancel()
        }
        super.onDestroyView()
    }

}
