/*
 * Holds the full-screen ad show probability and a daily show quota, mirroring each value in
 * ProductSpCache so it survives restarts. updateFromConfig loads probability and total from
 * ad_params, getCurrentAmount refills the remaining count to the total once per local day, and
 * decrementCurrentAmount spends one show. A currentAmount of -1 means no total has been applied
 * yet.
 */
package com.tt.ug.alvenix.game

import java.util.TimeZone
import org.json.JSONObject

/**
 * 全屏广告展示配置：展示概率及每日剩余展示次数，均持久化到本地。
 */
object ScreenAdManager {
    private const val SHOW_PROBABILITY_KEY = "screen_show_probability"
    private const val TOTAL_AMOUNT_KEY = "screen_total_amount"
    private const val CURRENT_AMOUNT_KEY = "current_amount"
    private const val ZERO_TIME_KEY = "zero_time_stamp"

    var showProbability: Long = ProductSpCache.getDefault().getLong(SHOW_PROBABILITY_KEY, -1)
        private set

    private var totalAmount: Long = ProductSpCache.getDefault().getLong(TOTAL_AMOUNT_KEY, 0)
    private var currentAmount: Long = ProductSpCache.getDefault().getLong(CURRENT_AMOUNT_KEY, -1)
    private var zeroTimeStamp: Long = ProductSpCache.getDefault().getLong(ZERO_TIME_KEY, 0)

    // 跨天后将剩余次数重置为每日总次数
    fun getCurrentAmount(): Long {
        val now = System.currentTimeMillis()
        // 86_400_000 ms per day. The day index is taken on local time (rawOffset applied), so the
        // stamp is local midnight of the current local date.
        val day = (now + TimeZone.getDefault().rawOffset) / (24L * 60 * 60 * 1000)
        val todayZero = day * (24L * 60 * 60 * 1000)
        val tz = TimeZone.getDefault()
        // Example with rawOffset 28,800,000 and now 1,000,000,000: day = 1,028,800,000 /
        // 86,400,000 = 11, todayZero = 950,400,000, stamp = 921,600,000. Any stored stamp that
        // differs, including the initial 0, triggers the refill.
        val todayZeroTimeStamp = todayZero - tz.rawOffset
        return if (zeroTimeStamp != todayZeroTimeStamp) {
            currentAmount = totalAmount
            ProductSpCache.getDefault().putLong(CURRENT_AMOUNT_KEY, currentAmount)
            zeroTimeStamp = todayZeroTimeStamp
            ProductSpCache.getDefault().putLong(ZERO_TIME_KEY, zeroTimeStamp)
            currentAmount
        } else {
            currentAmount
        }
    }

    fun decrementCurrentAmount() {
        // The count stops at zero, and a count still at -1 is left untouched.
        if (currentAmount > 0) {
            currentAmount -= 1
            ProductSpCache.getDefault().putLong(CURRENT_AMOUNT_KEY, currentAmount)
        }
    }

    fun updateFromConfig(data: JSONObject) {
        val adParams = data.optJSONObject("ad_params")
        if (adParams != null) {
            showProbability = adParams.optLong(SHOW_PROBABILITY_KEY, -1)
            totalAmount = adParams.optLong(TOTAL_AMOUNT_KEY, 0)
            // Fills a count that has never been set, then clamps a count left above a lowered
            // total.
            if (currentAmount == -1L) {
                currentAmount = totalAmount
                ProductSpCache.getDefault().putLong(CURRENT_AMOUNT_KEY, currentAmount)
            }
            if (currentAmount > totalAmount) {
                currentAmount = totalAmount
                ProductSpCache.getDefault().putLong(CURRENT_AMOUNT_KEY, currentAmount)
            }
        }
        // Written even when ad_params is absent, which persists whatever values the fields already
        // hold.
        ProductSpCache.getDefault().putLong(SHOW_PROBABILITY_KEY, showProbability)
        ProductSpCache.getDefault().putLong(TOTAL_AMOUNT_KEY, totalAmount)
    }
}
