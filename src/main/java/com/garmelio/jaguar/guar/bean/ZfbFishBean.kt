/*
 * Read-only holder of a reward flag, a reward count and an amount.
 */
package com.garmelio.jaguar.guar.bean

data class ZfbFishBean(
        val need_rewarded: Boolean,
        val rewarded_cnt: Int,
        val amount:Double
)
