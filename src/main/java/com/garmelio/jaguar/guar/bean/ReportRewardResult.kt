/*
 * Immutable result holding an error number and its tip text.
 */
package com.garmelio.jaguar.guar.bean

data class ReportRewardResult(
        val err_no: Long,
        val err_tips: String
)
