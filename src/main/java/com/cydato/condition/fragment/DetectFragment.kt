/*
 * Shows a battery health screen with a random score from 80 to 99 on a circular progress view,
 * plus remaining-years and wear figures that are generated once and kept through BatterStorage.
 * Tapping the action view opens a NewbieGuide overlay. Its onShowed blanks the figures and
 * animates the ring from 0 to a fresh score, and the animator removes the overlay once it reaches
 * that score. The onRemoved callback then refills every figure from fields that the battery
 * callbacks keep updating. While the overlay is showing, those callbacks write dashes instead of
 * values, so live readings stay hidden until the animation ends.
 */
package com.cydato.condition.fragment

import android.animation.ObjectAnimator
import android.content.BroadcastReceiver
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.listener.OnGuideChangedListener
import com.app.hubert.guide.model.GuidePage
import com.app.hubert.guide.model.HighLight
import com.cydato.condition.R
import com.cydato.condition.mmkv.BatterStorage
import com.cydato.condition.mvp.BaseFragment
import com.cydato.condition.service.BatterService
import com.cydato.condition.view.CircularProgressView
import java.text.DecimalFormat

class DetectFragment : BaseFragment(), View.OnClickListener, BatterService.BatterStatusCallback {

    /**
     * Target value for the ring; drawn again in onViewCreated and on each tap, then read by
     * playAnim and onRemoved.
     */
    private var endScore: Int = 85
    /**
     * Handle to the guide overlay; its isShowing state decides whether the battery callbacks show
     * values or dashes, and playAnim uses it to close the overlay.
     */
    private var showAction: Controller? = null
    /**
     * Latest battery readings, cached by the callbacks even when the view is gone so onRemoved can
     * fill the labels; these defaults apply until the first reading arrives.
     */
    private var batterPower: Int = 80
    private var batterV: Int = 4000
    private var isCharging = false
    /**
     * Receiver returned by BatterService, kept so onDestroyView can unregister it.
     */
    private var batteryReceiver: BroadcastReceiver? = null

    override fun onBindLayout(): Int = R.layout.fragment_detect

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registration is skipped when the fragment has no context.
        context?.let {
            batteryReceiver = BatterService.initBatterStatusListener(it, this)
        }

        // A stored value of exactly 0.0 counts as unset, so the figure is generated once and
        // reused afterwards; e.g. a draw of 612 is stored as 6.12.
        if (BatterStorage.getYear_used() == 0.0) {
            //五到七年
            BatterStorage.setYear_used((500..699).random() / 100.0)
        }
        view.findViewById<TextView>(R.id.tv_detect_year).text = "剩余${BatterStorage.getYear_used()}年"

        // Same one-time pattern: 300..499 divided by 100 gives 3.00 to 4.99, e.g. a draw of 372
        // gives 3.72.
        if (BatterStorage.getBatter_storage() == 0.0) {
            //三到五
            BatterStorage.setBatter_storage((300..499).random() / 100.0)
        }
        view.findViewById<TextView>(R.id.tv_detect_content).text = "真实损耗${BatterStorage.getBatter_storage()}%"

        view.findViewById<TextView>(R.id.tv_detect_action).setOnClickListener(this)

