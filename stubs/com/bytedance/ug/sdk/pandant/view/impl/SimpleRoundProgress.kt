// Stands in for the pendant SDK's round progress view (vendor, not served): an arc round the pendant, as far as the
// progress (0..1) goes.
package com.bytedance.ug.sdk.pandant.view.impl

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class SimpleRoundProgress @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 6f; color = Color.parseColor("#FFC107") }
    var progress = 0f
        private set

    fun setProgress(progress: Float) {
        this.progress = progress.coerceIn(0f, 1f)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawArc(3f, 3f, width - 3f, height - 3f, -90f, 360f * progress, false, paint)
    }
}
