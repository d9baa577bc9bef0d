/*
 * Keys two nullable string settings that callers must pass, with no version field.
 */
package com.garmelio.jaguar.guar.bean.config

data class RewardCoverConfig(
        var config: Config,
        var key: String
) {
    data class Config(
            var show: String?,
            var time: String?,
    )
}
