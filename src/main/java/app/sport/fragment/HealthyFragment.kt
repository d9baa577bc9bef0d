/*
 * Runs a BMI calculator screen: onViewCreated hides the result panel and wires the calculate
 * button to onClick. onClick reads height and weight and stops with a toast if either is empty.
 * Otherwise it hides the keyboard, computes BMI with BigDecimal and picks one of four status
 * labels. It then shows the value and label, swaps the other panel for the result panel and toasts
 * the status.
 */
package app.sport.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.fragment.BaseFragment
import app.toast.ToastHelper
import com.cydato.condition.R
import com.garmelio.jaguar.guar.R.id as guarId
import java.math.BigDecimal

class HealthyFragment : BaseFragment(), View.OnClickListener {
    override fun getLayoutId(): Int {
        return R.layout.fragment_healthy
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stays hidden until the first calculation makes it visible.
        requireView().findViewById<ConstraintLayout>(guarId.OQOo0QO0OQ)
            .visibility = View.GONE
        requireView().findViewById<TextView>(guarId.o00OQ0oQ00).setOnClickListener(this)
    }

    @SuppressLint("SetTextI18n")
    override fun onClick(v: View?) {
        when (v?.id) {
            guarId.o00OQ0oQ00 -> {
                val heightString =
                    requireView().findViewById<EditText>(guarId.oQoQQOQOO)
                        .text.toString().trim()
                // Input is trimmed first, so whitespace-only text counts as empty; the toast is
                // skipped when detached, but the method returns either way.
                if (TextUtils.isEmpty(heightString)) {
                    context?.let {
                        ToastHelper.makeText(it, "请输入身高").show()
                    }
                    return
                }
                val weightString = requireView().findViewById<EditText>(guarId.QoQOoQoQQQoo0)
                    .text.toString().trim()
                if (TextUtils.isEmpty(weightString)) {
                    context?.let {
                        ToastHelper.makeText(it, "请输入体重").show()
                    }
                    return
                }
                // Clears focus from both fields and hides the soft keyboard, using the weight
                // field's window token, before any result is shown.
                requireView().findViewById<EditText>(guarId.oQoQQOQOO).clearFocus()
                requireView().findViewById<EditText>(guarId.QoQOoQoQQQoo0)
                    .clearFocus()
                val imm: InputMethodManager =
                    context?.applicationContext?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(
                    requireView().findViewById<EditText>(guarId.QoQOoQoQQQoo0)
                        .windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
                //BMI=体重/身高^2(千克/米2)
                val height = BigDecimal(heightString).divide(BigDecimal(100))
                val weight = BigDecimal(weightString)
                // Height is read in centimetres and turned into metres above, then weight is
                // divided by height squared and rounded half-up to two decimals; 170 and 65 give
                // 65 / 2.89 = 22.49.
                val bmi = weight.divide(height.multiply(height), 2, BigDecimal.ROUND_HALF_UP);
                val statusView =
                    requireView().findViewById<TextView>(guarId.oQ0oQQ)
                // Bands are inclusive upper bounds checked in order: up to 18.4, up to 23.9, up to
                // 27.9, then above. Kotlin compares BigDecimal through compareTo, so 18.40 matches
                // 18.4 whatever the scale, and 22.49 lands in the second band.
                if (bmi <= BigDecimal("18.4")) {
                    statusView.text = "偏瘦"
                } else if (bmi <= BigDecimal("23.9")) {
                    statusView.text = "正常"
                } else if (bmi <= BigDecimal("27.9")) {
                    statusView.text = "过重"
                } else {
                    statusView.text = "肥胖"
                }
                requireView().findViewById<TextView>(guarId.OO0OoO000).text = bmi.toString()
                // Hides the other panel and shows the result panel.
                requireView().findViewById<ConstraintLayout>(guarId.Oo0O0)
                    .visibility = View.GONE
                requireView().findViewById<ConstraintLayout>(guarId.OQOo0QO0OQ)
                    .visibility = View.VISIBLE
                if (activity != null) {
                    ToastHelper.makeText(requireActivity(), "状态" + statusView.text).show()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
