/*
 * Shows a non-cancelable dialog with a caption from its arguments and a progress bar that fills
 * from 0 to 100 in one second, then starts over, looping until the view is destroyed.
 */
package app.ui.redpacket

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import com.cydato.condition.R
import com.garmelio.jaguar.guar.R.id as guarId

import app.sport.fragment.BaseDialogFragment

class LoadingDialog : BaseDialogFragment() {

    private var text: String? = null

    private var animator: ValueAnimator? = null

    companion object {
        fun newInstance(text: String): LoadingDialog {
            val bundle = Bundle().apply {
                putString("text", text)
            }
            return LoadingDialog().apply {
                arguments = bundle
                isCancelable = false
                setStyle(STYLE_NORMAL, R.style.theme_transparent)
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_loading
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        text = arguments?.getString("text") ?: ""

        view.findViewById<TextView>(guarId.tv_loading_watch).text = text

        val progressBar = view.findViewById<ProgressBar>(guarId.pb_loading_progress)

        startProgressAnimation(progressBar)
    }

    private fun startProgressAnimation(progressBar: ProgressBar) {
        // Resets the bar so that each cycle visibly starts empty, so the bar drops from 100 back
        // to 0 about once a second.
        progressBar.progress = 0

        // Each call overwrites animator with a new instance, so the field always holds the cycle
        // that is running now.
        animator = ValueAnimator.ofInt(0, 100).apply {
            addUpdateListener {
                val progress = it.animatedValue as Int
                progressBar.progress = progress
                // Start over once full so the bar keeps looping
                if (progress == 100) {
                    startProgressAnimation(progressBar)
                }
            }
            duration = 1000
            setTarget(progressBar)
            start()
        }
    }

    override fun onDestroyView() {
        // Cancelling the current animator ends the loop, because a new cycle only starts from an
        // update that reaches 100.
        animator?.cancel()
        animator = null
        super.onDestroyView()
    }
}
