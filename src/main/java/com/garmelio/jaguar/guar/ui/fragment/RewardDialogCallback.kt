/*
 * Links a confirm dialog to the fragment. Confirming either records the reward video count and
 * starts the video flow, or goes straight to withdrawal, depending on need_rewarded. Cancelling
 * shows a half-size ad.
 */
package com.garmelio.jaguar.guar.ui.fragment

import app.shake.callback.ConfirmCallback
import com.garmelio.jaguar.guar.bean.ZfbFishBean

class RewardDialogCallback(
    private val fragment: MainFragment,
    private val bean: ZfbFishBean,
    private val position: Int,
    private val mode: Int
) : ConfirmCallback {

    override fun onConfirm() {
        if (bean.need_rewarded) {
            fragment.invokeSetVideoTotal(bean.rewarded_cnt)
            fragment.handleVideoCountBridge(position, bean.amount, mode)
        } else {
            fragment.handleWithdrawTypeBridge(position, bean.amount, mode)
        }
    }

    override fun onCancel() {
        fragment.showHalfSizeAdBridge(false)
    }
}
