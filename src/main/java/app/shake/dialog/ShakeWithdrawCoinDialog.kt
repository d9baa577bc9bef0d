/*
 * Shows a non-cancelable dialog with a coin balance and its currency value, lists withdrawal rules
 * loaded from ApiClient, and hands the chosen enabled rule to a WithdrawCoinCallback before
 * dismissing. Callers build it through newInstance, which stores the coin in the arguments.
 * setUserList must run before the view is created, because onViewCreated starts the looping notice
 * once and an empty list ends that loop. The rule request answers asynchronously, and its callback
 * checks that the view still exists before building the list.
 */
package app.shake.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garmelio.jaguar.guar.R
import com.garmelio.jaguar.guar.bean.shake.ShakeWithUserDetail
import com.garmelio.jaguar.guar.bean.shake.ShakeWithdrawCoinBean

import app.ad.segment.CoinFormatter
import app.config.UserConfig
import app.shake.withdraw.ApiClient
import app.sport.fragment.BaseDialogFragment
import app.ui.adapter.ShakeWithdrawRuleAdapter
import app.toast.ToastHelper

class ShakeWithdrawCoinDialog : BaseDialogFragment(), View.OnClickListener {
    /**
     * Read from the "coin" argument in onViewCreated; stays zero when no arguments are set.
     */
    private var coinAmount = 0f

    /**
     * Names for the sliding notice; each cycle re-reads this list, so an empty list hides the
     * notice and stops the loop.
     */
    private var users: List<ShakeWithUserDetail> = ArrayList()

    private var callback: WithdrawCoinCallback? = null

    companion object {
        /**
         * Keeping the coin in arguments lets it survive fragment recreation. Because isCancelable
         * is false, only the close icon or a rule tap closes the dialog.
         */
        fun newInstance(coin: Float): ShakeWithdrawCoinDialog {
            val args = Bundle()
            args.putFloat("coin", coin)

            val fragment = ShakeWithdrawCoinDialog()
            fragment.arguments = args
            fragment.isCancelable = false
            fragment.setStyle(
                DialogFragment.STYLE_NORMAL,
                com.cydato.condition.R.style.theme_transparent
            )
            return fragment
        }
    }

    // Slides the withdrawal notice in and out, then starts over.
    @SuppressLint("SetTextI18n")
    private fun showSuccessTip() {
        if (users.isEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.QQQQO).visibility = View.GONE
            return
        } else {
            requireView().findViewById<LinearLayout>(R.id.QQQQO).visibility = View.VISIBLE
            // shuffled()[0] picks a random user on every cycle.
            requireView().findViewById<TextView>(R.id.OOOQQo0Qo).text =
                "${users.shuffled()[0].name}已成功提现0.3元"
        }

        val moveIn = AnimationSet(true)
        // The Y delta runs from 1f to 0f of the view's own height, so the text rises from one
        // height below into place over 1000 ms.
        val moveInAnim = TranslateAnimation(
            TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF,
            0f, TranslateAnimation.RELATIVE_TO_SELF, 1f, TranslateAnimation.RELATIVE_TO_SELF,
            0f
        )
        moveInAnim.duration = 1000
        // fillAfter keeps the text at its end position instead of snapping back.
        moveIn.fillAfter = true
        moveIn.interpolator = LinearInterpolator()
        moveIn.addAnimation(moveInAnim)
        moveIn.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                // Slide the notice out upwards
                val moveOut = AnimationSet(true)
                // The Y delta runs from 0f to -1f, moving the text one height upward, out of its
                // rest position.
                val moveOutAnim: Animation = TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF, 0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF,
                    0f, TranslateAnimation.RELATIVE_TO_SELF, -1f
                )
                moveOutAnim.duration = 1000
                moveOut.fillAfter = true
                moveOut.interpolator = LinearInterpolator()
                moveOut.addAnimation(moveOutAnim)
                moveOut.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {
                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        // Calling showSuccessTip again picks a new name and replays both slides,
                        // so one cycle takes about two seconds.
                        showSuccessTip()
                    }

                    override fun onAnimationRepeat(animation: Animation?) {}

                })
                requireView().findViewById<TextView>(R.id.OOOQQo0Qo).startAnimation(moveOut)
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })

        requireView().findViewById<TextView>(R.id.OOOQQo0Qo).startAnimation(moveIn)
    }

    fun setUserList(withUserInfoSmall: List<ShakeWithUserDetail>) {
        users = withUserInfoSmall
    }

    fun setWithdrawCallback(callback: WithdrawCoinCallback) {
        this.callback = callback
    }

    override fun getLayoutResId(): Int {
        return com.cydato.condition.R.layout.dialog_shake_withdraw_coin
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The close icon; rule taps dismiss separately, inside the adapter listener.
            R.id.OO0OoQOQo0O -> {
                dismiss()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to 0f when there are no arguments.
        coinAmount = arguments?.getFloat("coin") ?: 0f

        // The same amount is formatted twice: with 1f for the coin count here, and with 10000f for
        // the currency figure after the ≈ sign.
        requireView().findViewById<TextView>(R.id.OQ0oQOO0oO).text =
            CoinFormatter.format(coinAmount, 1f)

        requireView().findViewById<TextView>(R.id.Q00OoQ).text =
            "个 ≈ ${CoinFormatter.format(coinAmount, 10000f)}元"

        requireView().findViewById<ImageView>(R.id.OO0OoQOQo0O).setOnClickListener(this)

        // An empty open id is sent when UserConfig has none.
        ApiClient.loadRule(
            UserConfig.wechatOpenId ?: ""
        ) {
            // The response may arrive after the view is destroyed; returning early avoids
            // requireView throwing.
            if (this@ShakeWithdrawCoinDialog.view == null) return@loadRule
            // Only code 0 with a non-empty rule list builds the list; anything else shows an error
            // toast and closes the dialog.
            if (it?.code == 0 && it.detail?.rule?.isNotEmpty() == true) {
                val daysDelta = it.detail!!.days_delta
                val list = mutableListOf<ShakeWithdrawCoinBean>()
                it.detail!!.rule.forEach { rule ->
                    if (rule.withdraw_cnt < rule.day_limit) {
                        val bean = ShakeWithdrawCoinBean(false, rule)
                        // A rule is selectable only when its day_type equals days_delta; the
                        // others are still shown, but disabled.
                        if (rule.day_type == daysDelta) {
                            bean.enable = true
                        }
                        list.add(bean)
                    }
                }
                val adapter = ShakeWithdrawRuleAdapter(list)
                requireView().findViewById<RecyclerView>(R.id.OQOQQOO00Oo).layoutManager =
                    LinearLayoutManager(context)
                requireView().findViewById<RecyclerView>(R.id.OQOQQOO00Oo).adapter = adapter
                // Taps on disabled items are ignored, and nothing is dismissed.
                adapter.setOnItemClickListener { clickedAdapter, _, position ->
                    if ((clickedAdapter.data[position] as ShakeWithdrawCoinBean).enable) {
                        callback?.onWithdrawCoin(clickedAdapter.data[position] as ShakeWithdrawCoinBean)
                        this@ShakeWithdrawCoinDialog.dismiss()
                    }
                }
            } else {
                // context may already be null, so the toast is skipped in that case.
                context?.let { ctx -> ToastHelper.makeText(ctx, "提现规则配置错误").show() }
                dismiss()
            }
        }
        showSuccessTip()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
