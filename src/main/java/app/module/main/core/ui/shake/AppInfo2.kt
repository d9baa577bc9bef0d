package app.module.main.core.ui.shake

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.ad.segment.CoinFormatter
import app.sport.fragment.BaseDialogFragment
import com.cydato.condition.R

/**
 * Shown by ShakeFragment after a coin withdraw went through: the amount withdrawn, closed by either button.
 */
class AppInfo2 : BaseDialogFragment() {

    override fun getLayoutResId(): Int {
        return R.layout.popup_withdrawal_suc
    }

    companion object {
        fun newInstance(value: Float): AppInfo2 {
            val args = Bundle()
            args.putFloat("value", value)
            val fragment = AppInfo2()
            fragment.arguments = args
            fragment.setStyle(STYLE_NORMAL, R.style.theme_transparent)
            fragment.isCancelable = false
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val value = arguments?.getFloat("value") ?: 0f
        view.findViewById<TextView>(R.id.tv_amount).text = "${CoinFormatter.format(value, 1f)}元"
        view.findViewById<View>(R.id.btn_close).setOnClickListener { dismissAllowingStateLoss() }
        view.findViewById<View>(R.id.btn_action).setOnClickListener { dismissAllowingStateLoss() }
    }
}
