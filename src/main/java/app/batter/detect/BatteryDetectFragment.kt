/*
 * Shows battery readings and runs a one-page highlight guide whose progress animation counts up to
 * a randomly drawn target. BatterService pushes level, voltage and charging state through the
 * callback methods. These cache the values in fields and write them to views, or write "-" while
 * the guide is showing. A click draws a new target and shows the guide; onShowed masks the views
 * and starts the animation, the animation removes the guide on reaching the target, and onRemoved
 * writes back every cached value. Two figures come from BatterStorage; each is drawn once and then
 * reused.
 */
package app.batter.detect

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ui.fragment.BaseFragment
import com.app.hubert.guide.model.HighLight
import com.cydato.condition.R
import com.garmelio.jaguar.guar.R as GuarR
import com.cydato.condition.service.BatterService
import com.garmelio.jaguar.guar.view.CircularProgressView
import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.listener.OnGuideChangedListener
import com.app.hubert.guide.model.GuidePage
import java.text.DecimalFormat

class BatteryDetectFragment :
    BaseFragment(), View.OnClickListener,
    BatterService.BatterStatusCallback {
    /**
     * Last state from onBatterCharging; false until the first callback, so onRemoved shows the
     * not-charging text if no update has arrived yet.
     */
    private var charging: Boolean = false
    /**
     * Receiver returned by BatterService.initBatterStatusListener, kept so onDestroyView can
     * unregister it.
     */
    private var batteryReceiver: BroadcastReceiver? = null
    /**
     * Replaced on each click; the callbacks check isShowing on it to choose between real values
     * and "-". It is null before the first click, so those checks fall through to showing values.
     */
    var guideController: Controller? = null
    /**
     * Defaults shown until the first onPowerChanged; the guide's onRemoved callback reads these
     * fields.
     */
    private var batteryPercent = 80
    private var voltageMillivolts = 4000

    @SuppressLint("SetTextI18n")
    override fun onPowerChanged(
        batteryPercent: Int,
        isHealthy: Int,
        voltageMillivolts: Int
    ) {
        // Both values are stored before the guide check, so a later reveal in onRemoved shows the
        // latest reading even if the views were masked here.
        this.batteryPercent = batteryPercent
        this.voltageMillivolts = voltageMillivolts
        // While the guide is showing, the values stay hidden
        if (guideController?.isShowing == true) {
            view?.findViewById<TextView>(GuarR.id.O0o0oQ0QoO)?.text = "-"
            view?.findViewById<TextView>(GuarR.id.QQooQQ0oQ)?.text =
                "-"
        } else {
            view?.findViewById<TextView>(GuarR.id.O0o0oQ0QoO)?.text = "$batteryPercent%"
            view?.findViewById<TextView>(GuarR.id.QQooQQ0oQ)?.text =
                DecimalFormat("0.##").format(voltageMillivolts / 1000f) + "V"
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration needs a Context, so it is skipped if the fragment is detached; the receiver
        // then stays null and no callbacks arrive.
        context?.let { batteryReceiver = BatterService.initBatterStatusListener(it, this) }
        // 0.0 is the stored default, so it marks a value never drawn; once set, the same figure is
        // read back on every later view creation.
        if (BatterStorage.yearUsed == 0.0) {
            // An integer from 500 to 699 inclusive divided by 100.0, so 537 gives 5.37; stored
            // values lie between 5.0 and 6.99.
            BatterStorage.yearUsed = ((500..699).random()).div(100.0)
        }
        requireView().findViewById<TextView>(GuarR.id.ooQOO0).text =
            "剩余" + BatterStorage.yearUsed + "年"
        if (BatterStorage.batteryStorage == 0.0) {
            // Same scheme over 300 to 499, giving 3.0 to 4.99; for example 412 becomes 4.12.
            BatterStorage.batteryStorage = ((300..499).random()).div(100.0)
        }
        requireView().findViewById<TextView>(GuarR.id.oQQ0O00oQo0).text =
            "真实损耗" + BatterStorage.batteryStorage + "%"
        requireView().findViewById<TextView>(GuarR.id.Q0000QoO).setOnClickListener(this)
        // Draws 80 to 99 inclusive; the label and the ring start at this value before any click.
        progressTarget = (80..99).random()
        requireView().findViewById<TextView>(GuarR.id.OoOo).text = progressTarget.toString()
        requireView().findViewById<CircularProgressView>(GuarR.id.O00oo)
            .setProgress(progressTarget)
    }

    /**
     * Initialised during construction, so 85 applies only until onViewCreated overwrites it.
     */
    private var progressTarget = 85
    private fun animateProgress() {
        val progressBar =
            requireView().findViewById<CircularProgressView>(GuarR.id.O00oo)
        // ObjectAnimator drives the "progress" property through the view's setter, counting from 0
        // up to the current target over 2.5 seconds.
        val animator = ObjectAnimator.ofInt(progressBar, "progress", 0, progressTarget)
        animator.duration = 2500
        // Once the animation reaches the target, the guide is dismissed
        animator.addUpdateListener { valueAnimator ->
            val progress = valueAnimator.animatedValue as Int
            // The final animated value equals the end value, so this branch is reached when the
            // animation finishes; the isShowing check keeps later frames from removing the guide a
            // second time.
            if (progress >= progressTarget) {
                if (guideController?.isShowing == true) {
                    // Removing the guide fires onRemoved, which reveals the hidden views and
                    // writes back the cached values.
                    guideController?.remove()
                }
            }
        }
        animator.start()
    }

    override fun getLayoutId(): Int = R.layout.fragment_detect
    @SuppressLint("SetTextI18n")
    override fun onClick(v: View?) {
        // Drawn before the guide is built, so onRemoved and animateProgress use the same target.
        progressTarget = (80..99).random()
        // Rebuilt on every click; the large show count lets the guide under this label appear
        // again on repeated clicks.
        guideController = NewbieGuide.with(this)
            .setLabel("batter_action")
            .setShowCounts(999999)
            .setOnGuideChangedListener(object :
                OnGuideChangedListener {
                override fun onRemoved(controller: Controller) {
                    // Rewrites progressTarget because resetViews hid this label and the ring now
                    // ends at the newly drawn value.
                    requireView().findViewById<TextView>(GuarR.id.OoOo).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(GuarR.id.OoOo).text =
                        progressTarget.toString()
                    requireView().findViewById<TextView>(GuarR.id.QQQO00).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(GuarR.id.Q0Q0O0O0OQ).visibility =
                        View.VISIBLE
                    // The health text is a fixed string here, replacing the "-" placeholder set by
                    // resetViews.
                    requireView().findViewById<TextView>(GuarR.id.ooOQOQo).text = "健康状态:良好"
                    // Reads the stored figures rather than drawing new ones, so they match what
                    // onViewCreated showed.
                    requireView().findViewById<TextView>(GuarR.id.ooQOO0).text =
                        "剩余" + BatterStorage.yearUsed + "年"
                    requireView().findViewById<TextView>(GuarR.id.oQQ0O00oQo0).text =
                        "真实损耗" + BatterStorage.batteryStorage + "%"
                    // Uses the fields cached by onPowerChanged, or the defaults 80 and 4000 mV if
                    // no reading has arrived, which show "80%" and "4V".
                    requireView().findViewById<TextView>(GuarR.id.O0o0oQ0QoO).text =
                        "$batteryPercent%"
                    requireView().findViewById<TextView>(GuarR.id.QQooQQ0oQ).text =
                        DecimalFormat("0.##").format(voltageMillivolts / 1000f) + "V"
                    // Uses the flag cached by onBatterCharging, because that callback only wrote
                    // "-" while the guide was up.
                    if (charging) {
                        requireView().findViewById<TextView>(GuarR.id.OQQ0QQooOOoo)?.text =
                            "充电中"
                    } else {
                        requireView().findViewById<TextView>(GuarR.id.OQQ0QQooOOoo)?.text =
                            "未充电"
                    }
                }

                // resetViews runs before the animation; it hides OoOo, QQQO00 and Q0Q0O0O0OQ,
                // which onRemoved makes visible again.
                override fun onShowed(controller: Controller) {
                    resetViews()
                    animateProgress()
                }
            })
            .addGuidePage(
                GuidePage.newInstance()
                    .addHighLight(
                        requireView().findViewById<ImageView>(GuarR.id.O0OoQOO00OQQ),
                        HighLight.Shape.CIRCLE
                    )
                    .setEverywhereCancelable(false)
                    .setLayoutRes(R.layout.layout_batter_detect_action)
                    .setOnLayoutInflatedListener { _, _ -> })
            .show()
    }

    /**
     * Kept so onRemoved can show the current charging state after masking.
     */
    override fun onBatterCharging(isCharging: Boolean) {
        this.charging = isCharging
        // Same masking rule as onPowerChanged; view may be null after onDestroyView, so every
        // lookup here is null-safe.
        if (guideController?.isShowing == true) {
            view?.findViewById<TextView>(GuarR.id.OQQ0QQooOOoo)?.text = "-"
        } else {
            if (isCharging) {
                view?.findViewById<TextView>(GuarR.id.OQQ0QQooOOoo)?.text = "充电中"
            } else {
                view?.findViewById<TextView>(GuarR.id.OQQ0QQooOOoo)?.text = "未充电"
            }
        }
    }

    /**
     * Called from onShowed to blank the readings while the guide runs; it uses requireView, so it
     * must run only while the view exists.
     */
    private fun resetViews() {
        requireView().findViewById<TextView>(GuarR.id.OoOo).visibility = View.INVISIBLE
        requireView().findViewById<TextView>(GuarR.id.QQQO00).visibility = View.INVISIBLE
        requireView().findViewById<TextView>(GuarR.id.Q0Q0O0O0OQ).visibility =
            View.INVISIBLE
        // The health label gets a placeholder that only onRemoved replaces.
        requireView().findViewById<TextView>(GuarR.id.ooOQOQo).text = "健康状态:-"
        requireView().findViewById<TextView>(GuarR.id.QQooQQ0oQ).text = "-"
        requireView().findViewById<TextView>(GuarR.id.OQQ0QQooOOoo).text = "-"
        requireView().findViewById<TextView>(GuarR.id.ooQOO0).text = "-"
        requireView().findViewById<TextView>(GuarR.id.oQQ0O00oQo0).text = "-"
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters with the fragment's context and clears the field, so a recreated view
        // registers a fresh receiver in onViewCreated.
        batteryReceiver?.let { context?.unregisterReceiver(it) }
        batteryReceiver = null
    }
}
