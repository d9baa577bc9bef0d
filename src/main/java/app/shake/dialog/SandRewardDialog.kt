/*
 * Shows a coin-reward dialog with the formatted amount, a per-second countdown label, the user's
 * nickname and avatar, and two selectable options. The dialog is built through newInstance, which
 * stores the amount and countdown seconds in the arguments that onViewCreated reads back.
 * setCallback should be called before the user taps a grant button, because those taps notify the
 * listener and then dismiss. A coroutine on the main dispatcher decrements the countdown field and
 * redraws its label. That job is cancelled on grant, on close, and when the view is destroyed.
 */
package app.shake.dialog

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cydato.condition.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.garmelio.jaguar.guar.R as GuarR
import com.garmelio.jaguar.guar.base.App
import com.garmelio.jaguar.guar.ui.activity.RulesActivity
import app.sport.fragment.BaseDialogFragment
import app.config.UserConfig
import app.ad.segment.CoinFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SandRewardDialog : BaseDialogFragment(), View.OnClickListener {
    /**
     * Stays null unless setCallback is called; in that case the grant buttons only dismiss.
     */
    private var callback: CoinGrantListener? = null
    private var amount = 0f
    /**
     * Holds seconds; it is multiplied by 1000 for formatCountdown, and only the countdown
     * coroutine decrements it.
     */
    private var expireTime = 0
    /**
     * Kept so that the grant, close and onDestroyView paths can stop the countdown before the view
     * goes away.
     */
    private var countdownJob: Job? = null

    fun setCallback(callback: CoinGrantListener) {
        this.callback = callback
    }

    override fun getLayoutResId(): Int {
        return R.layout.sand_reward_layout_4
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onClick(v: View?) {
        val id = v?.id
        when (id) {
            // Both ids act as grant buttons: the countdown is stopped first, then the listener is
            // told, then the dialog closes.
            GuarR.id.OOQo00oQQQ0O, GuarR.id.O0QOoQOOOQoO0 -> {
                countdownJob?.cancel()
                callback?.onGrant()
                dismiss()
            }

            // Closes the dialog without notifying the callback.
            GuarR.id.oooO00Q -> {
                countdownJob?.cancel()
                dismiss()
            }

            GuarR.id.ooQo -> {
                // Opens the rules screen without dismissing, so the countdown keeps running
                // underneath.
                startActivity(Intent(context, RulesActivity::class.java))
            }

            // Highlight the selected option and dim the other one
            GuarR.id.o00o -> {
                requireView().findViewById<View>(GuarR.id.o00o).background =
                    resources.getDrawable(R.drawable.sand_toke_4)
                requireView().findViewById<View>(GuarR.id.oQOOOOQ).background =
                    resources.getDrawable(
                        R.drawable.sand_toke_3
                    )
                requireView().findViewById<TextView>(GuarR.id.OQQ0O)
                    .setTextColor(resources.getColor(R.color.color_8F1E10))
                requireView().findViewById<TextView>(GuarR.id.OoQQO0o)
                    .setTextColor(resources.getColor(R.color.color_8F1E10))
                requireView().findViewById<TextView>(GuarR.id.QO0QQ0oOO)
                    .setTextColor(resources.getColor(R.color.color_FC4201))
                requireView().findViewById<TextView>(GuarR.id.Q0o0QQ0Q0Q)
                    .setTextColor(resources.getColor(R.color.color_FC4201))
                requireView().findViewById<ImageView>(GuarR.id.o000OoOO).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(GuarR.id.oo000oo0).visibility = View.INVISIBLE
            }

            // Mirrors the previous branch with the roles swapped; no field records the chosen
            // option, so the selection exists only in the view state.
            GuarR.id.oQOOOOQ -> {
                requireView().findViewById<View>(GuarR.id.oQOOOOQ).background =
                    resources.getDrawable(R.drawable.sand_toke_4)
                requireView().findViewById<View>(GuarR.id.o00o).background =
                    resources.getDrawable(
                        R.drawable.sand_toke_3
                    )
                requireView().findViewById<TextView>(GuarR.id.QO0QQ0oOO)
                    .setTextColor(resources.getColor(R.color.color_8F1E10))
                requireView().findViewById<TextView>(GuarR.id.Q0o0QQ0Q0Q)
                    .setTextColor(resources.getColor(R.color.color_8F1E10))
                requireView().findViewById<TextView>(GuarR.id.OQQ0O)
                    .setTextColor(resources.getColor(R.color.color_FC4201))
                requireView().findViewById<TextView>(GuarR.id.OoQQO0o)
                    .setTextColor(resources.getColor(R.color.color_FC4201))
                requireView().findViewById<ImageView>(GuarR.id.oo000oo0).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(GuarR.id.o000OoOO).visibility = View.INVISIBLE
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to 0f when arguments are missing; getFloat also yields 0 for an absent key.
        amount = arguments?.getFloat("amount") ?: 0f
        requireView().findViewById<TextView>(GuarR.id.OO0oO0)
            .setText(CoinFormatter.format(amount, 1f))

        // For example, 90 becomes 90000 ms before formatting, so the first label shows the full
        // remaining time.
        expireTime = arguments?.getInt("expireTime") ?: 0
        requireView().findViewById<TextView>(GuarR.id.O0ooQ).text =
            "${CoinFormatter.formatCountdown((expireTime * 1000).toLong())}后清零"
        // Count down once per second and refresh the label until it reaches zero
        countdownJob = GlobalScope.launch(Dispatchers.Main) {
            // With no time left at start, the job ends at once and the initial label stays;
            // otherwise it waits one second so the full time shows first.
            if (expireTime > 0) {
                delay(1000L)
            } else {
                return@launch
            }
            do {
                // Starting from 3, the label shows 2, 1 and 0 at one-second steps; after drawing 0
                // the loop breaks and nothing else happens.
                expireTime -= 1
                // Skipped when the fragment is detached from its activity; otherwise the label
                // update is posted to the UI thread.
                activity?.runOnUiThread {
                    requireView().findViewById<TextView>(GuarR.id.O0ooQ).text =
                        "${CoinFormatter.formatCountdown((expireTime * 1000).toLong())}后清零"
                }
                if (expireTime > 0) {
                    delay(1000L)
                } else {
                    break
                }
            } while (true)
        }

        // Nickname and avatar are applied only when non-empty, otherwise the layout's defaults
        // stay.
        if (UserConfig.userNick != "") {
            requireView().findViewById<TextView>(GuarR.id.Oo00o0Oo0QQ00).text = UserConfig.userNick
        }
        if (UserConfig.headImgUrl != "") {
            // Loads through the application context and crops the image to a circle.
            Glide.with(App.context).load(UserConfig.headImgUrl)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(requireView().findViewById<ImageView>(GuarR.id.O00QQ))
        }

        // All six clickable views route to onClick, which dispatches on the view id.
        requireView().findViewById<View>(GuarR.id.OOQo00oQQQ0O).setOnClickListener(this)
        requireView().findViewById<TextView>(GuarR.id.ooQo).setOnClickListener(this)
        requireView().findViewById<ImageView>(GuarR.id.oooO00Q).setOnClickListener(this)

        requireView().findViewById<View>(GuarR.id.O0QOoQOOOQoO0).setOnClickListener(this)
        requireView().findViewById<View>(GuarR.id.oQOOOOQ).setOnClickListener(this)
        requireView().findViewById<View>(GuarR.id.o00o).setOnClickListener(this)
    }

    override fun onDestroyView() {
        // Cancelled before super, so the coroutine cannot call requireView after the view is gone,
        // where it would throw.
        countdownJob?.cancel()
        super.onDestroyView()
    }

    companion object {
        /**
         * Bundle keys must match those read in onViewCreated; because the dialog is not
         * cancelable, back and outside taps do nothing, so only the buttons close it.
         */
        fun newInstance(amount: Float, expireTime: Int): SandRewardDialog {
            val bundle = Bundle().apply {
                putFloat("amount", amount)
                putInt("expireTime", expireTime)
            }
            return SandRewardDialog().apply {
                arguments = bundle
                setStyle(STYLE_NORMAL, R.style.theme_transparent)
                isCancelable = false
            }
        }
    }
}
