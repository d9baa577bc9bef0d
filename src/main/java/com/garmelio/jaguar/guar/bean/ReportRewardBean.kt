/*
 * Immutable value types for a reward report: an envelope with metadata, sign and a String bizData,
 * plus nested business and reward shapes.
 */
package com.garmelio.jaguar.guar.bean

data class ReportRewardBean(
        val requestID: String,
        val version: String,
        val timestamp: Long,
        val verifyType: String,
        val bizType: Int,
        val bizData: String,
        val sign: String
) {
    /**
     * Nested, not inner, so it holds no outer reference.
     */
    data class BizDataBean(
            val appID: Long,
            val userID: Long,
            val taskKey: String,
            val reward: String,
            val extra: String
    ) {
        data class RewardBean(
                val rewardType: String,
                val mcp: String,
                val mrd: Int
        )
    }
}
