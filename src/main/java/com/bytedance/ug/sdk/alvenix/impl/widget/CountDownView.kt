/*
 * Shows a close label that, while counting down, displays the remaining seconds on a countdown
 * background and swallows touches, then clears its text and returns to the idle background. The
 * backgrounds and text colour come from XML attributes. startCountdown replaces any running timer,
 * while resetCountdown or detaching from the window cancels it and restores the idle look.
 */
package com.bytedance.ug.sdk.alvenix.impl.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.TextView
import com.bytedance.ug.luckycat_pangle_sdk.R
import com.tt.ug.alvenix.game.Logger2

class CountDownView
@JvmOverloads
constructor
    (
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs) {

    // Both stay null when the attribute is unset, which leaves the label without a background in
    // that state.
    private var countdownBackground: Drawable? = null
    private var idleBackground: Drawable? = null

    private var isCountingDown: Boolean = false
    private var timer: CountDownTimer? = null

    init {
        val rootView = LayoutInflater.from(context).inflate(R.layout.count_down_view, this, true)

        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.CountDownView, defStyleAttr, defStyleRes)
        typedArray.getDrawable(R.styleable.CountDownView_countdownBackground).let {
            if (it != null) {
                countdownBackground = it
            }
        }

        typedArray.getDrawable(R.styleable.CountDownView_idleBackground).let {
            if (it != null) {
                idleBackground = it
            }
        }

        val textColor = typedArray.getColor(R.styleable.CountDownView_textColor, Color.WHITE)
        rootView.findViewById<TextView>(R.id.count_down_close)?.setTextColor(textColor)

        typedArray.recycle()

        rootView.findViewById<TextView>(R.id.count_down_close)?.background = idleBackground
    }

    // With keepText, the label stays invisible for the whole countdown because ticks never change
    // visibility; only onFinish or resetCountdown makes it visible again.
    fun startCountdown(seconds: Int, keepText:Boolean) {
        timer?.cancel()
        timer = null

        isCountingDown = true

        if (keepText) {
            findViewById<TextView>(R.id.count_down_close)?.visibility = INVISIBLE
        } else {
            findViewById<TextView>(R.id.count_down_close)?.visibility = VISIBLE
        }
        timer = object : CountDownTimer(seconds * 1000L, 1000) {
            override
            fun onTick(millisUntilFinished: Long) {
                findViewById<TextView>(R.id.count_down_close).apply {
                    // With 2500 ms left this shows 3, and with 400 ms it shows 1; the label is
                    // blanked in onFinish rather than showing 0.
                    text = "${(millisUntilFinished / 1000 + 1)}"
                }
                findViewById<TextView>(R.id.count_down_close).background = countdownBackground
                Logger2.logDebug(
                    "CountDownView",
                    "onTick ${millisUntilFinished} , show ${findViewById<TextView>(R.id.count_down_close).text}"
                )
                isCountingDown = true
            }

            override
            fun onFinish() {
                findViewById<TextView>(R.id.count_down_close).apply {
                    text = ""
                }
                findViewById<TextView>(R.id.count_down_close).background = idleBackground

                findViewById<TextView>(R.id.count_down_close)?.visibility = VISIBLE
                Logger2.logDebug("CountDownView", "onFinish")
                isCountingDown = false
            }
        }

        timer?.start()
    }

    fun resetCountdown(){
        // Does nothing if no countdown was ever started. The timer is kept rather than nulled, so
        // later calls still restore the idle look.
        timer?.apply {
            cancel()
            findViewById<TextView>(R.id.count_down_close).text = ""
            findViewById<TextView>(R.id.count_down_close).background = idleBackground

            findViewById<TextView>(R.id.count_down_close)?.visibility = VISIBLE
            isCountingDown = false
        }
    }

    override fun onDetachedFromWindow() {
        // Cancelling here stops ticks from updating a view that has left the window.
        resetCountdown()
        super.onDetachedFromWindow()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (isCountingDown) {
            // when is counting down, we should consume all touch event
            return true
        }

        // Outside a countdown, normal FrameLayout handling applies, so clicks only register once
        // the countdown has finished or been reset.
        return super.onTouchEvent(event)
    }

    companion object
}
