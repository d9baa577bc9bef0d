/*
 * Models a cash-obtaining response: transaction and activity identifiers, coin, cash and cash-bean
 * amounts with their totals, and use counts.
 */
package com.garmelio.jaguar.guar.bean

/**
 * Fields declared var can be reassigned after construction.
 */
data class ObtainCashResp(
    val transaction_id: String,
    val act_id: Int,
    val act_type: Int,
    val act_name: String,
    var coin: Int,
    val total_coin: Int,
    val total_cash: Double,
    val total_fk_cash: Double,
    val used_count: Int,
    val total_count: Int,
    var no_cb_cooldown_time: Int,
    var max_retry_times: Int,
    var fk_cash: Double,
    var cash_bean: Int,
    var total_cash_bean: Int
)
