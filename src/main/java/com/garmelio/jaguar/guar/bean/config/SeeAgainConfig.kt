/*
 * Keys three nullable string reward settings, each defaulting to "0" when omitted.
 */
package com.garmelio.jaguar.guar.bean.config

data class SeeAgainConfig(
        var config: Config,
        var key: String
) {
    data class Config(
            var red_reward: String? = "0",
            var double_reward: String? = "0",
            var task_reward: String? = "0",
    )
}
