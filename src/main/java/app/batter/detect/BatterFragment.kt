/*
 * Shows the battery level and charging state on screen, fed by BatterService callbacks.
 * onViewCreated registers this fragment through BatterService.initBatterStatusListener and keeps
 * the returned receiver, and onDestroyView unregisters it. onPowerChanged stores the level and
 * refreshes the text and progress bar. onBatterCharging hides every charging icon, then shows and
 * rotates one of them. The icon is chosen from the level that onPowerChanged stored earlier, so
 * the order of the two callbacks decides which icon appears.
 */
package app.batter.detect

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.cydato.condition.R
import com.garmelio.jaguar.guar.R as GuarR
import com.cydato.condition.service.BatterService

import app.ui.fragment.BaseFragment

class BatterFragment : BaseFragment(), BatterService.BatterStatusCallback {
    override fun getLayoutId(): Int = R.layout.fragment_batter

    /**
     * -1 means no reading yet, so the first onPowerChanged always updates.
     */
    private var batteryLevel = -1
    private var charging = false
    /**
     * Receiver returned by BatterService when listening starts; it is kept so onDestroyView can
     * unregister it, and it is null when nothing is registered.
     */
    private var batteryReceiver: BroadcastReceiver? = null

    @SuppressLint("SetTextI18n")
    override fun onPowerChanged(level: Int, scale: Int, status: Int) {
        // Repeated levels are skipped, and scale and status are never read, so the raw level is
        // shown as a percent: level 57 gives "当前电量：57%" and progress 57.
        if (level == batteryLevel) {
            return
        }
        batteryLevel = level
        view?.findViewById<TextView>(GuarR.id.tv_battery_level)?.text = "当前电量：${batteryLevel}%"
        view?.findViewById<ProgressBar>(GuarR.id.pb_battery_level)?.progress = batteryLevel

    }

    @SuppressLint("SetTextI18n")
    override fun onBatterCharging(charging: Boolean) {
        this.charging = charging
        // All three icons are hidden and their animations cleared first, so at most one icon is
        // visible and a rotation started earlier stops when charging ends.
        view?.findViewById<ImageView>(GuarR.id.iv_charging_low)?.visibility = View.GONE
        view?.findViewById<ImageView>(GuarR.id.iv_charging_middle)?.visibility = View.GONE
        view?.findViewById<ImageView>(GuarR.id.iv_charging_full)?.visibility = View.GONE
        view?.findViewById<ImageView>(GuarR.id.iv_charging_low)?.clearAnimation()
        view?.findViewById<ImageView>(GuarR.id.iv_charging_middle)?.clearAnimation()
        view?.findViewById<ImageView>(GuarR.id.iv_charging_full)?.clearAnimation()


        if (charging) {
            val rotateAnim = AnimationUtils.loadAnimation(context, R.anim.rotate_anim)
            // The thresholds use the last stored level: 79 shows the low icon, 80 to 97 the middle
            // one, and 98 or more the full one. Before any reading the level is -1, so the low
            // icon is picked.
            if (batteryLevel < 80) {
                view?.findViewById<ImageView>(GuarR.id.iv_charging_low)?.visibility = View.VISIBLE
                view?.findViewById<ImageView>(GuarR.id.iv_charging_low)?.setAnimation(rotateAnim)
                view?.findViewById<ImageView>(GuarR.id.iv_charging_low)?.startAnimation(rotateAnim)
            } else if (batteryLevel < 98) {
                view?.findViewById<ImageView>(GuarR.id.iv_charging_middle)?.visibility = View.VISIBLE
                view?.findViewById<ImageView>(GuarR.id.iv_charging_middle)?.setAnimation(rotateAnim)
                view?.findViewById<ImageView>(GuarR.id.iv_charging_middle)?.startAnimation(rotateAnim)
            } else {
                view?.findViewById<ImageView>(GuarR.id.iv_charging_full)?.visibility = View.VISIBLE
                view?.findViewById<ImageView>(GuarR.id.iv_charging_full)?.setAnimation(rotateAnim)
                view?.findViewById<ImageView>(GuarR.id.iv_charging_full)?.startAnimation(rotateAnim)
            }

        }
        // The text and progress bar are refreshed here as well, so before any power reading the
        // text reads "-1%".
        view?.findViewById<TextView>(GuarR.id.tv_battery_level)?.text = "当前电量：${batteryLevel}%"
        view?.findViewById<ProgressBar>(GuarR.id.pb_battery_level)?.progress = batteryLevel

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is registered only when a context is present; otherwise batteryReceiver
        // stays null and no updates arrive.
        context?.let {
            batteryReceiver = BatterService.initBatterStatusListener(
                it,
                this
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        batteryReceiver?.let { context?.unregisterReceiver(it) }
        // The field is cleared so that a later onDestroyView does not unregister the same receiver
        // a second time.
        batteryReceiver = null
    }
}
