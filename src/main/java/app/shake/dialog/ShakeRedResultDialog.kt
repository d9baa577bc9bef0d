/*
 * Shows a reward result dialog that labels the reward as coin or cash from its fragment arguments
 * and plays a coin-flight effect. newInstance packs the arguments; onViewCreated reads them, wires
 * both buttons to the callback, and after a 200 ms delay adds ten hidden coin images, starts a
 * countdown timer and plays a sound. Each timer tick reveals one child of the coin container and
 * flies it toward the point in coinIV, and CoinAnimationEndListener removes it afterwards.
 * onDestroyView cancels the delayed job and the timer.
 */
package app.shake.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.ad.segment.SoundPlayer
import app.sport.fragment.BaseDialogFragment
import com.cydato.condition.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ShakeRedResultDialog : BaseDialogFragment(), View.OnClickListener {
    var rewardType = 0 //奖励类型：1--现金币  2--现金
    var rewardValue = ""
    private var callback: ActionListener? = null
    /**
     * Flight target as [x, y], read from the arguments; when null the coins are still added but
     * the timer never starts, so none fly.
     */
    var coinIV: IntArray? = null
    /**
     * The job and the timer are cancelled and cleared in onDestroyView so no coin work touches a
     * destroyed view.
     */
    private var coinJob: Job? = null
    private var coinTimer: CountDownTimer? = null

    companion object {
        fun newInstance(
            rewardType: Int, rewardValue: String,
            coinIA: IntArray
        ): ShakeRedResultDialog {
            val args = Bundle()
            args.putInt("rewardType", rewardType)
            args.putString("rewardValue", rewardValue)
            args.putIntArray("coinIV", coinIA)
            val fragment = ShakeRedResultDialog()
            fragment.arguments = args
            fragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.theme_transparent)
            // Back presses and outside taps do not close the dialog; onClick's two buttons call
            // dismiss.
            fragment.isCancelable = false
            return fragment
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Both the close icon and the gain button notify the callback before dismissing, so
            // the caller hears either choice.
            R.id.shake_red_result_close, R.id.btn_red_gain -> {
                callback?.onAction()
                dismiss()
            }
        }
    }


    override fun getLayoutResId(): Int {
        return R.layout.dialog_shake_red_result
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments give type 0, which matches no branch of the when below, leaving the
        // layout's own texts.
        rewardType = arguments?.getInt("rewardType") ?: 0
        rewardValue = arguments?.getString("rewardValue") ?: ""
        coinIV = arguments?.getIntArray("coinIV")

        val rlCoinAnim = view.findViewById<RelativeLayout>(R.id.rl_coin_anim);
        val ivBigCoin = view.findViewById<ImageView>(R.id.iv_big_coin)
        requireView().findViewById<TextView>(com.garmelio.jaguar.guar.R.id.btn_red_gain).setOnClickListener(this)
        requireView().findViewById<ImageView>(com.garmelio.jaguar.guar.R.id.shake_red_result_close).setOnClickListener(this)
        // 延迟后添加金币视图，播放飞行动画和音效
        coinJob = GlobalScope.launch(Dispatchers.Main) {
            delay(200L)
            addCoinViews(rlCoinAnim, ivBigCoin)
            tryStartCoinCountdown(rlCoinAnim, ivBigCoin)
            SoundPlayer.getInstance().play(context, R.raw.reward)
        }
        // Type 1 shows a coin title with the coin tip visible; type 2 shows a cash title and unit
        // and hides the tip.
        when (rewardType) {
            1 -> {
                requireView().findViewById<TextView>(com.garmelio.jaguar.guar.R.id.tv_reward_title).text = "获得现金币"
                requireView().findViewById<TextView>(com.garmelio.jaguar.guar.R.id.tv_reward_value).text = rewardValue
                requireView().findViewById<TextView>(com.garmelio.jaguar.guar.R.id.tv_reward_unit).text = "现金币"
                requireView().findViewById<TextView>(com.garmelio.jaguar.guar.R.id.tv_coin_tip).visibility = View.VISIBLE
            }
            2 -> {
                requireView().findViewById<TextView>(com.garmelio.jaguar.guar.R.id.tv_reward_title).text = "获得现金"
                requireView().findViewById<TextView>(com.garmelio.jaguar.guar.R.id.tv_reward_value).text = rewardValue
                requireView().findViewById<TextView>(com.garmelio.jaguar.guar.R.id.tv_reward_unit).text = "元"
                requireView().findViewById<TextView>(com.garmelio.jaguar.guar.R.id.tv_coin_tip).visibility = View.GONE
            }
        }


    }


    override fun onDestroyView() {
        coinJob?.cancel()
        coinJob = null
        coinTimer?.cancel()
        coinTimer = null
        super.onDestroyView()
    }

    fun setCallback(callback: ActionListener) {
        this.callback = callback
    }

    private fun addCoinViews(rlCoinAnim: RelativeLayout, ivBigCoin: ImageView) {
        val viewLocation = IntArray(2)
        ivBigCoin.getLocationOnScreen(viewLocation)
        // 创建多个硬币视图
        for (i in 0 until 10) {
            val coin = ImageView(context).apply {
                // 设置硬币的图片资源
                setImageResource(if (rewardType == 1) R.mipmap.shake_coin else R.mipmap.icon_little_red)
                // 设置硬币的初始位置
                x = 0f
                y = 0f
                visibility = View.GONE
            }
            rlCoinAnim.addView(coin)
        }
    }

    private fun animateCoinFly(rlCoinAnim: RelativeLayout, coin: ImageView, ivBigCoin: ImageView, coinIV: IntArray) {
        val viewLocation = IntArray(2)
        ivBigCoin.getLocationOnScreen(viewLocation)
        // 创建硬币飞行动画
        val animX = ObjectAnimator.ofFloat(coin, "translationX", viewLocation[0].toFloat() + (ivBigCoin.width - coin.width) / 4, coinIV[0].toFloat()).apply {
            duration = 1200
        }
        // Y has no offset; it starts at the big coin's screen top and ends at coinIV[1].
        val animY = ObjectAnimator.ofFloat(coin, "translationY", viewLocation[1].toFloat(), coinIV[1].toFloat()).apply {
            duration = 1200
        }
        val animatorSet = AnimatorSet().apply {
            playTogether(animX, animY)
        }
        animatorSet.start()
        // 动画结束后移除视图
        animatorSet.addListener(CoinAnimationEndListener(rlCoinAnim, coin))
    }

    private fun startCoinTimer(rlCoinAnim: RelativeLayout, ivBigCoin: ImageView, coinIV: IntArray) {
        // About 2300 / 110 ≈ 20 ticks, each launching one coin 110 ms after the previous one, so
        // the flights overlap.
        coinTimer = object : CountDownTimer(2300L, 110L) {
            // Captured once when the timer is built, after addCoinViews, so it indexes the last
            // child present at that moment.
            private var count = rlCoinAnim.childCount - 1

            override fun onTick(millisUntilFinished: Long) {
                // 确保不会超出子视图的范围
                if (count >= 0) {
                    // Children are taken from last to first, one per tick, until count drops below
                    // zero; later ticks then do nothing.
                    val currentView = rlCoinAnim.getChildAt(count) as ImageView
                    currentView.visibility = View.VISIBLE
                    animateCoinFly(rlCoinAnim, currentView, ivBigCoin, coinIV)
                    // 继续下一个视图的动画
                    count--
                }
            }

            override fun onFinish() {
            }
        }.start()
    }

    private fun tryStartCoinCountdown(rlCoinAnim: RelativeLayout, ivBigCoin: ImageView) {
        coinIV?.let { startCoinTimer(rlCoinAnim, ivBigCoin, it) }
    }

}
