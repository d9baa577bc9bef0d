package com.garmelio.jaguar.guar.bean.config

/**
 * The "out_scene" section for the out-of-app window: show switch, daily count, delay after install
 * and interval, all as strings.
 */
data class OutAdConfig(
    var config: Config?,
    var key: String
) {
    data class Config(
        var show: String?,
        var nums: String?,
        var first: String?,
        var time: String?
    )
}
