/*
 * Declares the display callbacks that a shake screen implements alongside ResultKt, with separate
 * callbacks for rewards, start and stop, a Float count, running out of chances, and errors.
 */
package app.task.view

import com.garmelio.jaguar.guar.bean.shake.ShakeExtraResp
import com.garmelio.jaguar.guar.bean.shake.ShakeInfoResp
import com.garmelio.jaguar.guar.bean.shake.ShakeRewardResp

import app.ui.fragment.ResultKt

interface ShakeView : ResultKt {
    fun showShakeInfo(resp: ShakeInfoResp)
    fun showReward(resp: ShakeRewardResp)
    fun showExtraReward(resp: ShakeExtraResp)
    fun onShakeStart()
    fun onShakeStop()
    fun setShakeCount(value: Float)
    fun showNoChance()
    fun showShakeError()
}
