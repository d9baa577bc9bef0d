/*
 * Model that CloudConfig.getAnswerConfig fills from the stored entry: the entry's key beside a
 * Config holding two show/time pairs and two integer counts.
 */
package com.garmelio.jaguar.guar.bean.config

class AnswerConfig(
    var config: Config,
    var key: String,
) {

    data class Config(
        var dt_close_Interstitial: AnswerInterstitialConfig,
        var dt_red_num: Int = 5,
        var dt_lottery_num: Int = 10,
        var dt_bottom_native: AnswerNativeConfig
    )

    data class AnswerInterstitialConfig(
        var show: Int = 1,
        var time: Int = 0
    )

    data class AnswerNativeConfig(
        var show: Int = 1,
        var time: Int = 10
    )
}
