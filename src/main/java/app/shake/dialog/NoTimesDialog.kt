/*
 * Non-cancelable dialog built with an empty argument bundle, whose only interaction is tv_close,
 * which dismisses it.
 */
package app.shake.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.sport.fragment.BaseDialogFragment
import com.cydato.condition.R
import com.garmelio.jaguar.guar.R as GuarR

class NoTimesDialog : BaseDialogFragment() {

    override fun getLayoutResId(): Int {
        return R.layout.dialog_shake_no_times
    }

    companion object {
        fun newInstance(): NoTimesDialog {
            val args = Bundle()
            val fragment = NoTimesDialog()
            fragment.arguments = args
            fragment.setStyle(STYLE_NORMAL, R.style.theme_transparent)
            // Back presses and outside taps are ignored, so tv_close is the only way to leave this
            // dialog.
            fragment.isCancelable = false
            return fragment
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(GuarR.id.tv_close).setOnClickListener {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