        // The first score includes both 80 and 99 and is shown without animation.
        endScore = (80..99).random()
        view.findViewById<TextView>(R.id.tv_status_value).text = endScore.toString()
        view.findViewById<CircularProgressView>(R.id.cp_status).setProgress(endScore)
    }

    override fun onClick(v: View?) {
        // A new score is drawn before the guide shows, so both the animation and the final label
        // use it.
        endScore = (80..99).random()
        // The very large show count lets the overlay under this label appear again on repeated
        // taps.
        showAction = NewbieGuide.with(this@DetectFragment)
            .setLabel("batter_action")
            .setShowCounts(999999)
            .setOnGuideChangedListener(object : OnGuideChangedListener {
                override fun onShowed(controller: Controller) {
                    // Blanking comes first so stale figures are not visible while the ring fills.
                    resetUI()
                    playAnim()
                }

                // Runs after playAnim removes the overlay. It restores the views that resetUI hid
                // and writes the cached readings; the health text is a fixed string.
                override fun onRemoved(controller: Controller) {
                    requireView().findViewById<TextView>(R.id.tv_status_value).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_status_value).text =
                        endScore.toString()
                    requireView().findViewById<TextView>(R.id.tv_status_value_).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_status_).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_detect_status).text =
                        "健康状态:良好"
                    requireView().findViewById<TextView>(R.id.tv_detect_year).text =
                        "剩余${BatterStorage.getYear_used()}年"
                    requireView().findViewById<TextView>(R.id.tv_detect_content).text =
                        "真实损耗${BatterStorage.getBatter_storage()}%"

                    requireView().findViewById<TextView>(R.id.tv_detect_batter).text =
                        "${batterPower}%"
                    // e.g. batterV 3870 becomes 3.87V, and 4000 becomes 4V because the pattern
                    // drops trailing zeros.
                    requireView().findViewById<TextView>(R.id.tv_detect_v).text =
                        DecimalFormat("0.##").format(batterV.toFloat() / 1000) + "V"
                    if (isCharging) {
                        requireView().findViewById<TextView>(R.id.tv_detect_charge)?.text = "充电中"
                    } else {
                        requireView().findViewById<TextView>(R.id.tv_detect_charge)?.text = "未充电"
                    }
                }
            })
            .addGuidePage(
                GuidePage.newInstance()
                    .addHighLight(
                        requireView().findViewById<ImageView>(R.id.iv_detect_top),
                        HighLight.Shape.CIRCLE
                    )
                    .setEverywhereCancelable(false)
                    .setLayoutRes(R.layout.layout_batter_detect_action)
                    .setOnLayoutInflatedListener { _, _ -> })
            .show()
    }

    /**
     * Hides the score labels and puts dashes in place of the figures; onRemoved undoes each of
     * these.
     */
    private fun resetUI() {
        requireView().findViewById<TextView>(R.id.tv_status_value).visibility = View.INVISIBLE
        requireView().findViewById<TextView>(R.id.tv_status_value_).visibility = View.INVISIBLE
        requireView().findViewById<TextView>(R.id.tv_status_).visibility = View.INVISIBLE
        requireView().findViewById<TextView>(R.id.tv_detect_status).text = "健康状态:-"
        requireView().findViewById<TextView>(R.id.tv_detect_v).text = "-"
        requireView().findViewById<TextView>(R.id.tv_detect_charge).text = "-"
        requireView().findViewById<TextView>(R.id.tv_detect_year).text = "-"
        requireView().findViewById<TextView>(R.id.tv_detect_content).text = "-"
    }

    private fun playAnim() {
        val animator = ObjectAnimator.ofInt(
            requireView().findViewById<CircularProgressView>(R.id.cp_status),
            "progress",
            0,
            endScore
        )
        // The ring goes from 0 to endScore over 2.5 seconds.
        animator.duration = 2500
        animator.addUpdateListener { anim ->
            val process = anim.animatedValue as Int
            // Removal happens once the animated value reaches endScore; the isShowing check stops
            // a second remove call on later updates.
            if (process >= endScore && showAction?.isShowing == true) {
                showAction?.remove()
            }
        }
        animator.start()
    }

    /**
     * The flag is cached before the view check so onRemoved sees it even when the view is gone.
     */
    override fun onBatterCharging(isCharging: Boolean) {
        this.isCharging = isCharging
        if (view == null) return
        // While the overlay is showing, the dash set by resetUI is kept.
        if (showAction?.isShowing == true) {
            requireView().findViewById<TextView>(R.id.tv_detect_charge)?.text = "-"
        } else if (isCharging) {
            requireView().findViewById<TextView>(R.id.tv_detect_charge)?.text = "充电中"
        } else {
            requireView().findViewById<TextView>(R.id.tv_detect_charge)?.text = "未充电"
        }
    }

    /**
     * newTem is not used here; power and voltage are cached before the view check for later use by
     * onRemoved.
     */
    override fun onPowerChanged(newPowerCount: Int, newTem: Int, voltage: Int) {
        batterPower = newPowerCount
        batterV = voltage
        if (view == null) return
        if (showAction?.isShowing == true) {
            requireView().findViewById<TextView>(R.id.tv_detect_batter)?.text = "-"
            requireView().findViewById<TextView>(R.id.tv_detect_v)?.text = "-"
        } else {
            requireView().findViewById<TextView>(R.id.tv_detect_batter)?.text =
                newPowerCount.toString() + "%"
            requireView().findViewById<TextView>(R.id.tv_detect_v)?.text =
                DecimalFormat("0.##").format(voltage.toFloat() / 1000) + "V"
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering here, paired with the registration in onViewCreated, ties battery updates
        // to the view's lifetime. Clearing the field avoids unregistering the same receiver twice.
        batteryReceiver?.let { context?.unregisterReceiver(it) }
        batteryReceiver = null
    }
}
