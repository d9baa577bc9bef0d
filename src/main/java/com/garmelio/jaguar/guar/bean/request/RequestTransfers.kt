/*
 * Request body with nullable package and WeChat open id fields, plus a Double amount and a
 * withdraw rule id.
 */
package com.garmelio.jaguar.guar.bean.request

data class RequestTransfers(
    val pkg : String?,
    val wechat_open_id : String?,
    val amount: Double,
    val withdraw_rule_id:Int,
    val coin_type:Int = 2,
)
