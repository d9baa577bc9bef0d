/*
 * Shows a treasure-chest task entry whose label is a ready text, a done text or an hh:mm:ss
 * countdown to the next reward. Status comes from BaseTaskView.fetchTaskStatus on binding and on
 * refresh, and from requestTask on click. Both feed updateRewardTime, which sets the label or
 * starts a TreasureCountdown. The counting flag blocks clicks and refreshes while a countdown
 * runs, and requesting blocks repeat requests until the request callback returns.
 */
package com.tt.ug.alvenix.game

import android.content.Context
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.ug.luckycat_pangle_sdk.R
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Locale

class TreasureTaskEntrance(context: Context) : BaseTaskView(context) {
    private lateinit var containerView: View
    private lateinit var taskEntranceTv: TextView
    private lateinit var taskEntranceIcon: ImageView

    /**
     * True from the first countdown tick until the timer finishes or the view detaches.
     */
    private var counting = false
    private var requesting = false
    private var countdown: TreasureCountdown? = null

    private val textTaskDoneLazy = lazy { context.getString(R.string.task_treasure_done) }
    private inline val textTaskDone: String
        get() = textTaskDoneLazy.value

    override fun getLayoutId(): Int {
        return R.layout.layout_treasure_task_entrance
    }

    override fun onBindView(view: View) {
        containerView = findViewById(R.id.container)
        taskEntranceTv = findViewById(R.id.tv_task_entrance)
        taskEntranceIcon = findViewById(R.id.iv_task_entrance)
        // Detach cancels the timer; re-attach refetches status only if a countdown was ever
        // created, which restarts it from the server's times.
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                if (countdown != null) {
                    refresh()
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
                countdown?.cancel()
                counting = false
            }
        })

        BaseTaskView.fetchTaskStatus("treasure") {
            updateRewardTime(it)
        }

        containerView.setOnClickListener {
            if (counting) { return@setOnClickListener}

            // While a request is pending, a click only shows a toast, chosen by whether the label
            // already reads the done text.
            if (requesting) {
                if (taskEntranceTv.text == textTaskDone) {
                    showToast(context.getString(R.string.task_treasure_done_toast))
                } else {
                    showToast(context.getString(R.string.task_treasure_requesting_toast))
                }
                return@setOnClickListener
            }

            requesting = true
            requestTask("treasure") {
                updateRewardTime(it)
                requesting = false
            }
            EventLogger.logEvent("do_task_click", "task_name" to "treasure")
        }

    }

    override fun refresh() {
        // 倒计时期间无效
        if (counting) {
            return
        }
        BaseTaskView.fetchTaskStatus("treasure") {
            updateRewardTime(it)
        }
    }

    /**
     * Times are in seconds, hence the multiplication by 1000. If next_time falls on a later
     * calendar day than cur_time, the task counts as done for today. A gap of one second or less
     * shows the chest as ready. Otherwise a countdown runs for the gap: cur 1000 and next 1061
     * give 61000 ms. Missing or non-numeric fields go to the catch and leave the label unchanged.
     */
    private fun updateRewardTime(data: JSONObject) {
        try {
            val curTime = data.getLong("cur_time")
            val nextTime = data.getLong("next_time")

            val sdf = SimpleDateFormat("yyyyMMdd", Locale.CHINA)
            val curTimeStr = sdf.format(curTime * 1000)
            val nextTimeStr = sdf.format(nextTime * 1000)

            if (curTimeStr != nextTimeStr) {
                setEntranceText(textTaskDone)
                return
            }

            val deltaTime = nextTime - curTime
            if (deltaTime <= 1) {
                setEntranceText(context.getString(R.string.task_treasure_chest))
                return
            }

            // Cancel any earlier timer so that two timers never write the label at once.
            countdown?.cancel()
            countdown = TreasureCountdown(deltaTime * 1000, 1000).also { it.start() }
        } catch (e: Exception) {
            Logger2.logErrorDefault("An exception occurred on process reward data.")
        }
    }

    private fun setEntranceText(text: String) {
        taskEntranceTv.text = text
    }

    inner class TreasureCountdown(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, 1000) {

        override fun onFinish() {
            counting = false
            setEntranceText(context.getString(R.string.task_treasure_chest))
        }

        /**
         * 3725000 ms left gives 3725 s, so 1 h, 2 min and 5 s, shown as "01:02:05" with each part
         * zero-padded to two digits.
         */
        override fun onTick(millisUntilFinished: Long) {
            counting = true
            val seconds = millisUntilFinished / 1000
            val hour = seconds / 3600
            val minute = (seconds % 3600) / 60
            val sec = (seconds % 3600) % 60

            val hourStr = if (hour < 10) "0$hour" else hour.toString()
            val minuteStr = if (minute < 10) "0$minute" else minute.toString()
            val secStr = if (sec < 10) "0$sec" else sec.toString()

            setEntranceText("$hourStr:$minuteStr:$secStr")
        }
    }

}
