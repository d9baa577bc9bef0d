/*
 * Shows a full-screen lottery board whose cells come from the bean's choices. Tapping the lottery
 * image asks the server for the withdraw-game result while the board starts spinning. The request
 * callback and the board's finish callback share two fields: withdrawBean holds a returned bean,
 * and rollIndex is set to -1 when the request brings none. Each time a spin ends, the board
 * dismisses on failure, spins again while no bean has arrived, or hands a LotteryInfoResult to the
 * caller and dismisses.
 */
package com.garmelio.jaguar.guar.dialog

import android.app.Activity
import android.widget.ImageView
import com.cydato.condition.R
import com.garmelio.jaguar.guar.base.App
import com.garmelio.jaguar.guar.bean.GameViewBean
import com.garmelio.jaguar.guar.bean.LotteryInfoEntity
import com.garmelio.jaguar.guar.bean.LotteryInfoResult
import com.garmelio.jaguar.guar.bean.WithdrawGameBean
import com.garmelio.jaguar.guar.view.LotteryDialogView
import app.ad.segment.SoundPlayer
import app.shake.withdraw.ApiClient
import app.umeng.event.UmengEventTracker
import app.toast.ToastHelper

class LotteryPopup(
    context: Activity,
    private val gameViewBean: GameViewBean?,
    private val uuid: String,
    private val callback: LotteryPopupCallback,
) : BaseFullPopup(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_lottery
    }

    override fun getPopupName(): String {
        return "lottery"
    }

    override fun onShow() {
        super.onShow()
        UmengEventTracker.trackKeyEvent("popup", "lottery_show")
        SoundPlayer.getInstance().play(App.context, R.raw.reward_drawal)

        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            callback.onClose2()
            dismiss()
        }

        val lotteryDialogView = findViewById<LotteryDialogView>(R.id.lotteryview)
        lotteryDialogView.setDraw(false)
        // 抽奖格子数据，index=4的项为"中"
        val luckConfs = mutableListOf<LotteryInfoEntity>()

        gameViewBean?.choice?.forEachIndexed { index, rollConf ->
            luckConfs.add(LotteryInfoEntity(rollConf.text.toString(), "提现", 0, 0))
        }
        // Fewer than eight choices, or no bean, are filled up with blank cells, so the list always
        // holds the board's nine cells, with "中" at index 4.
        while (luckConfs.size < 8) luckConfs.add(LotteryInfoEntity("", "", 0, 0))
        luckConfs.add(4, LotteryInfoEntity("中", "", 0, 0))
        lotteryDialogView.setLuckConfs(luckConfs)
        // Runs after every spin, and the order of checks matters. A failure flag wins over a
        // stored bean. A missing bean restarts the spin, so the board keeps turning until the
        // request answers.
        lotteryDialogView.setOnLotteryFinishCallBack {
            // 可处理抽奖完成事件
            if (rollIndex == -1) {
                dismiss()
                return@setOnLotteryFinishCallBack
            }
            if (withdrawBean == null) {
                // 结果未返回，继续转动
                SoundPlayer.getInstance().play(App.context, R.raw.lotterying)

                // This is the same start sequence as the tap handler, preceded by reset().
                lotteryDialogView.reset()
                lotteryDialogView.setDraw(true)
                lotteryDialogView.setmLuckNum(2)
                lotteryDialogView.startSpin()
            } else {
                // A null amount becomes 0.0 and a null is_ok counts as false. A null text or
                // roll_uuid becomes the string "null" through toString().
                val result = LotteryInfoResult(
                    withdrawBean?.amount ?: 0.0, withdrawBean?.text.toString(),
                    withdrawBean?.roll_uuid.toString(), withdrawBean?.is_ok == true
                )
                callback.onResult(result)
                dismiss()
            }
        }
        lotteryDialogView.setOnLuckyClickLinster(LuckyClickListener())


        val liquidRing = findViewById<ImageView>(R.id.iv_lottery)
        liquidRing.setOnClickListener {
            // 禁止再次点击
            findViewById<ImageView>(R.id.iv_lottery).isClickable = false
            callback.onStart()
            UmengEventTracker.trackKeyEvent("popup", "lottery_click")
            // The spin below starts at once without waiting for this request, so the answer may
            // land during any later spin. The finish callback reads it when that spin ends.
            ApiClient.loadWithdrawGame(uuid) { bean: WithdrawGameBean? ->
                bean?.let {
                    withdrawBean = it
                } ?: run {
                    rollIndex = -1
                    ToastHelper.makeText(App.context, "接口异常").show()
                }
            }
            SoundPlayer.getInstance().play(App.context, R.raw.lotterying)
            lotteryDialogView.setDraw(true)
            lotteryDialogView.setmLuckNum(2)
            lotteryDialogView.startSpin()
        }
    }

    /**
     * Written by the request callback and read by the finish callback. In this class rollIndex is
     * only ever 0 or -1, and -1 means the request returned no bean.
     */
    private var withdrawBean: WithdrawGameBean? = null
    private var rollIndex = 0

    interface LotteryPopupCallback {
        fun onResult(result: LotteryInfoResult)
        fun onStart()
        fun onClose2()
    }

    class LuckyClickListener : LotteryDialogView.OnLuckyClickListener
}
