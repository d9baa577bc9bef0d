package com.tt.ug.alvenix.game

import android.graphics.Paint

object TextSizeFitter {

    /**
     * One Paint is reused for every measurement, and each call overwrites its text size.
     */
    private val paint = Paint()

    /** Returns the largest size from [size] down to [minSize] at which [text] fits into [maxWidth], or 0. */
    @JvmStatic
    fun fitTextSize(size: Int, text: String, maxWidth: Int, minSize: Int): Int {
        // Empty text gives 0, not size.
        if (text.isEmpty()) {
            return 0
        }

        val calculator = { textSize: Int, width: Int ->
            paint.textSize = textSize.toFloat()
            val measuredWidth = paint.measureText(text)
            measuredWidth <= width
        }

        if (calculator.invoke(size, maxWidth)) {
            return size
        }

        // Steps down by 1 and includes minSize. For example, size 20 and minSize 12 measures 20
        // through 12. If minSize > size, the loop is empty and 0 is returned.
        for (s in size downTo minSize) {
            if (calculator.invoke(s, maxWidth)) {
                return s
            }
        }

        return 0
    }
}
