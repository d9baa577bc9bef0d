/*
 * Formats numbers to at most two decimals, rounding toward negative infinity (1.239 gives "1.23"),
 * and converts dp to pixels with the system density, rounded to nearest.
 */
package app.ad.segment

import android.content.res.Resources

import java.math.RoundingMode
import java.text.DecimalFormat

object DisplayUtils {

    fun formatDecimal(value: Double): String {
        return DecimalFormat("0.##").apply { roundingMode = RoundingMode.FLOOR }.format(value)
    }

    fun dpToPx(dp: Float): Int {
        val density = Resources.getSystem().displayMetrics.density
        return (dp * density + 0.5f).toInt()
    }
}
