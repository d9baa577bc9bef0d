/*
 * Pairs a required key with a mutable cutOver setting object.
 */
package com.garmelio.jaguar.guar.bean.config

/**
 * cutOver配置项
 */
data class CutOverConfig(
    var config: Config,
    var key: String
) {
    /**
     * All four values are nullable strings, so readers must handle absence.
     */
    data class Config(
        var first: String?,
        var nums: String?,
        var show: String?,
        var time: String?
    )
}
