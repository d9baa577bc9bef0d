/*
 * Runs a callback on a background Timer thread at once and then every 200 ms. cancel discards the
 * timer so a later schedule creates a fresh one, because a cancelled Timer rejects tasks.
 */
package com.tt.ug.alvenix.game

import java.util.Timer
import java.util.TimerTask

class VisibilityTimerHolder {
    var timer: Timer? = null

    fun cancel() {
        timer?.cancel()
        timer = null
    }

    fun schedule(callback: TimerCallback) {
        if (timer == null) {
            timer = Timer()
        }
        val task = VisibilityTimerTask(callback)
        timer?.schedule(task, 0, 200L)
    }

    interface TimerCallback {
        fun onTick()
    }

    class VisibilityTimerTask(private val callback: TimerCallback) : TimerTask() {
        override fun run() {
            callback.onTick()
        }
    }
}
