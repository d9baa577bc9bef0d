package com.garmelio.jaguar.guar.bean

/**
 * txcloud/rce answer: data.value carries the risk level ("pass", "review", "reject") and the hit
 * rule types.
 */
data class OutputManageMarketingRisk(val data: Data?) {
    data class Data(val value: Value?)
    data class Value(val riskLevel: String?, val riskType: List<Double>?)
}
