package com.garmelio.jaguar.guar.bean

/**
 * One amount card of the cash popup.
 */
data class WithdrawBean(
    val type: Int,
    val id: Int,
    val cash: Double,
    var isselect: Boolean
)
