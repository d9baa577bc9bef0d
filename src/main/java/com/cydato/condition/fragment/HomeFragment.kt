/*
 * Shows the current battery level as a text label and a progress bar. While the device is
 * charging, it also shows one rotating image chosen by that level. The fragment registers with
 * BatterService when its view is created and unregisters when the view is destroyed.
 * onPowerChanged caches the level in curPower, and onBatterCharging reads that cached level to
 * choose the animation, so the image changes only on a charging callback.
 */
package com.cydato.condition.fragment

import android.content.BroadcastReceiver
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.cydato.condition.R
import com.cydato.condition.mvp.BaseFragment
import com.cydato.condition.service.BatterService

class HomeFragment : BaseFragment(), BatterService.BatterStatusCallback {


    /**
     * This is -1 until the first reading, so the first real level never matches the duplicate
     * check in onPowerChanged.
     */
    private var curPower = -1
    var isCharging = false
    private var batteryReceiver: BroadcastReceiver? = null

    override fun onBindLayout(): Int = R.layout.fragment_home

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        context?.let {
            batteryReceiver = BatterService.initBatterStatusListener(it, this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        batteryReceiver?.let { context?.unregisterReceiver(it) }
        batteryReceiver = null
    }

    override fun onBatterCharging(isCharging: Boolean) {
        Log.i("HomeFragment", "onChargeStateChanged->$isCharging")
        this.isCharging = isCharging
        // Without a view nothing is drawn, but the flag above is still kept.
        if (view == null) return
        // All three images are hidden and stopped first, so at most one runs after this call, and
        // none when not charging.
        requireView().findViewById<ImageView>(R.id.iv_home_batter_dic_ani)?.visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.iv_home_batter_con_ani)?.visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.iv_home_batter_slow_ani)?.visibility = View.GONE

        requireView().findViewById<ImageView>(R.id.iv_home_batter_dic_ani)?.clearAnimation()
        requireView().findViewById<ImageView>(R.id.iv_home_batter_con_ani)?.clearAnimation()
        requireView().findViewById<ImageView>(R.id.iv_home_batter_slow_ani)?.clearAnimation()
        if (isCharging) {
            val ollAnim =
                AnimationUtils.loadAnimation(context, com.cydato.condition.R.anim.rotate_anim)
            // These thresholds apply to the cached level: below 80 (including the initial -1)
            // picks dic, 80 to 97 picks con, and 98 or above picks slow. For example, 85 picks
            // con.
            if (curPower < 80) {
                requireView().findViewById<ImageView>(R.id.iv_home_batter_dic_ani)?.visibility =
                    View.VISIBLE
                requireView().findViewById<ImageView>(R.id.iv_home_batter_dic_ani)
                    ?.setAnimation(ollAnim)
                requireView().findViewById<ImageView>(R.id.iv_home_batter_dic_ani)
                    ?.startAnimation(ollAnim)
            } else if (curPower < 98) {
                requireView().findViewById<ImageView>(R.id.iv_home_batter_con_ani)?.visibility =
                    View.VISIBLE
                requireView().findViewById<ImageView>(R.id.iv_home_batter_con_ani)
                    ?.setAnimation(ollAnim)

                requireView().findViewById<ImageView>(R.id.iv_home_batter_con_ani)
                    ?.startAnimation(ollAnim)
            } else {
                requireView().findViewById<ImageView>(R.id.iv_home_batter_slow_ani)?.visibility =
                    View.VISIBLE
                requireView().findViewById<ImageView>(R.id.iv_home_batter_slow_ani)
                    ?.setAnimation(ollAnim)
                requireView().findViewById<ImageView>(R.id.iv_home_batter_slow_ani)
                    ?.startAnimation(ollAnim)
            }
        }
        // The label and bar are also refreshed from curPower, which may be older than this
        // charging event.
        requireView().findViewById<TextView>(R.id.tv_home_batter_value)?.text =
            "当前电量：${curPower}%"
        requireView().findViewById<ProgressBar>(R.id.pb_batter)?.progress = curPower
    }

    override fun onPowerChanged(newPowerCount: Int, newTem: Int, voltage: Int) {
        // Readings that arrive without a view are dropped rather than cached, so curPower keeps
        // its older value.
        if (view == null) return
        // Duplicate levels are skipped. The animation is not chosen again here, even if the level
        // crosses 80 or 98.
        if (newPowerCount == curPower)
            return
        curPower = newPowerCount
        requireView().findViewById<TextView>(R.id.tv_home_batter_value)?.text =
            "当前电量：${curPower}%"
        requireView().findViewById<ProgressBar>(R.id.pb_batter)?.progress = curPower

    }
}
