/*
 * Wraps nested nullable string settings with a key and an integer version.
 */
package com.garmelio.jaguar.guar.bean.config

data class OutGuideConfig(
    var config: Config,
    var key: String,
    var ver: Int
) {
    data class Config(
        var show: String? = "1",
        var time: String? = "60",
        var csj_reward: String? = "1",
    )
}
