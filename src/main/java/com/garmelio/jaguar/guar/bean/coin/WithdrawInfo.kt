/*
 * Plain value holder pairing two nullable strings, name and cash, with data-class equality.
 */
package com.garmelio.jaguar.guar.bean.coin

data class WithdrawInfo(
    val name: String?,
    val cash: String?
)
