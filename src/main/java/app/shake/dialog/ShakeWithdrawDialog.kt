/*
 * Shows a withdrawal dialog with a formatted amount and a button whose label gives the coin cost.
 * The amount and a serializable ShakeWithdrawRule travel through the arguments written by
 * newInstance and are read in onViewCreated. One tap target calls onRetry and the other passes the
 * stored rule to onRuleLoaded. Either tap then dismisses the dialog, which cannot be cancelled
 * otherwise.
 */
package app.shake.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cydato.condition.R
import com.garmelio.jaguar.guar.R as GuarR
import com.garmelio.jaguar.guar.bean.shake.ShakeWithdrawRule
import app.sport.fragment.BaseDialogFragment
import app.ad.segment.CoinFormatter

class ShakeWithdrawDialog : BaseDialogFragment(), View.OnClickListener {
    private var amount = 0f
    /**
     * Null unless setCallback is called, in which case taps only dismiss.
     */
    private var callback: WithdrawRuleCallback? = null
    private var withdrawRule: ShakeWithdrawRule? = null

    fun setCallback(callback: WithdrawRuleCallback) {
        this.callback = callback
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_shake_wechat
    }

    override fun onClick(v: View?) {
        val id = v?.id
        if (id != null) {
            when (id) {
                GuarR.id.OQOQ0QO00O0 -> {
                    callback?.onRetry()
                    dismiss()
                }

                GuarR.id.QOo0OQ0o -> {
                    // The rule is assigned in onViewCreated before the listeners are attached, so
                    // it is already set when this tap arrives.
                    callback?.onRuleLoaded(withdrawRule!!)
                    dismiss()
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        amount = arguments?.getFloat("amount") ?: 0f
        // Read under the same key that newInstance writes.
        withdrawRule = arguments?.getSerializable("withdrawBean") as ShakeWithdrawRule

        requireView().findViewById<TextView>(GuarR.id.oOOOOO0).text =
            CoinFormatter.format(amount, 1f)
        // The cost is the amount times 10000; for example, 0.3 formats as 3000.
        requireView().findViewById<TextView>(GuarR.id.QOo0OQ0o).text = "消耗${CoinFormatter.format(amount.times(10000), 1f)}现金币"

        requireView().findViewById<ImageView>(GuarR.id.OQOQ0QO00O0).setOnClickListener(this)
        requireView().findViewById<TextView>(GuarR.id.QOo0OQ0o).setOnClickListener(this)
    }

    companion object {
        /**
         * Keys must match onViewCreated; non-cancelable, so only the two tap targets close the
         * dialog.
         */
        fun newInstance(amount: Float, withdrawBean: ShakeWithdrawRule): ShakeWithdrawDialog {
            val bundle = Bundle().apply {
                putFloat("amount", amount)
                putSerializable("withdrawBean", withdrawBean)
            }
            return ShakeWithdrawDialog().apply {
                arguments = bundle
                isCancelable = false
                setStyle(STYLE_NORMAL, R.style.theme_transparent)
            }
        }
    }
}
