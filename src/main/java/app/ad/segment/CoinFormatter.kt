package app.ad.segment

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Number and time texts of the shake, sport and balance pages.
 */
object CoinFormatter {

    /**
     * value / divisor with at most two decimals, cut rather than rounded: (3456, 10000f) gives "0.34", (2, 1f) "2".
     */
    fun format(value: Number, divisor: Float): String =
        BigDecimal(value.toString()).divide(BigDecimal(divisor.toString()), 2, RoundingMode.DOWN)
            .stripTrailingZeros().toPlainString()

    /**
     * A countdown given in milliseconds as HH:mm:ss.
     */
    fun formatCountdown(millis: Number): String {
        val seconds = millis.toLong() / 1000
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
    }

    /**
     * The day of the year of date; the step counter compares it with the stored one to tell a new day.
     */
    fun dayOf(date: Date): Int = Calendar.getInstance().apply { time = date }.get(Calendar.DAY_OF_YEAR)
}
