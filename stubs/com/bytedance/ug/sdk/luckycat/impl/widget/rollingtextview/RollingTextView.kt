// Stand-in for the RollingText widget (YvesCheung's RollingTextView, not on Maven Central) as the growth SDK bundles it
// under this package: a TextView whose new text rolls in, char by char, through the char orders it was given, over
// animationDuration with animationInterpolator.
package com.bytedance.ug.sdk.luckycat.impl.widget.rollingtextview

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.widget.TextView

/** How the chars move; the factor is how far a char sticks to its neighbours while rolling. */
class CharStrategy(val factor: Double)

object CharStrategyFactory {
    @JvmStatic
    fun create(factor: Double) = CharStrategy(factor)
}

class RollingTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs) {
    var animationDuration = 750L
    var animationInterpolator: Interpolator = LinearInterpolator()
    var charStrategy = CharStrategy(0.0)
    private var orders: MutableList<String>? = ArrayList()
    private var animator: ValueAnimator? = null

    fun addCharOrder(order: CharSequence) {
        orders?.add(order.toString())
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        val orders = orders ?: return super.setText(text, type) // TextView's constructor, before this class is set up
        val from = getText()?.toString() ?: ""
        val to = text?.toString() ?: ""
        animator?.cancel()
        // Each position rolls along the order holding both its old and new char, else it changes at once.
        val paths = to.mapIndexed { i, c ->
            val old = from.getOrNull(i)
            val order = orders.find { old != null && it.indexOf(old) >= 0 && it.indexOf(c) >= 0 }
            if (order == null) c.toString() else order.substring(minOf(order.indexOf(old!!), order.indexOf(c)), maxOf(order.indexOf(old), order.indexOf(c)) + 1)
                .let { if (order.indexOf(old) > order.indexOf(c)) it.reversed() else it }
        }
        if (from.isEmpty() || paths.all { it.length == 1 }) return super.setText(to, type)
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(animationDuration).apply {
            interpolator = animationInterpolator
            addUpdateListener { a ->
                val f = a.animatedValue as Float
                super.setText(paths.map { it[((it.length - 1) * f).toInt()] }.joinToString(""), type)
            }
            start()
        }
    }
}
