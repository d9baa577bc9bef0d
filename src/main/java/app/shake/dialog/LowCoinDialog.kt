/*
 * Non-cancelable dialog that tells the user a balance is too low. newInstance stores an integer
 * type in the arguments, and onViewCreated reads it back to choose the title and hint texts.
 * Tapping tv_know is the only way to close it.
 */
package app.shake.dialog

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.sport.fragment.BaseDialogFragment
import com.cydato.condition.R
import com.garmelio.jaguar.guar.R as GuarR

class LowCoinDialog : BaseDialogFragment(), View.OnClickListener {

    override fun getLayoutResId(): Int {
        return R.layout.dialog_shake_coin_low
    }

    companion object {
        fun newInstance(type: Int): LowCoinDialog {

            val args = Bundle()
            args.putInt("type", type)
            val fragment = LowCoinDialog()
            fragment.arguments = args
            fragment.setStyle(STYLE_NORMAL, R.style.theme_transparent)
            // Back presses and outside taps are ignored, so the tv_know click handler is the only
            // path to dismiss().
            fragment.isCancelable = false
            return fragment
        }
    }

    override fun onClick(v: View?) {
        if (v?.id == GuarR.id.tv_know) {
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(GuarR.id.tv_know).setOnClickListener(this)

        // A missing argument bundle yields 0. Like any value other than 1 or 2, it leaves the
        // layout's own title and hint unchanged.
        val type = arguments?.getInt("type") ?: 0
        // Types 1 and 2 each overwrite both texts with a different pair of messages.
        if (type == 1) {
            view.findViewById<TextView>(GuarR.id.tv_title).text = "现金不足"
            view.findViewById<TextView>(GuarR.id.tv_hint).text = "先去摇红包攒现金吧"
        } else if (type == 2) {
            view.findViewById<TextView>(GuarR.id.tv_title).text = "现金币不足"
            view.findViewById<TextView>(GuarR.id.tv_hint).text = "先去摇红包攒现金币吧"
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
