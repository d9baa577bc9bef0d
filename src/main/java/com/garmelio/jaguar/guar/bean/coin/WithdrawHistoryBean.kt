/*
 * Immutable page of withdrawal history: a count kept as a string plus a nullable list of entries.
 */
package com.garmelio.jaguar.guar.bean.coin

data class WithdrawHistoryBean(
    val count: String?,
    val data: List<WithdrawHistoryDetail>?
) {
    /**
     * One withdrawal entry; amount and payment time stay as strings, while source and type are
     * nullable integers.
     */
    data class WithdrawHistoryDetail(
        val id: String?,
        val gamer_id: String?,
        val amount: String?,
        val status: String?,
        val failed_reason: String?,
        val account: String?,
        val payment_time: String?,
        val source: Int?,
        val type: Int?
    )
}
