/*
 * Holds one lottery outcome: an amount, a title, a uuid and a WeChat flag.
 */
package com.garmelio.jaguar.guar.bean

data class LotteryInfoResult(
    val amount: Double,
    val title: String,
    val uuid: String,
    val isWechat:Boolean
)
