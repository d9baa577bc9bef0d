package com.garmelio.jaguar.guar.bean

/**
 * One cell of the lottery wheel: type 1 draws both lines, other types msg_1 then msg_2.
 */
data class LotteryInfoEntity(
    val msg_1: String,
    val msg_2: String,
    val type: Int,
    val id: Int
)
