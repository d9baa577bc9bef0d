/*
 * Draws a light sweep clipped to a circle: two vertical stripes, filled with a top-to-bottom fade,
 * slide across the view as progres moves from 0 to 1.
 */
package com.bytedance.ug.sdk.alvenix.impl.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.tt.ug.alvenix.game.ViewUtils

class RedReflectView
@JvmOverloads
constructor
    (
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val reflectPaint = Paint()
    private val clipPath = Path()

    // Only read in onDraw; setting it does not invalidate the view, so the caller must trigger a
    // redraw.
    var progres: Float = 0f;

    init {
        // Fades from fully transparent at the top to opaque at 86dp, fixed in view coordinates.
        reflectPaint.shader = LinearGradient(
            0f, 0f, 0f, ViewUtils.dpToPx(context, 86f),
            Color.parseColor("#00FFF1DF"),
            Color.parseColor("#FFF1DF"),
            Shader.TileMode.CLAMP
        )
        reflectPaint.style = Paint.Style.FILL
    }

    override
    fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val reflectWidth = 36f
        val reflectWidth1 = 16f
        val reflectWidth2 = 10f


        // two light stripes sweep from left of the view to its right edge as progres goes from 0 to 1
        val startLeft = -ViewUtils.dpToPx(context, reflectWidth) + (width + ViewUtils.dpToPx(
            context, reflectWidth
        )) * progres

        clipPath.reset()
        clipPath.addCircle(width / 2f, height / 2f, width / 2f, Path.Direction.CW)
        canvas.save()
        canvas.clipPath(clipPath)

        canvas.drawRect(
            startLeft,
            0f,
            startLeft + ViewUtils.dpToPx(context, reflectWidth1),
            ViewUtils.dpToPx(context, 86f),
            reflectPaint
        )

        // The second stripe starts 10dp after the first one ends and is 10dp wide.
        canvas.drawRect(
            startLeft + ViewUtils.dpToPx(context, reflectWidth1 + reflectWidth2),
            0f,
            startLeft + ViewUtils.dpToPx(context, reflectWidth1 + 2 * reflectWidth2),
            ViewUtils.dpToPx(context, 86f),
            reflectPaint
        )

        canvas.restore()
    }
}
