package com.garmelio.jaguar.guar.bean.config

/**
 * The "idiom_config" section, shaped like AnswerConfig: red-packet and lottery counts, the bottom
 * native ad and the interstitial shown on close.
 */
class IdiomConfig(
    var config: Config,
    var key: String,
) {
    data class Config(
        var cy_close_Interstitial: IdiomInterstitialConfig,
        var cy_red_num: Int,
        var cy_lottery_num: Int,
        var cy_bottom_native: IdiomNativeConfig
    )

    data class IdiomInterstitialConfig(
        var show: Int,
        var time: Int
    )

    data class IdiomNativeConfig(
        var show: Int,
        var time: Int
    )
}
