package com.garmelio.jaguar.guar.bean.config

/**
 * The "splash" section: whether the splash ad shows, its timeout and the background time (in
 * seconds) after which a return to the app shows it again. All values are strings.
 */
data class SplashAdConfig(
    var config: Config?,
    var key: String
) {
    data class Config(
        var show: String?,
        var timeout: String?,
        var flush_time: String?
    )
}
