package com.cydato.condition.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * The health score ring: a grey circle with a green arc over progress/100 of it, from the top, clockwise.
 * setProgress is also the "progress" property an ObjectAnimator drives.
 */
class CircularProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private var progress = 0
    private val ringPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 12 * resources.displayMetrics.density
    }
    private val bounds = RectF()

    fun setProgress(progress: Int) {
        this.progress = progress.coerceIn(0, 100)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val inset = ringPaint.strokeWidth / 2
        bounds.set(inset, inset, width - inset, height - inset)
        ringPaint.color = Color.parseColor("#DDDDDD")
        canvas.drawArc(bounds, 0f, 360f, false, ringPaint)
        ringPaint.color = Color.parseColor("#4CAF50")
        canvas.drawArc(bounds, -90f, 360f * progress / 100, false, ringPaint)
    }
}
