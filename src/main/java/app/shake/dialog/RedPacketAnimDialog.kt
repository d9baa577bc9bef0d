/*
 * Non-cancelable dialog that plays the Lottie animation from its layout. When the animation ends,
 * it notifies the listener, vibrates the device and dismisses itself. setListener must be called
 * before the animation ends, or onConfirm is skipped.
 */
package app.shake.dialog

import android.animation.Animator
import android.content.Context
import android.os.Bundle
import android.os.Vibrator
import android.view.View
import app.sport.fragment.BaseDialogFragment
import com.airbnb.lottie.LottieAnimationView
import com.cydato.condition.R
import com.garmelio.jaguar.guar.R as GuarR

class RedPacketAnimDialog : BaseDialogFragment() {

    override fun getLayoutResId(): Int {
        return R.layout.dialog_shake_red_anim
    }

    companion object {
        fun newInstance(): RedPacketAnimDialog {
            val args = Bundle()
            val fragment = RedPacketAnimDialog()
            fragment.arguments = args
            fragment.setStyle(STYLE_NORMAL, R.style.theme_transparent)
            fragment.isCancelable = false
            return fragment
        }
    }

    private lateinit var vibrator: Vibrator
    /**
     * Optional; when null, the animation end still vibrates and dismisses but reports nothing.
     */
    private var listener: RewardActionListener? = null
    fun setListener(listener: RewardActionListener) {
        this.listener = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fetched here so that the animation-end handler can use it; it is only read after this
        // assignment.
        vibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

        requireView().findViewById<LottieAnimationView>(GuarR.id.lottie_red_anim).addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
                // The listener runs first, so its work starts before the 500 ms vibration and the
                // dismissal.
                listener?.onConfirm()
                vibrator.vibrate(500L)
                // State-loss-tolerant dismiss, because the end callback can arrive after the
                // fragment's state has been saved.
                dismissAllowingStateLoss()
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationRepeat(animation: Animator?) {
            }

        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
