package com.garmelio.jaguar.guar.view.number

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import java.text.DecimalFormat

/**
 * Shows a cash amount with two decimals; on setNumber every digit scrolls up from 0 to its value.
 */
class MultiScrollNumber @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var text = ""
    private var progress = 1f
    private var animator: ValueAnimator? = null

    init {
        setTextSize(30)
    }

    fun setTextColors(colorRes: Int) {
        paint.color = ContextCompat.getColor(context, colorRes)
        invalidate()
    }

    /** The size is in sp. */
    fun setTextSize(size: Int) {
        paint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size.toFloat(), resources.displayMetrics)
        requestLayout()
        invalidate()
    }

    fun setNumber(number: Double) {
        text = DecimalFormat("0.00").format(number)
        animator?.cancel()
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1000
            addUpdateListener {
                progress = it.animatedValue as Float
                invalidate()
            }
            start()
        }
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val fm = paint.fontMetrics
        val width = paint.measureText(text) + paddingLeft + paddingRight
        val height = fm.descent - fm.ascent + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(width.toInt() + 1, widthMeasureSpec), resolveSize(height.toInt() + 1, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val fm = paint.fontMetrics
        val lineHeight = fm.descent - fm.ascent
        val top = (height - lineHeight) / 2
        val baseline = top - fm.ascent
        canvas.save()
        canvas.clipRect(0f, top, width.toFloat(), top + lineHeight)
        var x = (width - paint.measureText(text)) / 2
        for (c in text) {
            if (c.isDigit()) {
                // The digit rolls from 0 to its value: the current one moves up as the next comes in.
                val value = (c - '0') * progress
                val current = value.toInt()
                val offset = (value - current) * lineHeight
                canvas.drawText(current.toString(), x, baseline - offset, paint)
                if (current < 9) canvas.drawText((current + 1).toString(), x, baseline - offset + lineHeight, paint)
            } else {
                canvas.drawText(c.toString(), x, baseline, paint)
            }
            x += paint.measureText(c.toString())
        }
        canvas.restore()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
    }
}
